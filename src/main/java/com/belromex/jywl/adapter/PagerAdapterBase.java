/*
 * Abstract ViewPager adapter base that stores the item list, context, a layout inflater and an
 * OnItemClickListener for subclasses. Pages are identified by the View itself: destroyItem casts
 * the key object to View and removes it, and isViewFromObject compares by identity. A subclass's
 * instantiateItem must therefore add a View to the container and return that same View.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class PagerAdapterBase<T> extends androidx.viewpager.widget.PagerAdapter {
    protected static final int INVALID_INDEX = -1;
    protected static final int FIRST_INDEX = 0;
    protected Context context;
    protected LayoutInflater inflater;
    protected ArrayList<T> items;
    protected OnItemClickListener listener;

    /**
     * The inflater is taken from the context's system service, so the context must be non-null
     * here.
     */
    protected PagerAdapterBase(ArrayList<T> items, Context context, int firstIndex) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

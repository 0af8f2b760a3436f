/*
 * Pages a list of image paths or URLs in a ViewPager. Each page is a new PhotoView whose image
 * Glide loads and which gets a PhotoLongClickListener for its index. Removing pages and matching
 * them to keys is left to the base class.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belromex.jywl.finals.ServerUrls;
import com.belromex.jywl.widget.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapterBase<String> {

    public PhotoPagerAdapter(ArrayList<String> items, Context context) {
        super(items, context, INVALID_INDEX);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, final int position) {
        PhotoView view = new PhotoView(parent.getContext());
        view.setOnLongClickListener(new PhotoLongClickListener(this, position));
        // A string starting with "http", which includes "https", is loaded as given; anything else
        // is appended to the host from ServerUrls.getFileHost(4). Positions stay below the list
        // size, so the modulo leaves them unchanged: position 2 of 3 items stays 2.
        if (items.get(position % items.size()).startsWith("http")) {
            Glide.with(context).load(items.get(position % items.size())).into(view);
        } else {
            Glide.with(context).load(ServerUrls.getFileHost(4) + items.get(position % items.size())).into(view);
        }
        parent.addView(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        return view;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list and the list size otherwise; the single-item branch
        // gives the same value as the general one.
        if (items == null || items.size() == 0)
            return 0;
        if (items.size() == 1) {
            return 1;
        } else {
            return items.size();
        }
    }
}

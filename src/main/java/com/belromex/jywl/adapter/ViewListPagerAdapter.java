/*
 * Pages a fixed list of ready-made Views in a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as its key. destroyItem removes the view found
 * again at the same position, and isViewFromObject matches by identity. The list therefore must
 * not be reordered while the pager shows it, or removal would target a different view.
 */
package com.belromex.jywl.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    List<View> pages;

    public ViewListPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at child index 0, so the most recently instantiated page comes first among the
        // container's children.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

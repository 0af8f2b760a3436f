/*
 * Long-press handler for photo pages. It reports the page index wrapped by the list size to the
 * adapter's listener and returns false, leaving the press unconsumed.
 */
package com.belromex.jywl.adapter;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoPagerAdapter host;
    final int position;

    PhotoLongClickListener(PhotoPagerAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (host.listener != null) {
            host.listener.onItemClick(v, position % host.items.size());
        }
        return false;
    }
}

/*
 * Tap handler for TagAdapter rows that passes the tapped view and its position to the adapter's
 * listener, if one is set.
 */
package com.belromex.jywl.adapter;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final TagAdapter host;
    final int position;

    TagClickListener(TagAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onItemClick(v, position);
        }
    }
}

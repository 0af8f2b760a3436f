/*
 * Long-press handler for MessageAdapter rows that calls the adapter's listener with the pressed
 * view and position. It then returns false, so the press is reported as not consumed.
 */
package com.belromex.jywl.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter host;
    final int position;

    MessageLongClickListener(MessageAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (host.listener != null) {
            host.listener.onItemClick(v, position);
        }
        return false;
    }
}

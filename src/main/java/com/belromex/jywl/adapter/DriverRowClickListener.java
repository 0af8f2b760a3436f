/*
 * Tap handler for a whole DriverAdapter card that passes the card view and its bound position to
 * the adapter's listener, if one is set.
 */
package com.belromex.jywl.adapter;

import android.view.View;

class DriverRowClickListener implements View.OnClickListener {
    final DriverAdapter host;
    final int position;

    DriverRowClickListener(DriverAdapter host, int position) {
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

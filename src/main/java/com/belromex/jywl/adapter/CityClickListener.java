/*
 * Row tap handler for CityAdapter that passes the tapped view and its bound position to the
 * adapter's listener, and does nothing while no listener is set.
 */
package com.belromex.jywl.adapter;

import android.view.View;

class CityClickListener implements View.OnClickListener {
    final CityAdapter host;
    final int position;

    CityClickListener(CityAdapter host, int position) {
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

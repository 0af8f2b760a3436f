package com.belromex.jywl.adapter;

import android.view.View;

/**
 * Hands a click on a row (or one of its buttons) to the adapter's item listener with the row's
 * position. Used by OrderListAdapter, ProvinceAdapter and ScenicPotsAdapter.
 */
class RowClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter<?> host;
    final int position;

    RowClickListener(BaseRecyclerAdapter<?> host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null listener means clicks are ignored; it is read at click time, not bind time.
        if (host.listener != null) {
            host.listener.onItemClick(v, position);
        }
    }
}

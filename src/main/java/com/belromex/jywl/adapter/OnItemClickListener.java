package com.belromex.jywl.adapter;

import android.view.View;

/**
 * Row and row-child clicks of the adapters: the clicked view and the row's position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

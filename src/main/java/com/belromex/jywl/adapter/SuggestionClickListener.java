/*
 * Row tap handler for SuggestionAdapter that passes the tapped view and its bound position to the
 * adapter's listener, if one is set.
 */
package com.belromex.jywl.adapter;

import android.view.View;

class SuggestionClickListener implements View.OnClickListener {
    final SuggestionAdapter adapter;
    final int position;

    SuggestionClickListener(SuggestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}

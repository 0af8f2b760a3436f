/*
 * Per-row view cache for CommonAdapter, plus a text setter that uses it.
 */
package com.belromex.jywl.adapter.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter; finds each child view once and keeps it.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A null lookup result is cached too but still reads as missing, so an absent id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}

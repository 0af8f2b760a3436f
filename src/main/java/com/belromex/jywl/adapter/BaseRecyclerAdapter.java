/*
 * Generic RecyclerView adapter base that holds an ArrayList of items and an OnItemClickListener
 * for its subclasses. replaceItems and clearItems redraw every row through notifyDataSetChanged,
 * while appendItems notifies only the inserted range. Subclasses override onCreateViewHolder and
 * onBindViewHolder, whose defaults here return null and do nothing.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected int layoutId;

    protected Context context;

    protected ArrayList<T> items = new ArrayList<>();

    protected OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears before copying, so passing the list returned by getItems empties the adapter.
     */
    public void replaceItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Only the new tail is notified: 5 items plus 3 gives an insertion at start 5 with count 3,
     * and an empty collection makes addAll return false, so no notification is sent.
     */
    public void appendItems(Collection<T> items) {
        final int oldItemsSize = this.items.size();
        if (this.items.addAll(items)) {
            notifyItemRangeInserted(oldItemsSize, items.size());
        }
    }

    /**
     * Returns the live backing list, so edits made through it reach the adapter without any change
     * notification.
     */
    public List<T> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}

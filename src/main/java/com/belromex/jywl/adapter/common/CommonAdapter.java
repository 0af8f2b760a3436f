/*
 * Generic adapter: one layout is inflated for every row, and each bind hands the raw list element
 * to convert, which must cast it and fill the holder.
 */
package com.belromex.jywl.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.adapter.OnItemClickListener;

import java.util.List;

/**
 * Adapter over a plain list whose rows all come from layoutId; subclasses fill a row in convert.
 */
public abstract class CommonAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context context;
    protected List items;
    protected int layoutId;
    private LayoutInflater inflater;

    /**
     * Only stored here; nothing in this class calls it, so a subclass must attach it to views in
     * convert.
     */
    public OnItemClickListener listener;

    public CommonAdapter(Context context, List items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void convert(CommonViewHolder holder, Object item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position of a
        // missing list.
        return items == null ? 0 : items.size();
    }
}

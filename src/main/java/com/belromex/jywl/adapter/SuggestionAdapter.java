/*
 * Shows Baidu map search suggestions as one-line texts in item_text rows. Row taps go through
 * SuggestionClickListener with the bound position. Each bind builds the label from the
 * suggestion's city, district and key fields. A selected position is stored through its setter and
 * getter, but binding does not read it.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.belromex.jywl.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo> {
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    private View findChildViewById(ViewGroup group, int id) {
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = group.getChildAt(index);
            if (child.getId() == id) {
                return child;
            }

            if (child instanceof ViewGroup) {
                return this.findChildViewById((ViewGroup) child, id);
            }
        }

        return null;
    }

    /**
     * Caches the inflater and stores the context in the inherited field.
     */
    public SuggestionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SuggestionViewHolder(inflater.inflate(R.layout.item_text, viewGroup, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SuggestionViewHolder holder = (SuggestionViewHolder) viewHolder;
        // Non-empty parts are joined with "-", always ending in key. For example, city "A",
        // district "B" and key "C" give "A-B-C", and an empty city gives "B-C". An item with an
        // empty key shows no text.
        if (!TextUtils.isEmpty(items.get(position).city) && !TextUtils.isEmpty(items.get(position).district) && !TextUtils.isEmpty(items.get(position).key)) {
            holder.tvText.setText(items.get(position).city + "-" + items.get(position).district + "-" + items.get(position).key);
        } else if (TextUtils.isEmpty(items.get(position).city) && !TextUtils.isEmpty(items.get(position).district) && !TextUtils.isEmpty(items.get(position).key)) {
            holder.tvText.setText(items.get(position).district + "-" + items.get(position).key);
        } else if (TextUtils.isEmpty(items.get(position).city) && TextUtils.isEmpty(items.get(position).district) && !TextUtils.isEmpty(items.get(position).key)) {
            holder.tvText.setText(items.get(position).key);
        } else if (!TextUtils.isEmpty(items.get(position).city) && TextUtils.isEmpty(items.get(position).district) && !TextUtils.isEmpty(items.get(position).key)) {
            holder.tvText.setText(items.get(position).city + "-" + items.get(position).key);
        } else {
            holder.tvText.setText("");
        }
        // Captures this bind's position; a rebind of the row replaces the listener.
        holder.llItem.setOnClickListener(new SuggestionClickListener(this, position));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The casts expect a LinearLayout at ll_item and a TextView at tv_text. A different widget
     * type in item_text would throw ClassCastException when the holder is created.
     */
    private class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvText;

        public SuggestionViewHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }
}

/*
 * Binds each ScenicPotsVo to a name and a check mark whose selected state mirrors isselect, and
 * passes row clicks to the item listener with the row position. The adapter never changes isselect
 * itself, so the click handler must update the spot and notify the adapter before the mark
 * changes.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.R;
import com.belromex.jywl.obj.ScenicPotsVo;

/**
 * Lists scenic spots (or stations, airports); a spot with isselect == 1 shows its check mark.
 */
public class ScenicPotsAdapter extends BaseRecyclerAdapter<ScenicPotsVo> {
    private LayoutInflater inflater;

    public ScenicPotsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ScenicPotsViewHolder(inflater.inflate(R.layout.item_scenic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ScenicPotsVo spot = items.get(position);
        ScenicPotsViewHolder holder = (ScenicPotsViewHolder) viewHolder;
        holder.tvText.setText(spot.getName());
        // Set on every bind, so a recycled row drops the previous spot's mark; any value other
        // than 1, including the default 0, shows as unchecked.
        holder.ivSelected.setSelected(spot.getIsselect() == 1);
        holder.llItem.setOnClickListener(new RowClickListener(this, position));
    }

    private class ScenicPotsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvText;
        private ImageView ivSelected;

        public ScenicPotsViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvText = view.findViewById(R.id.tv_text);
            ivSelected = view.findViewById(R.id.iv_sel);
        }
    }
}

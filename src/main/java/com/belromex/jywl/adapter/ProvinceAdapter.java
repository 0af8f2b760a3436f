package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.R;
import com.belromex.jywl.obj.AreaVo;

/**
 * Lists area names; the row at selectedPosition is drawn selected.
 */
public class ProvinceAdapter extends BaseRecyclerAdapter<AreaVo> {
    /**
     * Starts at 0: the destination screen loads the first area's spots straight away.
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;

    public ProvinceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ProvinceViewHolder(inflater.inflate(R.layout.item_text, viewGroup, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AreaVo area = items.get(position);
        ProvinceViewHolder holder = (ProvinceViewHolder) viewHolder;
        holder.tvText.setText(area.getName());
        // Set on every bind, so a recycled row never keeps another row's state.
        holder.llItem.setSelected(selectedPosition == position);
        holder.llItem.setOnClickListener(new RowClickListener(this, position));
    }

    /**
     * Only stores the position; callers notify the adapter to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private class ProvinceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvText;

        public ProvinceViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }
}

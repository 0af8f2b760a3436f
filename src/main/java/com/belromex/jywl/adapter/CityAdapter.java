/*
 * Binds CitesVo items into item_text rows, showing each area name and sending row taps to the
 * shared OnItemClickListener through a CityClickListener built on each bind. A selected position
 * is kept through its setter and getter, but binding does not read it.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.R;
import com.belromex.jywl.obj.CitesVo;

public class CityAdapter extends BaseRecyclerAdapter<CitesVo> {
    /**
     * Starts at -1 and changes only through setSelectedPosition.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;

    /**
     * Caches an inflater for the given context and stores the context in the inherited field.
     */
    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CityViewHolder(inflater.inflate(R.layout.item_text, viewGroup, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CitesVo cites = items.get(position);
        CityViewHolder holder = (CityViewHolder) viewHolder;
        holder.tvText.setText(cites.getAreaName());
        holder.llItem.setOnClickListener(new CityClickListener(this, position));
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Looks up the row container ll_item and the text view tv_text once per inflated row, so
     * binding only sets values.
     */
    private class CityViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvText;

        public CityViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }
}

/*
 * Binds string tags into tv_text views and marks the tag at selectedIndex as selected. Each row
 * also gets a TagClickListener that reports taps on ll_item with the tag's position. Selection is
 * by position, and setSelectedIndex only stores the index without redrawing.
 */
package com.belromex.jywl.adapter;

import android.content.Context;

import com.belromex.jywl.R;
import com.belromex.jywl.adapter.common.CommonAdapter;
import com.belromex.jywl.adapter.common.CommonViewHolder;

import java.util.List;

public class TagAdapter extends CommonAdapter {
    /**
     * -1 matches no row, since positions start at 0. The value must stay non-null, because convert
     * unboxes it for the comparison.
     */
    private Integer selectedIndex = -1;

    public TagAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }
    @Override
    public void convert(CommonViewHolder holder, final Object obj, final int position) {
        if (selectedIndex == position) {
            holder.getView(R.id.tv_text).setSelected(true);
        } else {
            holder.getView(R.id.tv_text).setSelected(false);
        }
        holder.setText(R.id.tv_text, ((String) obj));
        holder.getView(R.id.ll_item).setOnClickListener(new TagClickListener(this, position));
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

/*
 * Binds plain strings into the tv_are view of each row and marks as selected every row whose text
 * equals selectedText. Selection is by value, not by position, so duplicate strings are all marked
 * together.
 */
package com.belromex.jywl.adapter;

import android.content.Context;

import com.belromex.jywl.R;
import com.belromex.jywl.adapter.common.CommonAdapter;
import com.belromex.jywl.adapter.common.CommonViewHolder;

import java.util.List;

public class SelectableTextAdapter extends CommonAdapter {

    private String selectedText = "";

    public SelectableTextAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final Object obj, final int position) {
        if (selectedText.equals(((String) obj))) {
            holder.getView(R.id.tv_are).setSelected(true);
        } else {
            holder.getView(R.id.tv_are).setSelected(false);
        }
        holder.setText(R.id.tv_are, ((String) obj));
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Only stores the text; nothing here triggers a redraw.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}

/*
 * Binds ContactVo items into item_contact rows with name, phone and a selection marker, and sends
 * row taps through ContactClickListener. The marker is selected only on the row whose position
 * equals selectedPosition. setSelectedPosition sends no notification, so a caller that changes the
 * selection must also trigger a rebind for the markers to move.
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
import com.belromex.jywl.obj.ContactVo;

public class ContactAdapter extends BaseRecyclerAdapter<ContactVo> {
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first contact is shown as selected before any choice is made.
     */
    private int selectedPosition = 0;

    public ContactAdapter(Context context) {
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
        return new ContactViewHolder(inflater.inflate(R.layout.item_contact, viewGroup, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ContactVo contact = items.get(position);
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        holder.tvName.setText(contact.getName());
        holder.tvPhone.setText(contact.getPhone());
        if (selectedPosition == position) {
            holder.ivSelected.setSelected(true);
        } else {
            holder.ivSelected.setSelected(false);
        }
        holder.llItem.setOnClickListener(new ContactClickListener(this, position));
    }


    /**
     * Only stores the index; call notifyDataSetChanged or a per-item notify afterwards to redraw
     * the markers.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private ImageView ivSelected;
        private TextView tvPhone;
        private TextView tvName;

        public ContactViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            ivSelected = view.findViewById(R.id.iv_sel);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Binds MessageVo items into item_news rows with a fixed title, the message content and its send
 * time. Long presses on a row are reported to the shared OnItemClickListener through
 * MessageLongClickListener. No plain tap handler is attached here, so only a long press reaches
 * the listener. The selected position kept by its setter and getter is not read while binding.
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
import com.belromex.jywl.obj.MessageVo;

public class MessageAdapter extends BaseRecyclerAdapter<MessageVo> {
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    public MessageAdapter(Context context) {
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
        return new MessageViewHolder(inflater.inflate(R.layout.item_news, viewGroup, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MessageVo item = items.get(position);
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // Every message shows the same title 系统通知 (system notice); only the content and send time
        // vary per item.
        holder.tvTitle.setText("系统通知");
        holder.tvContent.setText(item.getContent());
        holder.tvDate.setText(item.getSendTime());
        // Rebuilt on each bind so the captured position matches the item now shown in this row.
        holder.llItem.setOnLongClickListener(new MessageLongClickListener(this, position));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }



    private class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDate;
        private LinearLayout llItem;
        private LinearLayout llContainer;
        public MessageViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvDate = view.findViewById(R.id.tv_date);
        }
    }
}

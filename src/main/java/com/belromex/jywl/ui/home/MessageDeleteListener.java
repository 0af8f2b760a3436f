package com.belromex.jywl.ui.home;

import android.view.View;

import com.belromex.jywl.R;
import com.belromex.jywl.adapter.OnItemClickListener;

class MessageDeleteListener implements OnItemClickListener {
    final MessageListFragment fragment;

    MessageDeleteListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the item row count. The position is stored in selectedPosition before the
        // confirm dialog opens. The dialog gets the tid of the message at that position.
        if (view.getId() == R.id.ll_item) {
            this.fragment.selectedPosition = position;
            this.fragment.showConfirmDialog("确定删除消息吗？", "删除消息",
                    this.fragment.adapter.getItems().get(position).getTid());
        }
    }
}

package com.belromex.jywl.ui.home;

import android.view.View;

import com.belromex.jywl.R;
import com.belromex.jywl.adapter.OnItemClickListener;
import com.belromex.jywl.obj.MessageVo;

class MessageDeleteListener implements OnItemClickListener {
    final MessageListFragment fragment;

    MessageDeleteListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Only clicks on the item row count. The position is stored in selectedPosition before the
        // confirm dialog opens. The dialog gets the tid of the message at that position.
        if (view.getId() == R.id.ll_item) {
            this.fragment.selectedPosition = i;
            MessageListFragment messageListFragment = this.fragment;
            messageListFragment.showConfirmDialog("确定删除消息吗？", "删除消息",
                    ((MessageVo) messageListFragment.adapter.getItems().get(i)).getTid());
        }
    }
}

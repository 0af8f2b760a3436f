package com.belromex.jywl.ui.home;

import com.belromex.jywl.api.ApiRequests;

class UnreadResetListener implements e.c.a.b.g_2 {
    final MessageListFragment fragment;

    UnreadResetListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override
    public void a() {
        // Restarts paging: the page index is reset to 0 and the first page of system notices is
        // requested again.
        this.fragment.pageNum = 0;
        MessageListFragment messageListFragment = this.fragment;
        ApiRequests.fetchSysNotices(messageListFragment, messageListFragment.getUser().getId(), "" + this.fragment.pageNum);
    }
}

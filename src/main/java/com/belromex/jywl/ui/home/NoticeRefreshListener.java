/*
 * Pull-to-refresh listener for MessageListFragment. It resets the page counter to 0 and requests
 * that page of system notices for the cached user, with the page number passed as a string.
 */
package com.belromex.jywl.ui.home;

import com.belromex.jywl.api.ApiRequests;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

class NoticeRefreshListener implements OnRefreshListener {
    final MessageListFragment fragment;

    NoticeRefreshListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.pageNum = 0;
        ApiRequests.fetchSysNotices(this.fragment, this.fragment.getUser().getId(), "" + this.fragment.pageNum);
    }
}

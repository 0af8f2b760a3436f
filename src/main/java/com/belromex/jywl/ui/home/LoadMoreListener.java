/*
 * Load-more handler for the notice list: it raises the fragment's shared pageNum, then requests
 * that page of system notices for the current user.
 */
package com.belromex.jywl.ui.home;

import com.belromex.jywl.api.ApiRequests;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * @describe 加载更多
 */
class LoadMoreListener implements OnLoadMoreListener {

    final	MessageListFragment owner;

    LoadMoreListener(MessageListFragment owner) {
        this.owner = owner ;
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onResult steps it back when the page comes back empty.
        owner.pageNum ++;
        ApiRequests.fetchSysNotices(owner,owner.getUser().getId(),""+owner.pageNum);}
}

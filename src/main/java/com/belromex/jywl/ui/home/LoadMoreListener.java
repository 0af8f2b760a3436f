package com.belromex.jywl.ui.home;

import com.belromex.jywl.api.ApiRequests;

/**
 * @describe 加载更多
 */
class LoadMoreListener implements e.c.a.b.e_2 {

    final	MessageListFragment owner;

    LoadMoreListener(MessageListFragment owner) {
        this.owner = owner ;
    }

    @Override
    public void a() {
        // Bumped before fetching; onResult steps it back if the page comes back empty.
        owner.pageNum ++;
        ApiRequests.fetchSysNotices(owner,owner.getUser().getId(),""+owner.pageNum);}
}

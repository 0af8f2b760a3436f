package com.belromex.jywl.ui.order;

import com.belromex.jywl.api.ApiRequests;

/**
 * Pull-to-refresh restarts from page 0, so the reply replaces the whole list.
 */
class RefreshListener implements e.c.a.b.g_2 {
  final OrderListView view;
  RefreshListener(
          OrderListView view) {
    this.view = view;
	}

  @Override
  public void a() {
      view.pageIndex = 0;
      ApiRequests.fetchOrderList(view.host,view.getUserData().getId(),view.orderType,view.pageIndex.toString(),view.filter);
  }
}

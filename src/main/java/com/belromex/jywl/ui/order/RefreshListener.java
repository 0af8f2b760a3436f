/*
 * Pull-to-refresh callback for OrderListView. It resets pageIndex to 0 and refetches, so setData
 * clears the current rows before adding the new page.
 */
package com.belromex.jywl.ui.order;

import com.belromex.jywl.api.ApiRequests;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
  final OrderListView view;
  RefreshListener(
          OrderListView view) {
    this.view = view;
	}

  @Override
  public void onRefresh() {
      view.pageIndex = 0;
      ApiRequests.fetchOrderList(view.host,view.getUserData().getId(),view.orderState,view.pageIndex.toString(),view.filter);
  }
}

/*
 * Load-more callback for OrderListView that fetches the next page with the view's user, order
 * state and filter.
 */
package com.belromex.jywl.ui.order;

import com.belromex.jywl.api.ApiRequests;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
  final OrderListView view;
  LoadMoreListener(
          OrderListView view) {
    this.view = view;
	}


  @Override
  public void onLoadMore() {
    // setData steps this back by one if the page comes back empty or null.
    view.pageIndex += 1;
    ApiRequests.fetchOrderList(view.host,view.getUserData().getId(),view.orderState,view.pageIndex.toString(),view.filter);
  }
}

/*
 * Handles confirmed HintDialog answers for an order list. What 1 cancels and what 2 finishes the
 * order at the list's selectedPosition, sending the user id and list state along with the order
 * id.
 */
package com.belromex.jywl.ui.order;

import android.os.Handler;
import android.os.Message;

import com.belromex.jywl.api.ApiRequests;

class OrderListHandler implements Handler.Callback {
  final OrderListView view;

  OrderListHandler(OrderListView view) {
    this.view = view;
	}

  @Override
  public boolean handleMessage(Message message) {
      switch (message.what) {
          case 1:
              ApiRequests.cancelOrderFragment(view.host,view.getUserData().getId(),view.orderState, view.adapter.getItems().get(view.selectedPosition).getId());
              break;
          case 2:
              ApiRequests.finishOrderFragment(view.host,view.getUserData().getId(),view.orderState, view.adapter.getItems().get(view.selectedPosition).getId());
              break;
      }
    // Returning false lets the Handler's own handleMessage run too.
    return false;
  }
}

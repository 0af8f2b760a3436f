/*
 * Gson type token that captures ArrayList<TravelOrderListVO> so that setData can deserialize a
 * page of order JSON.
 */
package com.belromex.jywl.ui.order;

import com.google.gson.reflect.TypeToken;
import com.belromex.jywl.obj.TravelOrderListVO;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<TravelOrderListVO>> {
  final OrderListView view;

  OrderListTypeToken(OrderListView view) {
    this.view = view;
	}

}

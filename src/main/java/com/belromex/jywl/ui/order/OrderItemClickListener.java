/*
 * Dispatches taps on an order row by the id of the view tapped. The cancel and finish buttons open
 * a HintDialog that reports back through the list's handler with what 1 or 2. The comment button
 * opens CommentsActivity with the order's name, photo and id, and the details button opens
 * OrderDetailsActivity.
 */
package com.belromex.jywl.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.belromex.jywl.R;
import com.belromex.jywl.adapter.OnItemClickListener;
import com.belromex.jywl.widget.HintDialog;

import java.util.HashMap;

class OrderItemClickListener implements OnItemClickListener {
  final OrderListView view;

  OrderItemClickListener(OrderListView view) {
    this.view = view;
	}

  @Override
  public void onItemClick(View clickView, int position) {
      // Stored before any dialog is shown so that OrderListHandler can find the order the dialog's
      // answer refers to.
      view.selectedPosition = position;
      switch (clickView.getId()){
          case R.id.bt_cancle_order:
              HintDialog.show(view.host.getActivity(), 1,view.handler, "提示", "确定要取消订单吗？",
                      "确定", "取消");
              break;
          case R.id.bt_finish_order:
              HintDialog.show(view.host.getActivity(), 2,view.handler, "提示", "确定要结束行程吗？",
                      "确定", "取消");
              break;
          case R.id.bt_comment_order:
              HashMap<String,Object> params = new HashMap<>();
              params.put("name", view.adapter.getItems().get(position).getFullName());
              // A null or empty photo is sent as an empty string, so the comment screen always
              // receives a headPhoto entry.
              if(!TextUtils.isEmpty(view.adapter.getItems().get(position).getHeadPhoto()))
              params.put("headPhoto", view.adapter.getItems().get(position).getHeadPhoto());
              else
                  params.put("headPhoto", "");
              params.put("serialNo", view.adapter.getItems().get(position).getId());
              params.put("flag", "0");
              view.host.openActivityWithData(CommentsActivity.class,params);
              break;
          // Tapping the row and tapping the details button both open the details screen, with the
          // list's order state as flag.
          case R.id.ll_item:
          case R.id.bt_orderdetails_order:
              HashMap<String,Object> detailsParams = new HashMap<>();
              detailsParams.put("serialNo", view.adapter.getItems().get(position).getId());
              detailsParams.put("flag", view.orderState);
              view.host.openActivityWithData(OrderDetailsActivity.class,detailsParams);
      }
  }
}

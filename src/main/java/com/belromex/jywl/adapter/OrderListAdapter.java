/*
 * Binds one order tab's rows. Each TravelOrderListVO becomes lines of text, with null fields shown
 * as empty text and the type code turned into a Chinese label, and then the tab index picks which
 * buttons show. The row and all four buttons share one RowClickListener per bind, so the item
 * listener gets the clicked view and the row position and must branch on the view's id. The list,
 * the context and the listener come from BaseRecyclerAdapter.
 */
package com.belromex.jywl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.R;
import com.belromex.jywl.obj.TravelOrderListVO;

/**
 * Rows of one order tab. orderState is the tab index (0 all, 1 unpaid, 2 ongoing, 3 done) and
 * decides the buttons: 1 cancel, 2 finish, 3 comment while the agency has not rated yet; details
 * on every tab. The row and each button report to the item listener.
 */
public class OrderListAdapter extends BaseRecyclerAdapter<TravelOrderListVO> {
    private LayoutInflater inflater;
    /**
     * Kept as an Integer; a null tab is read as 0 at bind time, which leaves only the details
     * button.
     */
    private Integer orderState;

    public OrderListAdapter(Context context, Integer orderState) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.orderState = orderState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OrderViewHolder(inflater.inflate(R.layout.item_order, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TravelOrderListVO order = items.get(position);
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        // Labels are prefixed even when the value is missing, so a null order number still shows
        // the prefix followed by nothing.
        holder.tvOrderNo.setText("订单号：" + text(order.getOrderNo()));
        holder.tvOrderType.setText(typeName(order.getOrderType()));
        holder.tvDeparturePlace.setText("出发地：" + text(order.getDeparturePlace()));
        holder.tvScenicSpots.setText("目的地：" + text(order.getScenicSpots()));
        holder.tvBeginDate.setText("出发时间：" + text(order.getBeginDate()));
        // The amount gets the 元 unit only when present: "120" shows as 订单金额：120元, while a null
        // amount shows the bare prefix.
        String amount = text(order.getOrderAmt());
        holder.tvOrderAmt.setText("订单金额：" + (amount.isEmpty() ? "" : amount + "元"));
        holder.tvDriverName.setText("司机：" + text(order.getFullName()));

        int tab = orderState == null ? 0 : orderState;
        // Visibility is set for every button on each bind, so a row recycled from another tab
        // never keeps a stale button.
        holder.btCancel.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        holder.btFinish.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        // Integer compare by value: a null beEstimateAgency counts as not rated.
        boolean rated = order.getBeEstimateAgency() != null && order.getBeEstimateAgency() == 1;
        holder.btComment.setVisibility(tab == 3 && !rated ? View.VISIBLE : View.GONE);
        holder.btDetails.setVisibility(View.VISIBLE);

        // One listener object serves five views; its position is fixed at bind time, so the
        // listener reports whatever position the row had when it was last bound.
        RowClickListener clickListener = new RowClickListener(this, position);
        holder.llItem.setOnClickListener(clickListener);
        holder.btCancel.setOnClickListener(clickListener);
        holder.btFinish.setOnClickListener(clickListener);
        holder.btComment.setOnClickListener(clickListener);
        holder.btDetails.setOnClickListener(clickListener);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Maps the four known type codes to labels; any other code is shown as it is, and null becomes
     * empty text.
     */
    private static String typeName(String type) {
        if ("air".equals(type)) {
            return "接送机";
        } else if ("railway".equals(type)) {
            return "接送火车";
        } else if ("inprovince".equals(type)) {
            return "省内游";
        } else if ("outprovince".equals(type)) {
            return "省际游";
        }
        return text(type);
    }

    /**
     * Looks up each child once when the row is inflated; an id missing from item_order leaves its
     * field null, and binding then throws.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvOrderNo;
        private TextView tvOrderType;
        private TextView tvDeparturePlace;
        private TextView tvScenicSpots;
        private TextView tvBeginDate;
        private TextView tvOrderAmt;
        private TextView tvDriverName;
        private Button btCancel;
        private Button btFinish;
        private Button btComment;
        private Button btDetails;

        public OrderViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvOrderNo = view.findViewById(R.id.tv_orderNo);
            tvOrderType = view.findViewById(R.id.tv_orderType);
            tvDeparturePlace = view.findViewById(R.id.tv_departurePlace);
            tvScenicSpots = view.findViewById(R.id.tv_scenicSpots);
            tvBeginDate = view.findViewById(R.id.tv_beginDate);
            tvOrderAmt = view.findViewById(R.id.tv_orderAmt);
            tvDriverName = view.findViewById(R.id.tv_driverName);
            btCancel = view.findViewById(R.id.bt_cancle_order);
            btFinish = view.findViewById(R.id.bt_finish_order);
            btComment = view.findViewById(R.id.bt_comment_order);
            btDetails = view.findViewById(R.id.bt_orderdetails_order);
        }
    }
}

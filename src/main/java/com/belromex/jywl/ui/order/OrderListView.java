/*
 * Paged order list for one order state, hosted by a ContainerFragment. It builds an LRecyclerView
 * over an OrderListAdapter and wires refresh, load-more and item-click listeners. These listeners
 * all share this view's pageIndex, orderState, filter, selectedPosition and handler fields. Pages
 * are requested through ApiRequests with the host. setData then takes a page of order JSON,
 * replacing the rows when pageIndex is 0 and appending them otherwise.
 */
package com.belromex.jywl.ui.order;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.belromex.jywl.R;
import com.belromex.jywl.adapter.OrderListAdapter;
import com.belromex.jywl.api.ApiRequests;
import com.belromex.jywl.finals.PrefKeys;
import com.belromex.jywl.obj.TravelOrderListVO;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.ui.home.ContainerFragment;
import com.belromex.jywl.utils.CacheUtil;
import com.belromex.jywl.utils.DividerDecoration;
import com.belromex.jywl.utils.ScreenUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrderListView extends LinearLayout{

    OrderListAdapter adapter;

    private View rootView;//总布局

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter wrapperAdapter;
    private ArrayList<TravelOrderListVO> orders;
    /**
     * Zero-based page number, sent as a string. Refresh and reload reset it to 0, load-more adds
     * one, and setData takes one back when a later page is empty.
     */
    Integer pageIndex = 0;
    Integer orderState;
    Handler handler = new Handler(new OrderListHandler(this));
    ContainerFragment host;
    String filter;
    /**
     * Position of the last tapped row, which OrderListHandler uses to pick the order to cancel or
     * finish.
     */
    Integer selectedPosition = 0;

    public OrderListView(ContainerFragment containerFragment,Integer orderState,String filter) {
        super(containerFragment.getActivity());
        this.filter = filter;
        this.host = containerFragment;
        this.orderState = orderState;
        initView();
    }

    private void initView() {
        rootView = View.inflate(host.getActivity(), R.layout.orderlistview,null);
        orders = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Sets the list's width to the first value returned by ScreenUtil.getScreenSize for the
        // host activity.
        params.width = ScreenUtil.getScreenSize(host.getActivity())[0];
        recyclerView.setLayoutParams(params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host.getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        adapter = new OrderListAdapter(host.getActivity(),orderState);
        adapter.replaceItems(orders);
        DividerDecoration divider = new DividerDecoration.Builder(host.getActivity())
                .setDividerHeight(R.dimen.dp_1)
                .setDividerColor(R.color.tF0F0F0)
                .build();
        recyclerView.addItemDecoration(divider);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.k();
        adapter.setOnItemClickListener(new OrderItemClickListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        addView(rootView);
        // The first page is requested as soon as the view is built, so the host must have an
        // activity and a UserVo must be cached under KEY_USER.
        pageIndex = 0;
        ApiRequests.fetchOrderList(host,getUserData().getId(),orderState,pageIndex.toString(),filter);
    }

    /**
     * Layout-inflation constructor that builds no list. host, adapter and recyclerView stay null,
     * so only the other constructor yields a working view.
     */
    public OrderListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the cached user on each call instead of keeping it, so every fetch uses whatever user
     * is currently stored.
     */
    final UserVo getUserData() {
        return (UserVo) CacheUtil.readObject(host.getActivity(), PrefKeys.KEY_USER);
    }

    public void setData(String data) {
        Type type = new OrderListTypeToken(this).getType();
        ArrayList<TravelOrderListVO> orderList = new Gson().fromJson(data,type);
        // Page 0 means a first load, refresh or reload, so the old rows are dropped before the new
        // ones are added.
        if (pageIndex == 0) {
            adapter.clearItems();
        }
        if (orderList != null){
            if (orderList.size() > 0) {
                adapter.appendItems(orderList);
            } else {
                // An empty or null later page undoes the load-more increment, so the next
                // load-more asks for the same page again.
                if(pageIndex != 0){
                    pageIndex -= 1 ;
                }
            }
        } else {
            if(pageIndex != 0){
                pageIndex -= 1 ;
            }
        }
        // Ends the refresh or load-more indicator, passing the number of rows received, or 0 when
        // parsing gave null.
        recyclerView.refreshComplete(orderList != null ? orderList.size() : 0);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the filter and refetches from page 0. The current rows stay until setData receives
     * that page.
     */
    public void reload(String filter) {
        this.filter = filter;
        pageIndex = 0;
        ApiRequests.fetchOrderList(host,getUserData().getId(),this.orderState,pageIndex.toString(),filter);
    }
}

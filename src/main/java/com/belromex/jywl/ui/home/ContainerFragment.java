/*
 * Hosts four OrderListView pages, indexed 0 to 3, in a ViewPager under a row of four tabs, each
 * tab with its own underline view. Tab clicks and page swipes both go through selectTab, which
 * highlights one tab, shows only its underline and reloads that page's list. A popup of type items
 * is built on first use, and picking one changes the selector text and reloads every list. Network
 * results come back through onResultWithCode, keyed by URL, and either hand data to one list or
 * reload the lists that an order action affects.
 */
package com.belromex.jywl.ui.home;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belromex.jywl.R;
import com.belromex.jywl.adapter.ViewListPagerAdapter;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.ui.order.OrderListView;

import java.util.ArrayList;
import java.util.List;

public class ContainerFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Package-private so TypeItemClickListener can write the picked type's text into it.
     */
    TextView typeSelector;
    /**
     * Null until showTypePopup first runs, then reused for each later opening;
     * TypeItemClickListener reads it to dismiss the popup.
     */
    PopupWindow typePopup;
    private LinearLayout topLayout;
    private TextView tabAllView, tabUnpaidView, tabOngoingView, tabCompletedView;
    private View allLine, unpaidLine, ongoingLine, completedLine;
    private ViewPager viewPager;
    /**
     * Page views in tab order; index i here must match tab i in selectTab and onClick, because
     * ViewPager positions are these indices.
     */
    private List<View> tabPages;
    /**
     * Package-private so TypeItemClickListener can reload them; they are assigned in initViews,
     * and every reload path dereferences them, so they must exist before any tab, popup or result
     * callback runs.
     */
    OrderListView allOrders, unpaidOrders,
            ongoingOrders, completedOrders;

    public OrderListView getAllOrders() {
        return allOrders;
    }

    public OrderListView getUnpaidOrders() {
        return unpaidOrders;
    }

    public OrderListView getOngoingOrders() {
        return ongoingOrders;
    }

    public OrderListView getCompletedOrders() {
        return completedOrders;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Each tab click styles the tab and moves the pager; setCurrentItem also fires
        // onPageSelected when the page actually changes, which runs selectTab again for the same
        // position.
        switch (v.getId()) {
            case R.id.tv_selectType:
                showTypePopup(v);
                break;
            case R.id.tv_tab1:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:

                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab4:

                selectTab(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // All four lists refresh only when the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden) {
            allOrders.reload(getRequestParam());
            unpaidOrders.reload(getRequestParam());
            ongoingOrders.reload(getRequestParam());
            completedOrders.reload(getRequestParam());
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in step with swipes, which never pass through onClick.
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each case reloads only the chosen page's list, gives its tab the selected state and colour
     * t0069FF, gives the other three t999999, and makes only its underline visible. A position
     * outside 0 to 3 changes nothing. For example, position 2 reloads ongoingOrders and leaves
     * v_line3 as the only visible underline.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                allOrders.reload(getRequestParam());
                tabAllView.setSelected(true);
                tabAllView.setTextColor(getResources().getColor(R.color.t0069FF));
                tabUnpaidView.setSelected(false);
                tabUnpaidView.setTextColor(getResources().getColor(R.color.t999999));
                tabOngoingView.setSelected(false);
                tabOngoingView.setTextColor(getResources().getColor(R.color.t999999));
                tabCompletedView.setSelected(false);
                tabCompletedView.setTextColor(getResources().getColor(R.color.t999999));

                allLine.setVisibility(View.VISIBLE);
                unpaidLine.setVisibility(View.GONE);
                ongoingLine.setVisibility(View.GONE);
                completedLine.setVisibility(View.GONE);
                break;
            case 1:
                unpaidOrders.reload(getRequestParam());
                tabAllView.setSelected(false);
                tabAllView.setTextColor(getResources().getColor(R.color.t999999));
                tabUnpaidView.setSelected(true);
                tabUnpaidView.setTextColor(getResources().getColor(R.color.t0069FF));
                tabOngoingView.setSelected(false);
                tabOngoingView.setTextColor(getResources().getColor(R.color.t999999));
                tabCompletedView.setSelected(false);
                tabCompletedView.setTextColor(getResources().getColor(R.color.t999999));

                allLine.setVisibility(View.GONE);
                unpaidLine.setVisibility(View.VISIBLE);
                ongoingLine.setVisibility(View.GONE);
                completedLine.setVisibility(View.GONE);
                break;
            case 2:
                ongoingOrders.reload(getRequestParam());
                tabAllView.setSelected(false);
                tabAllView.setTextColor(getResources().getColor(R.color.t999999));
                tabUnpaidView.setSelected(false);
                tabUnpaidView.setTextColor(getResources().getColor(R.color.t999999));
                tabOngoingView.setSelected(true);
                tabOngoingView.setTextColor(getResources().getColor(R.color.t0069FF));
                tabCompletedView.setSelected(false);
                tabCompletedView.setTextColor(getResources().getColor(R.color.t999999));

                allLine.setVisibility(View.GONE);
                unpaidLine.setVisibility(View.GONE);
                ongoingLine.setVisibility(View.VISIBLE);
                completedLine.setVisibility(View.GONE);
                break;
            case 3:
                completedOrders.reload(getRequestParam());
                tabAllView.setSelected(false);
                tabAllView.setTextColor(getResources().getColor(R.color.t999999));
                tabUnpaidView.setSelected(false);
                tabUnpaidView.setTextColor(getResources().getColor(R.color.t999999));
                tabOngoingView.setSelected(false);
                tabOngoingView.setTextColor(getResources().getColor(R.color.t999999));
                tabCompletedView.setSelected(true);
                tabCompletedView.setTextColor(getResources().getColor(R.color.t0069FF));

                allLine.setVisibility(View.GONE);
                unpaidLine.setVisibility(View.GONE);
                ongoingLine.setVisibility(View.GONE);
                completedLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Supplies the parameter for every list load and reload; callers fetch it anew each time. It
     * is public and non-final, so a subclass can override it.
     */
    public String getRequestParam(){
        return "";
    }
    private void showTypePopup(View anchorView) {
        // The popup spans the full screen width and opens below the anchor view.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int popupWidth = displayMetrics.widthPixels;
        // The popup and its item listeners are built only on the first call; later calls just show
        // the same instance again.
        if (typePopup == null) {
            typePopup = new PopupWindow();
            View typeView = View.inflate(activity, R.layout.type_item02, null);

            // Each of the four items gets its own listener that holds its TextView, whose text
            // becomes the selector label when clicked.
            TextView typeTextView1 = (TextView) typeView.findViewById(R.id.tv_type1);
            typeTextView1.setOnClickListener(new TypeItemClickListener(this, typeTextView1));
            TextView typeTextView2 = (TextView) typeView.findViewById(R.id.tv_type2);
            typeTextView2.setOnClickListener(new TypeItemClickListener(this, typeTextView2));
            TextView typeTextView3 = (TextView) typeView.findViewById(R.id.tv_type3);
            typeTextView3.setOnClickListener(new TypeItemClickListener(this, typeTextView3));
            TextView typeTextView4 = (TextView) typeView.findViewById(R.id.tv_type4);
            typeTextView4.setOnClickListener(new TypeItemClickListener(this, typeTextView4));

            typePopup.setContentView(typeView);
            typePopup.setWidth(popupWidth);
            typePopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            typePopup.setTouchable(true);
            // Focusable and outside-touchable together let the popup take focus and receive
            // touches outside its bounds.
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
        }
        typePopup.showAsDropDown(anchorView);
    }

    @Override
    protected void initViews() {
        topLayout = findViewByResId(R.id.ll_top) ;
        typeSelector = findViewByResId(R.id.tv_selectType);
        typeSelector.setOnClickListener(this);

        tabPages = new ArrayList<>();
        tabAllView = findViewByResId(R.id.tv_tab1);
        tabAllView.setOnClickListener(this);
        tabUnpaidView = findViewByResId(R.id.tv_tab2);
        tabUnpaidView.setOnClickListener(this);
        tabOngoingView = findViewByResId(R.id.tv_tab3);
        tabOngoingView.setOnClickListener(this);
        tabCompletedView = findViewByResId(R.id.tv_tab4);
        tabCompletedView.setOnClickListener(this);
        allLine = findViewByResId(R.id.v_line1);
        unpaidLine = findViewByResId(R.id.v_line2);
        ongoingLine = findViewByResId(R.id.v_line3);
        completedLine = findViewByResId(R.id.v_line4);
        viewPager = findViewByResId(R.id.viewPager);

        int index = 0;
        // The second argument is the same 0 to 3 value that onResultWithCode compares the result
        // code against to route list data back to this page.
        allOrders = new OrderListView(this, 0,getRequestParam());
        unpaidOrders = new OrderListView(this, 1,getRequestParam());
        ongoingOrders = new OrderListView(this, 2,getRequestParam());
        completedOrders = new OrderListView(this, 3,getRequestParam());
        tabPages.add(allOrders);//0
        tabPages.add(unpaidOrders);//1
        tabPages.add(ongoingOrders);//2
        tabPages.add(completedOrders);//3

        // The adapter receives the pages in list order, so a pager position always equals a tab
        // index.
        viewPager.setAdapter(new ViewListPagerAdapter(tabPages));
        viewPager.addOnPageChangeListener(this);
        // Runs last because selectTab reloads allOrders and restyles every tab and underline view,
        // all of which must already exist.
        selectTab(index);
    }

    @Override
    public void onResultWithCode(String result, String url, int code) {
        super.onResultWithCode(result, url, code);

        // Routes by endpoint. A list response goes to the page whose index equals code, and any
        // other code is dropped. A cancel reloads the all and unpaid lists, and a finish reloads
        // ongoing and completed. Other URLs are ignored.
        switch (url) {
            case "/agy/order/list":
                switch (code) {
                    case 0:
                        allOrders.setData(result);
                        break;
                    case 1:
                        unpaidOrders.setData(result);
                        break;
                    case 2:
                        ongoingOrders.setData(result);
                        break;
                    case 3:
                        completedOrders.setData(result);
                        break;
                }
                break;
            case "/agy/order/cancel":
                allOrders.reload(getRequestParam());
                unpaidOrders.reload(getRequestParam());

                break;
            case "/agy/order/finish":
                ongoingOrders.reload(getRequestParam());
                completedOrders.reload(getRequestParam());

                break;
        }
    }

    @Override
    public void onResult(String result, String url) {

    }

    @Override
    protected void initData() {

    }

    public ContainerFragment() {
        super(R.layout.fag_two, 0);
    }

}

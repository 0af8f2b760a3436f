/*
 * Drives the four bottom tabs of one MainActivity: home, orders, notices and mine. The main field
 * holds the activity that tab() creates on first use, so each test works on a single screen. The
 * helpers find a page's list, count its rows, force a load-more by laying out and scrolling, and
 * wait for started intents or a new update dialog. Expected counts and states are compared with
 * the test server's seeded orders and notices.
 */
package com.belromex.jywl.ui.home;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.ui.mine.LoginActivity;
import com.belromex.jywl.ui.order.CreateOrderActivity;
import com.belromex.jywl.ui.order.OrderListView;
import com.belromex.jywl.ui.other.Public_TextView;
import com.belromex.jywl.utils.CacheUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

public class MainTabsTest extends AppTestBase {
    /**
     * Null until the first tab() call and reused afterwards; click(main, ...) calls made outside
     * tab() depend on it already being set.
     */
    private MainActivity main;

    /**
     * Launches MainActivity if needed, clicks the tab's bottom button, then finds the fragment by
     * the tag "main_tab_" plus the index, so the index must match the tab id, e.g. tab(1,
     * R.id.ll_order) looks up "main_tab_1". The cast is unchecked, so the caller's declared type
     * must match the fragment.
     */
    private <F extends Fragment> F tab(int i, int tabId) {
        main = main != null ? main : launch(MainActivity.class, null);
        click(main, tabId);
        return (F) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Order lists and the notice page use different ids for their LRecyclerView, so the view's
     * type picks the id: recycler_view inside an OrderListView, recyclerview otherwise.
     */
    private static LRecyclerView list(View v) {
        return v.findViewById(v instanceof OrderListView ? R.id.recycler_view : R.id.recyclerview);
    }

    private static int count(View v) {
        return list(v).getAdapter().getItemCount();
    }

    /**
     * A list with no size has nothing to scroll, so it is measured and laid out at 1080 by 800
     * first. Scrolling far up and then far down reaches the end of the list, which is what brings
     * the next page in these tests.
     */
    private static void loadMore(View v) {
        RecyclerView r = list(v);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 800);
        r.scrollBy(0, -100000);
        r.scrollBy(0, 100000);
    }

    /**
     * nextStarted can still return null right after a click, so each attempt is stored in the
     * one-slot array and await repeats until one is non-null; the array is needed because a lambda
     * cannot assign a local variable.
     */
    private static Intent started(Activity a) {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = nextStarted(a)) != null);
        return i[0];
    }

    /**
     * Waits for a showing dialog other than old; null accepts any showing dialog, while passing
     * the earlier dialog makes a second version check wait for a new one. The positive button
     * reads 取消 (cancel) and the negative 更新 (update), so tests press BUTTON_POSITIVE to dismiss
     * it.
     */
    private static Dialog updateDialog(Dialog old) {
        await(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消", d.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals("更新", d.getButton(BUTTON_NEGATIVE).getText().toString());
        return d;
    }

    /**
     * Looks up an order of user 10001 on the test server by id; get() throws if no order matches,
     * which fails the test.
     */
    private JsonObject order(String id) {
        return server.ordersOf("10001").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    // Home shows area and driver count, offers the update, and each tile opens order creation for its type.
    @Test
    public void homeShowsAreaDriversUpdateAndOpensOrderTiles() {
        // Waits for both the city and the online driver count to appear before the update dialog
        // is checked.
        HomeFragment home = tab(0, R.id.ll_home);
        View v = home.getView();
        await(() -> text(v, R.id.tv_selectAdd).equals("杭州市") && text(v, R.id.tv_nums).equals("在线司机:16人"));
        updateDialog(null);
        int[] tiles = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4};
        // Tile i opens CreateOrderActivity with the home screen's city (330100, 杭州市) and type i +
        // 1 as a string, e.g. ll_tab3 sends type "3".
        for (int i = 0; i < 4; i++) {
            click(main, tiles[i]);
            Intent opened = nextStarted(main);
            assertEquals(CreateOrderActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(Map.of("cityId", "330100", "cityName", "杭州市", "type", "" + (i + 1)),
                    opened.getSerializableExtra("data"));
        }
    }

    // Order tabs load, page, refresh, cancel an unpaid and finish an ongoing order, and pick a type.
    @Test
    public void orderTabsPageRefreshCancelFinishAndPickType() throws Exception {
        ContainerFragment c = tab(1, R.id.ll_order);
        // The arrays line up by index: all, unpaid, ongoing and completed, with 10, 4, 2 and 4
        // rows on the first load.
        OrderListView[] ls = {c.allOrders, c.unpaidOrders, c.ongoingOrders, c.completedOrders};
        int[] tabs = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4}, seeded = {10, 4, 2, 4};
        for (int i = 0; i < 4; i++) {
            click(main, tabs[i]);
            settle();
            assertEquals(seeded[i], count(ls[i]));
        }
        // The all-orders list grows from 10 to 11 on load-more, and a refresh brings it back to
        // the 10 rows of the first page.
        loadMore(ls[0]);
        await(() -> count(ls[0]) == 11);
        list(ls[0]).refresh();
        await(() -> count(ls[0]) == 10);

        // Cancelling the first unpaid row (order 30004) and confirming drops the unpaid count from
        // 4 to 3 and sets orderState 4 on the server.
        row(list(ls[1]), 0).findViewById(R.id.bt_cancle_order).performClick();
        press(BUTTON_POSITIVE);
        await(() -> count(ls[1]) == 3);
        assertEquals(4, order("30004").get("orderState").getAsInt());
        // Finishing the first ongoing row (order 30006) moves it between lists: ongoing goes from
        // 2 to 1, completed from 4 to 5, and the server's orderState becomes 3.
        row(list(ls[2]), 0).findViewById(R.id.bt_finish_order).performClick();
        press(BUTTON_POSITIVE);
        await(() -> count(ls[2]) == 1 && count(ls[3]) == 5);
        assertEquals(3, order("30006").get("orderState").getAsInt());

        // Picking the third entry of the type popup sets the label to 省内游 and closes the popup.
        click(main, R.id.tv_selectType);
        c.typePopup.getContentView().findViewById(R.id.tv_type3).performClick();
        assertEquals("省内游", text(c.getView(), R.id.tv_selectType));
        assertFalse(c.typePopup.isShowing());
    }

    // Notices page on, and a confirmed long press deletes the notice on the server and its row.
    @Test
    public void noticesPageAndDeleteOnLongPress() {
        MessageListFragment m = tab(2, R.id.ll_message);
        View v = m.getView();
        // The notices arrive as a first page of 10 and then 12 after load-more.
        await(() -> count(v) == 10);
        loadMore(v);
        await(() -> count(v) == 12);
        // A long press on row 1, confirmed with the negative button, removes one notice on the
        // server and on screen. The rows that were at positions 0 and 2 then fill positions 0 and
        // 1.
        row(list(v), 1).findViewById(R.id.ll_item).performLongClick();
        press(BUTTON_NEGATIVE);
        await(() -> count(v) == 11);
        assertEquals(11, server.noticeCount());
        assertEquals("周六凌晨系统维护，暂停下单。", text(row(list(v), 0), R.id.tv_content));
        assertEquals("订单可在线评价司机。", text(row(list(v), 1), R.id.tv_content));
    }

    // Mine shows the profile, opens about and agreement pages, checks the version and logs out.
    @Test
    public void mineShowsProfileContentUpdateAndLogsOut() throws Exception {
        // Opening the mine tab shows the update dialog, and its positive 取消 button dismisses it
        // before the profile is checked.
        MineFragment m = tab(3, R.id.ll_mine);
        updateDialog(null);
        press(BUTTON_POSITIVE);
        View v = m.getView();
        await(() -> text(v, R.id.tv_realNameStatus).equals("认证通过"));
        assertEquals("王建国", text(v, R.id.tv_agencyName));
        assertEquals(PHONE, text(v, R.id.tv_phone));
        // Each row opens Public_TextView with a data map whose url holds the page text, titleName
        // the title and flag "0"; the built page then shows that title and text.
        int[] rows = {R.id.ll_about, R.id.ll_xieyi};
        String[][] pages = {{"关于我们", "为旅行社提供接送机、接送站、省内游和省际游用车服务。"},
                {"用户协议", "资质审核通过后方可下单；支付后司机按约定时间服务；行程结束后请确认完成并评价。"}};
        for (int i = 0; i < 2; i++) {
            click(main, rows[i]);
            Intent opened = started(main);
            assertEquals(Map.of("url", pages[i][1], "titleName", pages[i][0], "flag", "0"), opened.getSerializableExtra("data"));
            Activity page = Robolectric.buildActivity(Public_TextView.class, opened).setup().get();
            assertEquals(pages[i][0], text(page, R.id.tv_title));
            assertEquals(pages[i][1], text(page, R.id.tv_content));
        }
        // The current dialog is kept so that the version-row click has to raise a new update
        // dialog.
        Dialog home = ShadowDialog.getLatestDialog();
        click(main, R.id.ll_versionCode);
        updateDialog(home);

        // Pending work is drained before and after logout, so the cleared cache and the started
        // login screen are final when they are asserted.
        settle();
        // The logout confirmation is a framework AlertDialog, not the AppCompat one used by the
        // update prompt, and its negative button confirms.
        click(main, R.id.ll_loginout);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_NEGATIVE).performClick();
        settle();
        assertNull(CacheUtil.readObject(main, "travelagency_user"));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // An empty page after the last one steps the page back, so load-more asks for that page again.
    @Test
    public void emptyPageStepsPageBack() throws Exception {
        // Both the notice fragment and the all-orders list are paged in step, so each load-more
        // round advances both.
        MessageListFragment m = tab(2, R.id.ll_message);
        OrderListView all = ((ContainerFragment) tab(1, R.id.ll_order)).allOrders;
        // pageIndex is private in OrderListView, so it is read by reflection; MessageListFragment
        // exposes pageNum directly.
        Field f = OrderListView.class.getDeclaredField("pageIndex");
        f.setAccessible(true);
        settle();
        // After two rounds of load-more both counters sit at 1: the second round gets an empty
        // answer and steps the page back.
        for (int i = 0; i < 2; i++) {
            loadMore(m.getView());
            loadMore(all);
            settle();
        }
        assertEquals(1, (int) m.pageNum);
        assertEquals(1, f.get(all));
        // No settle follows this time, so the value of 2 checked here is the page the new request
        // asks for.
        loadMore(m.getView());
        loadMore(all);
        assertEquals(2, (int) m.pageNum);
        assertEquals(2, f.get(all));
    }

    // A list answer fills only the list whose request code it carries.
    @Test
    public void orderListAnswerFillsOnlyListOfItsCode() throws Exception {
        // onResultWithCode is called directly with a one-row answer and request code n. After step
        // n, lists 0 to n hold one row and the rest keep their seeded counts, e.g. at n = 1 all
        // and unpaid show 1, ongoing 2 and completed 4.
        ContainerFragment c = tab(1, R.id.ll_order);
        OrderListView[] ls = {c.allOrders, c.unpaidOrders, c.ongoingOrders, c.completedOrders};
        int[] seeded = {10, 4, 2, 4};
        settle();
        for (int n = 0; n < 4; n++) {
            c.onResultWithCode("[{\"id\":\"1\"}]", "/agy/order/list", n);
            for (int k = 0; k < 4; k++) {
                assertEquals(k <= n ? 1 : seeded[k], count(ls[k]));
            }
        }
    }
}

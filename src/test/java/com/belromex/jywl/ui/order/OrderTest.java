/*
 * Tests the order detail and rating screens against the test server. details() opens an order by
 * serial number and flag and waits until its number is shown. order() reads the order's stored
 * fields back from the server. An unpaid order fails every payment until the server grants
 * payments, another is cancelled, and an ongoing order shows the driver's position before it is
 * finished. A finished order is rated and needs its stars before it can be submitted.
 */
package com.belromex.jywl.ui.order;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.ui.selectitem.DriverMapActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class OrderTest extends AppTestBase {

    private JsonObject order(String id) {
        return server.ordersOf("10001").stream().filter(o -> id.equals(o.get("id").getAsString())).findFirst().get();
    }

    /**
     * Order details load after launch, so the helper waits for a non-empty order number; the tests
     * use flag 1 for unpaid and 2 for ongoing orders.
     */
    private OrderDetailsActivity details(String serialNo, int flag) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("serialNo", serialNo);
        data.put("flag", flag);
        OrderDetailsActivity a = launch(OrderDetailsActivity.class, data);
        await(() -> !text(a, R.id.tv_orderNo).isEmpty());
        return a;
    }

    @Test
    public void unpaidOrderIsPaidOrCancelledAndOngoingOrderFinishes() {
        OrderDetailsActivity a = details("30001", 1);
        assertEquals("JY2024060130001", text(a, R.id.tv_orderNo));
        assertEquals(View.GONE, a.findViewById(R.id.tv_finish).getVisibility());
        // Before payments are granted, confirmed credit pay and WeChat pay report 支付未完成 while
        // Alipay reports 支付失败; once granted, credit pay finishes the screen and sets state 2.
        click(a, R.id.tv_creditpay);
        press(BUTTON_POSITIVE);
        awaitToast("支付未完成");
        click(a, R.id.tv_alipay);
        awaitToast("支付失败");
        click(a, R.id.tv_wechatpay);
        awaitToast("支付未完成");
        server.grantPayments(true);
        click(a, R.id.tv_creditpay);
        press(BUTTON_POSITIVE);
        await(a::isFinishing);
        assertEquals(2, order("30001").get("orderState").getAsInt());

        OrderDetailsActivity b = details("30002", 1);
        click(b, R.id.tv_cancel);
        press(BUTTON_POSITIVE);
        await(b::isFinishing);
        assertEquals(4, order("30002").get("orderState").getAsInt());

        OrderDetailsActivity c = details("30005", 2);
        // The map is tapped only after the driver's location is known, so the map intent carries
        // 30.3120,120.2050.
        await(() -> c.getDriverLocation().element != null);
        c.findViewById(R.id.bmapView).performClick();
        Intent map = nextStarted(c);
        assertEquals(DriverMapActivity.class.getName(), map.getComponent().getClassName());
        Map<?, ?> at = (Map<?, ?>) map.getSerializableExtra("data");
        assertEquals("30.3120,120.2050", at.get("latitude") + "," + at.get("longitude"));
        click(c, R.id.tv_finish);
        press(BUTTON_POSITIVE);
        await(c::isFinishing);
        assertEquals(3, order("30005").get("orderState").getAsInt());
    }

    @Test
    public void doneOrderIsRatedOnlyWithStars() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", "赵敏");
        data.put("headPhoto", "img/driver-head.png");
        data.put("serialNo", "30007");
        data.put("flag", "0");
        CommentsActivity a = launch(CommentsActivity.class, data);
        // Submitting without stars shows 请评分; with all three ratings at 4 and a remark, the submit
        // finishes the screen and the server marks the order rated and stores the remark.
        click(a, R.id.tv_submit);
        awaitToast("请评分");
        for (int id : new int[]{R.id.rb_ontime, R.id.rb_attitude, R.id.rb_impression}) {
            ((RatingBar) a.findViewById(id)).setRating(4);
        }
        type(a, R.id.et_remark, "准时热情");
        click(a, R.id.tv_submit);
        await(a::isFinishing);
        assertEquals(1, order("30007").get("beEstimateAgency").getAsInt());
        assertEquals("准时热情", order("30007").get("estimateRmk").getAsString());
    }
}

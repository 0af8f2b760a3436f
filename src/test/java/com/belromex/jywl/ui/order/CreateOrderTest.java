/*
 * Tests the order form for the four trip types, all in 杭州市 (330100). form() launches the screen
 * with the same data the home tiles send. pick() answers a field's picker with a chosen value, and
 * send()/sendRest() fill the fields and press the driver button, returning the intent that starts
 * driver selection. The tests cover the layout per type, the order of the gap checks, the date
 * rules, the destination and map pickers, and the driver list's paging and filter. They end by
 * placing an order and checking it on the test server.
 */
package com.belromex.jywl.ui.order;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.adapter.DriverAdapter;
import com.belromex.jywl.obj.ContactVo;
import com.belromex.jywl.obj.DriverVo;
import com.belromex.jywl.obj.ScenicPotsVo;
import com.belromex.jywl.ui.selectitem.*;
import com.belromex.jywl.utils.DateCompareUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

public class CreateOrderTest extends AppTestBase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;

    private static CreateOrderActivity form(String type) {
        HashMap<String, String> m = new HashMap<>();
        m.put("cityId", "330100");
        m.put("cityName", "杭州市");
        m.put("type", type);
        return launch(CreateOrderActivity.class, m);
    }

    private static String day(long millis) {
        return DateCompareUtil.formatTime(millis, "yyyy-MM-dd");
    }

    /**
     * Reads the message of the latest dialog; the form reports some refusals in dialogs rather
     * than in toasts.
     */
    private static String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static ArrayList<ScenicPotsVo> spots(String... names) {
        ArrayList<ScenicPotsVo> spots = new ArrayList<>();
        for (String n : names) {
            ScenicPotsVo s = new ScenicPotsVo();
            s.setName(n);
            spots.add(s);
        }
        return spots;
    }

    /** Taps a field and hands back its picker's result. */
    private static void pick(CreateOrderActivity f, int id, java.io.Serializable result) {
        click(f, id);
        // The picker's value is delivered under "data" against the intent the click started, as a
        // real picker's result would be.
        shadowOf(f).receiveResult(nextStarted(f), RESULT_OK, new Intent().putExtra("data", result));
    }

    /** Fills the type-3 form as its pickers would, sends it. */
    private static Intent send(CreateOrderActivity f) {
        // The start and the two dates are typed in directly: tomorrow and the day after both pass
        // the plan date rules.
        type(f, R.id.tv_selectStart, "杭州-西湖区-西湖");
        type(f, R.id.tv_startDatetime, day(System.currentTimeMillis() + DAY));
        type(f, R.id.tv_endDatetime, day(System.currentTimeMillis() + 2 * DAY));
        // The end is picked as a list of spots, which the form shows joined by commas, e.g.
        // 西湖,灵隐寺.
        pick(f, R.id.tv_selectEnd, spots("西湖", "灵隐寺"));
        return sendRest(f);
    }

    /** Fills what every type asks (the contact through its picker's result), sends it. */
    private static Intent sendRest(CreateOrderActivity f) {
        type(f, R.id.tv_num1, "2");
        type(f, R.id.tv_num2, "0");
        type(f, R.id.tv_vehType, "轿车");
        ContactVo c = new ContactVo();
        c.setName("赵磊");
        c.setPhone("13700000002");
        pick(f, R.id.tv_contact, c);
        // ll_select1 has to be chosen before sending, which gives accidentInsur "1"; with
        // ll_select2 the form shows a tip and starts nothing.
        click(f, R.id.ll_select1);
        click(f, R.id.tv_selectDriver);
        return nextStarted(f);
    }

    @Test
    public void eachTypeLaysOutRefusesGapsAndSendsFullForm() {
        String[] titles = {"接送机", "接火车站", "省内游", "省际游"};
        // Types 1 and 2 show the tab, go-time and flight rows and hide the date row, while types 3
        // and 4 do the reverse. Visibility is expected to equal (id is ll_date) != (t < 3): for t
        // = 1, ll_date gives true != true, so hidden.
        for (int t = 1; t <= 4; t++) {
            CreateOrderActivity f = form("" + t);
            assertEquals(titles[t - 1], text(f, R.id.tv_title));
            for (int id : new int[]{R.id.ll_tab, R.id.ll_gotime, R.id.ll_airInfo, R.id.ll_date}) {
                assertEquals((id == R.id.ll_date) != (t < 3), f.findViewById(id).getVisibility() == View.VISIBLE);
            }
        }
        // For type 3 the gaps are reported in order: start, then end, then planned start date,
        // each found by pressing the driver button.
        CreateOrderActivity f = form("3");
        click(f, R.id.tv_selectDriver);
        assertEquals("请选择出发地点", toast());
        type(f, R.id.tv_selectStart, "杭州");
        click(f, R.id.tv_selectDriver);
        assertEquals("请选择目的地", toast());
        type(f, R.id.tv_selectEnd, "西湖");
        click(f, R.id.tv_selectDriver);
        assertEquals("请选择计划开始时间", toast());
        click(f, R.id.tv_startDatetime);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertEquals(day(System.currentTimeMillis()), text(f, R.id.tv_startDatetime));

        // send() overwrites the start and the dates, so the data map carries tomorrow as beginDate
        // rather than the date picked above.
        Intent i = send(f);
        assertEquals("西湖,灵隐寺", text(f, R.id.tv_selectEnd));
        assertEquals(DriverSelectActivity.class.getName(), i.getComponent().getClassName());
        HashMap<?, ?> m = (HashMap<?, ?>) i.getSerializableExtra("data");
        // Type 3 is sent as orderType "inprovince".
        assertEquals("inprovince", m.get("orderType"));
        assertEquals(day(System.currentTimeMillis() + DAY), m.get("beginDate"));
        assertEquals("2", m.get("num1"));
        assertEquals("轿车", m.get("vehicleType"));
        assertEquals("赵磊", m.get("contactName"));
        assertEquals("1", m.get("accidentInsur"));
        // After switching to ll_select2 (no accident insurance), pressing the driver button starts
        // nothing and shows a tip starting with 无意外险.
        click(f, R.id.ll_select2);
        click(f, R.id.tv_selectDriver);
        assertNull(nextStarted(f));
        assertTrue(tip().startsWith("无意外险"));
    }

    @Test
    public void datePicksBeforeNowOrEndBeforeStartAreRefused() {
        CreateOrderActivity f = form("3");
        long now = System.currentTimeMillis();
        // The listener is called directly with a date. Yesterday is refused and the field stays
        // empty. A start three days ahead is kept. An end one day ahead is then refused because it
        // falls before that start.
        new PlanDateListener(f, f.startDateText).onTimeSelect(new Date(now - DAY), null);
        assertEquals("请重新选择时间,设置日期不能早于当前日期", tip());
        assertEquals("", text(f, R.id.tv_startDatetime));
        new PlanDateListener(f, f.startDateText).onTimeSelect(new Date(now + 3 * DAY), null);
        new PlanDateListener(f, f.endDateText).onTimeSelect(new Date(now + DAY), null);
        assertEquals("请重新选择时间,计划结束日期不能早于计划开始日期", tip());
        assertEquals("", text(f, R.id.tv_endDatetime));
        assertEquals(day(now + 3 * DAY), text(f, R.id.tv_startDatetime));

        CreateOrderActivity g = form("1");
        TextView go = g.findViewById(R.id.tv_gotime);
        // The go-time listener compares against the current time: an hour back is refused and
        // leaves the field empty, while an hour ahead is shown as yyyy-MM-dd HH:mm.
        new DateSelectListener(g, go).onTimeSelect(new Date(now - 3600000L), null);
        assertEquals("请重新选择时间,出行时间不能早于当前时间", tip());
        assertEquals("", go.getText().toString());
        new DateSelectListener(g, go).onTimeSelect(new Date(now + 3600000L), null);
        assertEquals(DateCompareUtil.formatTime(now + 3600000L, "yyyy-MM-dd HH:mm"), go.getText().toString());
    }

    @Test
    public void destinationsGiveOneAirportOrUpToTenSpots() {
        // For type 1 the start picker lists one airport; tapping it and saving returns RESULT_OK,
        // and that result intent is fed back to the form.
        CreateOrderActivity f = form("1");
        click(f, R.id.tv_selectStart);
        Intent i = nextStarted(f);
        DestinationSelectActivity d = Robolectric.buildActivity(DestinationSelectActivity.class, i).setup().get();
        RecyclerView l = d.findViewById(R.id.lv_list);
        await(() -> l.getAdapter().getItemCount() == 1);
        tap(l, 0, R.id.ll_item);
        click(d, R.id.tv_titlesave);
        assertEquals(RESULT_OK, shadowOf(d).getResultCode());
        shadowOf(f).receiveResult(i, RESULT_OK, shadowOf(d).getResultIntent());
        assertEquals("萧山机场", text(f, R.id.tv_selectStart));

        // For type 4 the end picker lists 12 spots across 5 areas.
        CreateOrderActivity g = form("4");
        click(g, R.id.tv_selectEnd);
        i = nextStarted(g);
        DestinationSelectActivity e = Robolectric.buildActivity(DestinationSelectActivity.class, i).setup().get();
        RecyclerView s = e.findViewById(R.id.lv_list);
        await(() -> s.getAdapter().getItemCount() == 12);
        assertEquals(5, ((RecyclerView) e.findViewById(R.id.lv_plist)).getAdapter().getItemCount());
        // Tapping 11 spots gives the toast for the limit of ten on the eleventh.
        for (int k = 0; k < 11; k++) {
            tap(s, k, R.id.ll_item);
        }
        assertEquals("最多只能选择10各景点", toast());
        RecyclerView areas = e.findViewById(R.id.lv_plist);
        // Switching to area 1 shows one spot, and area 0 shows the 12 again. The saved result
        // holds nine names, so the earlier picks survive the switch and the tap on row 4 drops one
        // of them.
        tap(areas, 1, R.id.ll_item);
        await(() -> s.getAdapter().getItemCount() == 1);
        tap(areas, 0, R.id.ll_item);
        await(() -> s.getAdapter().getItemCount() == 12);
        tap(s, 4, R.id.ll_item);
        click(e, R.id.tv_titlesave);
        shadowOf(g).receiveResult(i, RESULT_OK, shadowOf(e).getResultIntent());
        assertEquals("西湖,灵隐寺,西溪湿地,千岛湖,雷峰塔,河坊街,六和塔,岳王庙,龙井村", text(g, R.id.tv_selectEnd));
    }

    @Test
    public void mapSearchPickFillsStart() {
        CreateOrderActivity f = form("3");
        click(f, R.id.tv_selectStart);
        Intent i = nextStarted(f);
        BaiduMapActivity m = Robolectric.buildActivity(BaiduMapActivity.class, i).setup().get();
        // An empty search gives a toast; searching 灵隐 returns one place, and the adapter is set
        // only when that answer arrives.
        click(m, R.id.tv_search);
        assertEquals("请输入地址", toast());
        type(m, R.id.et_search, "灵隐");
        click(m, R.id.tv_search);
        RecyclerView l = m.findViewById(R.id.lv_list);
        await(() -> l.getAdapter() != null);
        assertEquals(1, l.getAdapter().getItemCount());
        tap(l, 0, R.id.ll_item);
        // The tapped place becomes the result at once, with lat and lon as strings, and the form
        // shows its address as the start.
        HashMap<?, ?> r = (HashMap<?, ?>) shadowOf(m).getResultIntent().getSerializableExtra("data");
        assertEquals("30.2408", r.get("lat"));
        assertEquals("120.1011", r.get("lon"));
        shadowOf(f).receiveResult(i, RESULT_OK, shadowOf(m).getResultIntent());
        assertEquals("杭州-西湖区-灵隐寺", text(f, R.id.tv_selectStart));
    }

    @Test
    public void driverListPagesFiltersAndPlacesOrder() {
        CreateOrderActivity f = form("1");
        // For type 1 the start is an airport spot and the end is a map result with lon, lat and
        // addr; the order placed below keeps both.
        pick(f, R.id.tv_selectStart, spots("萧山机场"));
        HashMap<String, String> map = new HashMap<>();
        map.put("lon", "120.1011");
        map.put("lat", "30.2408");
        map.put("addr", "杭州-西湖区-灵隐寺");
        pick(f, R.id.tv_selectEnd, map);
        type(f, R.id.tv_gotime, DateCompareUtil.formatTime(System.currentTimeMillis() + DAY, "yyyy-MM-dd HH:mm"));
        type(f, R.id.et_airInfo, "MU5101");
        DriverSelectActivity d = Robolectric.buildActivity(DriverSelectActivity.class, sendRest(f)).setup().get();
        RecyclerView l = d.findViewById(R.id.lv_list);
        // The driver list loads 10, and scrolling to the end brings it to 12.
        await(() -> d.getAdapter().getItemCount() == 10);
        l.scrollBy(0, 100000);
        await(() -> d.getAdapter().getItemCount() == 12);
        // On the normal tab with driver-years option 3 confirmed, five drivers remain, in the id
        // order asserted below.
        click(d, R.id.ll_tabNormal);
        tap(d.findViewById(R.id.rv_driverYears), 3, R.id.ll_item);
        click(d, R.id.tv_confirm);
        await(() -> d.getAdapter().getItemCount() == 5);
        List<String> ids = new ArrayList<>();
        for (Object o : d.getAdapter().getItems()) {
            ids.add(((DriverVo) o).getId());
        }
        assertEquals(Arrays.asList("20001", "20004", "20009", "20011", "20012"), ids);
        // A separate adapter binds the first listed driver and then an empty DriverVo into the
        // same holder. Price, last login and age must come out blank, so a reused row keeps none
        // of the previous driver's values.
        DriverAdapter rows = new DriverAdapter(d);
        rows.setKeyword("air");
        rows.replaceItems(Arrays.asList(d.getAdapter().getItems().get(0), new DriverVo()));
        RecyclerView.ViewHolder h = rows.onCreateViewHolder(l, 0);
        rows.onBindViewHolder(h, 0);
        rows.onBindViewHolder(h, 1);
        for (int id : new int[]{R.id.tv_offerPrice, R.id.tv_last_login, R.id.tv_age}) {
            assertEquals("", ((TextView) h.itemView.findViewById(id)).getText().toString());
        }

        // Row 1 opens the driver details for 刘芳; ordering from that row and confirming adds a
        // twelfth order for driver 20004 in state 1.
        tap(l, 1, R.id.ll_item);
        DriverDatasActivity p = Robolectric.buildActivity(DriverDatasActivity.class, nextStarted(d)).setup().get();
        await(() -> "刘芳".equals(text(p, R.id.tv_name)));
        tap(l, 1, R.id.tv_createOrder);
        press(DialogInterface.BUTTON_POSITIVE);
        awaitToast("下单成功");
        List<JsonObject> orders = server.ordersOf("10001");
        JsonObject o = orders.get(orders.size() - 1);
        assertEquals(12, orders.size());
        assertEquals("20004", o.get("driverId").getAsString());
        assertEquals(1, o.get("orderState").getAsInt());
        // For this pickup order the map address and coordinates become the departure, and the
        // airport from the start field is the first scenic spot.
        assertEquals("接", o.get("pickUpOrnot").getAsString());
        assertEquals("杭州-西湖区-灵隐寺", o.get("departurePlace").getAsString());
        assertEquals("120.1011", o.get("departureLongitude").getAsString());
        assertEquals("萧山机场", o.getAsJsonArray("scenicSpots").get(0).getAsJsonObject().get("name").getAsString());
    }
}

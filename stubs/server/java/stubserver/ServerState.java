// Stand-in for the business server's data and rules (the app's API host): areas, spots, drivers,
// agencies, contacts, notices, orders, versions, content pages and uploaded files, kept in memory
// from seed.json. Every answer is computed from this state and the request's parameters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ServerState {

    /** One answer: respCode 0 error, 1 success, 101 session end; data a JSON value or text. */
    static final class Answer {
        final int code;
        final String msg;
        final JsonElement data;

        Answer(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static final String[] ORDER_LIST_FIELDS = {"id", "createDate", "orderType", "departurePlace", "offerPrice",
            "agencyName", "beginDate", "orderAmt", "driverId", "orderNo", "orderQty", "fullName", "headPhoto", "age",
            "driverYears", "pickUpOrnot", "beEstimate", "beEstimateAgency", "estimatePoint"};
    static final String[] AUTH_FIELDS = {"name", "idNo", "brith", "agencyName", "address", "area", "areaId",
            "chargemanIdnoFrontImg", "chargemanIdnoBackImg", "busineseLicenseImg", "licenseImg"};

    private final SecureRandom random = new SecureRandom();
    private final JsonArray areas, spots, drivers, agencies, contacts, notices, orders, versions, contents;
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private boolean paymentsGranted;
    private long nextId = 90001;
    private int orderSeq;

    ServerState() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(
                ServerState.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        areas = seed.getAsJsonArray("areas");
        spots = seed.getAsJsonArray("scenicSpots");
        drivers = seed.getAsJsonArray("drivers");
        agencies = seed.getAsJsonArray("agencies");
        contacts = seed.getAsJsonArray("contacts");
        notices = seed.getAsJsonArray("notices");
        orders = seed.getAsJsonArray("orders");
        versions = seed.getAsJsonArray("versions");
        contents = seed.getAsJsonArray("contents");
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
    }

    // ---- read-only views and settings for tests ----

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized void grantPayments(boolean granted) {
        paymentsGranted = granted;
    }

    synchronized JsonObject agencyByPhone(String phone) {
        JsonObject a = find(agencies, "phone", phone);
        return a == null ? null : a.deepCopy();
    }

    synchronized List<JsonObject> ordersOf(String agencyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : orders) {
            if (agencyId.equals(str(e.getAsJsonObject(), "agencyId"))) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    synchronized List<JsonObject> feedback() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedback) out.add(f.deepCopy());
        return out;
    }

    synchronized int noticeCount() {
        return notices.size();
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    synchronized String storeFile(String ext, byte[] bytes) {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder key = new StringBuilder("img/");
        for (byte x : b) key.append(String.format("%02x", x));
        key.append('.').append(ext);
        files.put(key.toString(), bytes);
        return key.toString();
    }

    // ---- the API ----

    /** The JSON answer for one request, or null for a path this server does not serve. */
    synchronized String respond(String path, Map<String, String> p, String fileHost) {
        Answer a = handle(path, p, fileHost);
        if (a == null) return null;
        JsonObject body = new JsonObject();
        body.addProperty("respCode", a.code);
        body.addProperty("respMsg", a.msg);
        body.add("respData", a.data);
        return body.toString();
    }

    private Answer handle(String path, Map<String, String> p, String fileHost) {
        switch (path) {
            case "/common/getValidCode": return validCode(p);
            case "/agy/agency/login": return login(p);
            case "/agy/agency/getInfo": return withAgency(p, a -> ok(a));
            case "/agy/agency/auth": return withAgency(p, a -> auth(a, p));
            case "/agy/agency/addHeadphot": return withAgency(p, a -> {
                a.addProperty("headPhoto", p.get("photo"));
                return ok(a);
            });
            case "/agy/agency/list": return withAgency(p, a -> ok(filter(contacts, "agencyId", str(a, "id"))));
            case "/agy/agency/add": return withAgency(p, a -> addContact(a, p));
            case "/agy/area/list": return ok(areas);
            case "/agy/area/getScenicPots": return scenicSpots(p);
            case "/agy/driver/getOnlineDriver": return ok(new JsonPrimitive(String.valueOf(filter(drivers, "online", "1").size())));
            case "/agy/driver/specList": return driverList(p);
            case "/agy/driver/getInfo": return driverInfo(p, false);
            case "/agy/driver/getLastestDriverLoc": return driverInfo(p, true);
            case "/agy/order/create": return createOrder(p);
            case "/agy/order/list": return withAgency(p, a -> orderList(a, p));
            case "/agy/order/get": return withOrder(p, o -> ok(o));
            case "/agy/order/cancel": return withOrder(p, o -> moveOrder(o, 1, 4, "订单状态不允许取消", "订单已取消"));
            case "/agy/order/finish": return withOrder(p, o -> moveOrder(o, 2, 3, "订单状态不允许完成", "订单已完成"));
            case "/agy/order/evaluate": return withOrder(p, o -> evaluate(o, p));
            case "/agy/pay/creditPay": return withOrder(p, this::creditPay);
            case "/agy/pay/alipay": return withOrder(p, this::alipay);
            case "/agy/pay/weChatPay": return withOrder(p, this::weChatPay);
            case "/common/getSysNotices": return ok(page(notices, p));
            case "/common/deleteNotice": return deleteNotice(p);
            case "/common/findLatestVersionByDeviceType": return latestVersion(p, fileHost);
            case "/common/content/get": return content(p);
            case "/agy/feedback/add": return withAgency(p, a -> addFeedback(a, p));
            default: return null;
        }
    }

    private Answer validCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (phone.isEmpty()) return error("请输入手机号");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return new Answer(1, "验证码已发送", new JsonPrimitive(""));
    }

    private Answer login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        String code = p.getOrDefault("validcode", "");
        if (phone.isEmpty() || code.isEmpty() || !code.equals(codes.get(phone))) return error("验证码错误");
        codes.remove(phone);
        JsonObject a = find(agencies, "phone", phone);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", newId());
            a.addProperty("phone", phone);
            a.addProperty("isRealname", 0);
            agencies.add(a);
        }
        return ok(a);
    }

    private Answer auth(JsonObject a, Map<String, String> p) {
        JsonObject in;
        try {
            in = JsonParser.parseString(p.getOrDefault("json", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("资料格式错误");
        }
        for (String f : AUTH_FIELDS) {
            if (in.has(f) && !in.get(f).isJsonNull()) a.add(f, in.get(f));
        }
        a.addProperty("isRealname", 2);
        return ok(a);
    }

    private Answer addContact(JsonObject a, Map<String, String> p) {
        String name = p.getOrDefault("name", "");
        String phone = p.getOrDefault("phone", "");
        if (name.isEmpty() || phone.isEmpty()) return error("请填写联系人姓名和电话");
        JsonObject c = new JsonObject();
        c.addProperty("id", newId());
        c.addProperty("agencyId", str(a, "id"));
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        contacts.add(c);
        return ok(c);
    }

    private Answer scenicSpots(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(spots, "areaId", p.getOrDefault("areaId", ""))) {
            if (p.getOrDefault("dtype", "").equals(str(e.getAsJsonObject(), "dtype"))) out.add(e);
        }
        return ok(out);
    }

    private Answer driverList(Map<String, String> p) {
        String orderType = p.getOrDefault("orderType", "");
        String vehicleType = p.getOrDefault("vehicleType", "");
        JsonObject query = new JsonObject();
        if ("normal".equals(p.get("listType")) && !p.getOrDefault("json", "").isEmpty()) {
            query = JsonParser.parseString(p.get("json")).getAsJsonObject();
        }
        int loadAmt;
        try {
            loadAmt = p.getOrDefault("loadAmt", "").isEmpty() ? 0 : Integer.parseInt(p.get("loadAmt"));
        } catch (NumberFormatException e) {
            return error("乘车人数格式错误");
        }
        List<JsonObject> found = new ArrayList<>();
        try {
            for (JsonElement e : filter(drivers, "areaId", p.getOrDefault("areaId", ""))) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("online").getAsInt() != 1 || d.get("vehicleLoadAmt").getAsInt() < loadAmt) continue;
                if (!vehicleType.isEmpty() && !vehicleType.equals(str(d, "vehicleType"))) continue;
                String qType = query.has("vehicleType") ? str(query, "vehicleType") : "";
                if (qType != null && !qType.isEmpty() && !qType.equals(str(d, "vehicleType"))) continue;
                if (!inRange(query, "driverYears", str(d, "driverYears")) || !inRange(query, "age", str(d, "age"))
                        || !inRange(query, "vehicleVal", str(d, "vehicleVal"))
                        || !inRange(query, "offerPrice", price(d, orderType))) continue;
                found.add(d);
            }
        } catch (NumberFormatException e) {
            return error("筛选条件格式错误");
        }
        if ("good".equals(p.get("listType"))) {
            found.sort(Comparator.comparingDouble((JsonObject d) -> -d.get("estimatePoint").getAsDouble()));
        }
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        return ok(page(all, p));
    }

    /** A "min-max" range from the query (min inclusive, max exclusive, either side empty); empty = any. */
    private static boolean inRange(JsonObject query, String field, String value) {
        String range = query.has(field) && !query.get(field).isJsonNull() ? query.get(field).getAsString() : "";
        if (range.isEmpty()) return true;
        if (value == null || value.isEmpty()) return false;
        int dash = range.indexOf('-');
        String min = dash < 0 ? range : range.substring(0, dash);
        String max = dash < 0 ? "" : range.substring(dash + 1);
        double v = Double.parseDouble(value);
        return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || v < Double.parseDouble(max));
    }

    private static String price(JsonObject driver, String orderType) {
        switch (orderType) {
            case "air": return str(driver, "offerPriceAir");
            case "railway": return str(driver, "offerPriceRailway");
            case "inprovince": return str(driver, "offerPriceInprovince");
            case "outprovince": return str(driver, "offerPriceOutprovince");
            default: return null;
        }
    }

    private Answer driverInfo(Map<String, String> p, boolean locationOnly) {
        JsonObject d = find(drivers, "id", p.getOrDefault("driverId", ""));
        if (d == null) return error("司机不存在");
        if (!locationOnly) return ok(d);
        JsonObject loc = new JsonObject();
        loc.add("latitude", d.get("latitude"));
        loc.add("longitude", d.get("longitude"));
        return ok(loc);
    }

    private Answer createOrder(Map<String, String> p) {
        JsonObject o;
        try {
            o = JsonParser.parseString(p.getOrDefault("json", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("订单格式错误");
        }
        JsonObject a = find(agencies, "id", str(o, "agencyId"));
        if (a == null) return new Answer(101, "登录已失效，请重新登录", JsonNull.INSTANCE);
        JsonObject d = find(drivers, "id", str(o, "driverId"));
        if (d == null) return error("司机不存在");
        String price = price(d, str(o, "orderType") == null ? "" : str(o, "orderType"));
        if (price == null || price.isEmpty()) return error("订单类型错误");
        int days = days(str(o, "beginDate"), str(o, "endDate"));
        String id = newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "JY" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format(Locale.ROOT, "%04d", ++orderSeq));
        o.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("agencyName", str(a, "agencyName"));
        o.addProperty("travelDays", days);
        o.addProperty("offerPrice", price);
        o.addProperty("orderAmt", money(Double.parseDouble(price) * days));
        o.addProperty("orderQty", String.valueOf(intOf(str(o, "travelAdultQty")) + intOf(str(o, "travelChildrenQty"))));
        o.addProperty("fullName", str(d, "fullName"));
        o.addProperty("headPhoto", str(d, "headPhoto"));
        o.addProperty("driverYears", str(d, "driverYears"));
        o.addProperty("age", str(d, "age"));
        o.addProperty("beEstimate", 0);
        o.addProperty("beEstimateAgency", 0);
        o.add("estimatePoint", JsonNull.INSTANCE);
        o.addProperty("orderState", 1);
        orders.add(o);
        return ok(o);
    }

    /** Days from beginDate to endDate counted inclusively (dates as yyyy-MM-dd...), at least 1. */
    private static int days(String begin, String end) {
        try {
            long n = ChronoUnit.DAYS.between(LocalDate.parse(begin.substring(0, 10)), LocalDate.parse(end.substring(0, 10))) + 1;
            return (int) Math.max(1, n);
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private Answer orderList(JsonObject a, Map<String, String> p) {
        int state = intOf(p.get("orderState"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : filter(orders, "agencyId", str(a, "id"))) {
            JsonObject o = e.getAsJsonObject();
            if (state == 0 || o.get("orderState").getAsInt() == state) mine.add(o);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate"))
                .thenComparing(o -> Long.parseLong(str(o, "id"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : mine) {
            JsonObject row = new JsonObject();
            for (String f : ORDER_LIST_FIELDS) {
                if (o.has(f)) row.add(f, o.get(f));
            }
            List<String> names = new ArrayList<>();
            if (o.has("scenicSpots") && o.get("scenicSpots").isJsonArray()) {
                for (JsonElement s : o.getAsJsonArray("scenicSpots")) names.add(str(s.getAsJsonObject(), "name"));
            }
            row.addProperty("scenicSpots", String.join("、", names));
            rows.add(row);
        }
        return ok(page(rows, p));
    }

    private Answer moveOrder(JsonObject o, int from, int to, String refusal, String done) {
        if (o.get("orderState").getAsInt() != from) return error(refusal);
        o.addProperty("orderState", to);
        return new Answer(1, done, o);
    }

    private Answer evaluate(JsonObject o, Map<String, String> p) {
        if (o.get("orderState").getAsInt() != 3 || o.get("beEstimateAgency").getAsInt() == 1) {
            return error("订单状态不允许评价");
        }
        double point;
        try {
            point = (Double.parseDouble(p.get("ontimePoint")) + Double.parseDouble(p.get("attitudePoint"))
                    + Double.parseDouble(p.get("impressionPoint"))) / 3;
        } catch (RuntimeException e) {
            return error("请为司机评分");
        }
        o.addProperty("beEstimateAgency", 1);
        o.addProperty("estimatePoint", (float) point);
        o.addProperty("estimateRmk", p.getOrDefault("rmk", ""));
        JsonObject d = find(drivers, "id", str(o, "driverId"));
        if (d != null) {
            int n = d.get("estimateQty").getAsInt();
            double avg = (d.get("estimatePoint").getAsDouble() * n + point) / (n + 1);
            d.addProperty("estimatePoint", String.format(Locale.ROOT, "%.1f", avg));
            d.addProperty("estimateQty", n + 1);
        }
        return new Answer(1, "评价成功", o);
    }

    private Answer creditPay(JsonObject o) {
        if (o.get("orderState").getAsInt() != 1) return error("订单状态不允许支付");
        if (!paymentsGranted) return error("支付未完成");
        o.addProperty("orderState", 2);
        return new Answer(1, "支付成功", o);
    }

    private Answer alipay(JsonObject o) {
        if (o.get("orderState").getAsInt() != 1) return error("订单状态不允许支付");
        String info = "out_trade_no=" + str(o, "orderNo") + "&total_amount=" + str(o, "orderAmt")
                + "&subject=旅游用车订单&serial_no=" + str(o, "id");
        return ok(new JsonPrimitive(info));
    }

    private Answer weChatPay(JsonObject o) {
        if (o.get("orderState").getAsInt() != 1) return error("订单状态不允许支付");
        JsonObject req = new JsonObject();
        req.addProperty("appId", "wxstubserver");
        req.addProperty("partnerId", "stubpartner");
        req.addProperty("prepayId", "wx" + str(o, "orderNo"));
        req.addProperty("nonceStr", Long.toHexString(random.nextLong()));
        req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("packageValue", "Sign=WXPay");
        req.addProperty("sign", sha256(req.toString()));
        return ok(req);
    }

    private Answer deleteNotice(Map<String, String> p) {
        JsonObject n = find(notices, "tid", p.getOrDefault("tid", ""));
        if (n == null) return error("消息不存在");
        notices.remove(n);
        return new Answer(1, "删除成功", new JsonPrimitive(""));
    }

    private Answer latestVersion(Map<String, String> p, String fileHost) {
        JsonObject v = find(versions, "deviceType", p.getOrDefault("deviceType", "android"));
        if (v == null) return ok(new JsonObject());
        JsonObject out = v.deepCopy();
        if (!str(out, "url").startsWith("http")) out.addProperty("url", fileHost + str(out, "url"));
        return ok(out);
    }

    private Answer content(Map<String, String> p) {
        JsonObject c = find(contents, "dataId", p.getOrDefault("dataId", ""));
        if (c == null) return error("内容不存在");
        JsonObject out = new JsonObject();
        out.add("value", c.get("value"));
        out.add("categoryName", c.get("categoryName"));
        return ok(out);
    }

    private Answer addFeedback(JsonObject a, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return error("请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("agencyId", str(a, "id"));
        f.addProperty("content", content);
        f.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        feedback.add(f);
        return new Answer(1, "提交成功", new JsonPrimitive(""));
    }

    // ---- helpers ----

    private Answer withAgency(Map<String, String> p, java.util.function.Function<JsonObject, Answer> then) {
        JsonObject a = find(agencies, "id", p.getOrDefault("agencyId", ""));
        if (a == null) return new Answer(101, "登录已失效，请重新登录", JsonNull.INSTANCE);
        return then.apply(a);
    }

    /** The order named by serialNo; when agencyId (or userId) is sent it must own the order. */
    private Answer withOrder(Map<String, String> p, java.util.function.Function<JsonObject, Answer> then) {
        JsonObject o = find(orders, "id", p.getOrDefault("serialNo", ""));
        String owner = p.containsKey("agencyId") ? p.get("agencyId") : p.get("userId");
        if (o == null || (owner != null && !owner.equals(str(o, "agencyId")))) return error("订单不存在");
        return then.apply(o);
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = intOf(p.get("nextPage"));
        int size = p.containsKey("pageSize") ? intOf(p.get("pageSize")) : 10;
        JsonArray out = new JsonArray();
        for (int i = page * size; i >= 0 && i < all.size() && i < (page + 1) * size; i++) out.add(all.get(i));
        return out;
    }

    private static JsonArray filter(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), field))) out.add(e);
        }
        return out;
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static Answer ok(JsonElement data) {
        return new Answer(1, "成功", data);
    }

    private static Answer error(String msg) {
        return new Answer(0, msg, JsonNull.INSTANCE);
    }
}

// Stand-in for the app's business server (ServerUrls' API and file hosts): HTTP on 127.0.0.1 for every
// ApiRequests path, /zimg/upload and /file/; answers come from in-memory data seeded from seed.json per start.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class BusinessServer {

	private static final Gson GSON = new Gson();

	private final HttpServer http;
	private final Random random = new Random();
	private final JsonArray areas, spots, drivers, agencies, contacts, notices, orders, versions, contents, feedback = new JsonArray();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private boolean paymentsGranted;
	private long nextId = 90001;

	private BusinessServer(int port) throws IOException {
		JsonObject seed;
		try (Reader in = new InputStreamReader(BusinessServer.class.getResourceAsStream("/stubserver/seed.json"), UTF_8)) {
			seed = JsonParser.parseReader(in).getAsJsonObject();
		}
		areas = table(seed, "areas");
		spots = table(seed, "scenicSpots");
		drivers = table(seed, "drivers");
		agencies = table(seed, "agencies");
		contacts = table(seed, "contacts");
		notices = table(seed, "notices");
		orders = table(seed, "orders");
		versions = table(seed, "versions");
		contents = table(seed, "contents");
		seed.getAsJsonObject("files").entrySet()
				.forEach(f -> files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString())));
		orders.forEach(o -> complete(o.getAsJsonObject()));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Rows of a seed table {"same": fields of every row (optional), "cols": names, "rows": value arrays}. */
	private static JsonArray table(JsonObject seed, String name) {
		JsonObject t = seed.getAsJsonObject(name);
		JsonArray cols = t.getAsJsonArray("cols"), out = new JsonArray();
		for (JsonElement r : t.getAsJsonArray("rows")) {
			JsonObject row = t.has("same") ? t.getAsJsonObject("same").deepCopy() : new JsonObject();
			for (int i = 0; i < cols.size(); i++) row.add(cols.get(i).getAsString(), r.getAsJsonArray().get(i));
			out.add(row);
		}
		return out;
	}

	// ---- for tests ----

	/** Starts a server with fresh seed data on an ephemeral port of 127.0.0.1. */
	public static BusinessServer start() throws IOException {
		return new BusinessServer(0);
	}

	public String apiHost() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public String fileHost() {
		return apiHost() + "/file/";
	}

	/** Points the app (ServerUrls.getApiHost/getFileHost) at this server. */
	public void setHosts() {
		System.setProperty("jywl.api.host", apiHost());
		System.setProperty("jywl.file.host", fileHost());
	}

	public void stop() {
		http.stop(0);
	}

	/** The code /common/getValidCode last issued for phone (null once used or never issued). */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** Lets credit payments succeed (true) or answer "支付未完成" (false, the default). */
	public synchronized void grantPayments(boolean granted) {
		paymentsGranted = granted;
	}

	/** A copy of the agency (UserVo fields) with this phone, or null. */
	public synchronized JsonObject agencyByPhone(String phone) {
		JsonObject a = find(agencies, "phone", phone);
		return a == null ? null : a.deepCopy();
	}

	/** Copies of the agency's orders (TravelOrderVO fields plus orderState 1 unpaid, 2 ongoing, 3 done, 4 cancelled). */
	public synchronized List<JsonObject> ordersOf(String agencyId) {
		return copies(filter(orders, "agencyId", agencyId));
	}

	/** Copies of the feedback received: agencyId, content, createDate. */
	public synchronized List<JsonObject> feedback() {
		return copies(feedback);
	}

	public synchronized int noticeCount() {
		return notices.size();
	}

	/** The bytes stored under an uploaded (or seeded) file key, or null. */
	public synchronized byte[] file(String key) {
		return files.get(key);
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
		int status = 200;
		byte[] out;
		try {
			if (path.startsWith("/file/")) {
				String key = URLDecoder.decode(path.substring("/file/".length()), UTF_8);
				type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(key), "application/octet-stream");
				out = file(key);
			} else {
				Map<String, String> p = new HashMap<>();
				List<String> uploaded = new ArrayList<>();
				form(ex.getRequestURI().getRawQuery(), p);
				byte[] body = ex.getRequestBody().readAllBytes();
				String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				if (contentType.startsWith("multipart/form-data")) multipart(new String(body, ISO_8859_1), contentType, p, uploaded);
				else form(new String(body, UTF_8), p);
				out = respond(path, p, uploaded);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = error("服务器错误").toString().getBytes(UTF_8);
		}
		if (out == null) {
			status = 404;
			out = type.startsWith("application/json") ? error("接口不存在").toString().getBytes(UTF_8) : new byte[0];
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static void form(String form, Map<String, String> p) {
		if (form == null) return;
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!pair.isEmpty()) p.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
		}
	}

	/** Splits a multipart body (as ISO-8859-1, a char a byte): text parts become params, files are stored. */
	private synchronized void multipart(String body, String contentType, Map<String, String> p, List<String> uploaded) {
		String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) continue; // the preamble and the closing "--"
			String head = new String(part.substring(0, end).getBytes(ISO_8859_1), UTF_8);
			byte[] content = part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1); // CRLF before the next delimiter
			String name = disposition(head, "name"), filename = disposition(head, "filename");
			if (filename != null) {
				int dot = filename.lastIndexOf('.');
				String key = String.format("img/%016x.%s", random.nextLong(), dot < 0 ? "jpg" : filename.substring(dot + 1).toLowerCase());
				files.put(key, content);
				uploaded.add(key);
			} else if (name != null) {
				p.put(name, new String(content, UTF_8));
			}
		}
	}

	/** A quoted parameter (name, filename) of a part's headers, or null. */
	private static String disposition(String head, String key) {
		Matcher m = Pattern.compile("[ ;]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	// ---- the API ----

	/** The JSON answer to one request, or null for an unknown path. */
	private synchronized byte[] respond(String path, Map<String, String> p, List<String> uploaded) {
		JsonObject reply = switch (path) {
			case "/zimg/upload" -> uploaded.isEmpty() ? error("未收到文件")
					: answer(1, "上传成功", String.join(",", uploaded));
			case "/common/getValidCode" -> validCode(arg(p, "phone"));
			case "/agy/agency/login" -> login(arg(p, "phone"), arg(p, "validcode"));
			case "/agy/agency/getInfo" -> withAgency(p, BusinessServer::ok);
			case "/agy/agency/auth" -> withAgency(p, a -> auth(a, parse(arg(p, "json"))));
			case "/agy/agency/addHeadphot" -> withAgency(p, a -> ok(put(a, "headPhoto", p.get("photo"))));
			case "/agy/agency/list" -> withAgency(p, a -> ok(filter(contacts, "agencyId", str(a, "id"))));
			case "/agy/agency/add" -> withAgency(p, a -> addContact(a, arg(p, "name"), arg(p, "phone")));
			case "/agy/area/list" -> ok(areas);
			case "/agy/area/getScenicPots" -> ok(filter(filter(spots, "areaId", arg(p, "areaId")), "dtype", arg(p, "dtype")));
			case "/agy/driver/getOnlineDriver" -> ok(String.valueOf(filter(drivers, "online", "1").size()));
			case "/agy/driver/specList" -> driverList(p);
			case "/agy/driver/getInfo" -> with(drivers, "id", arg(p, "driverId"), error("司机不存在"), BusinessServer::ok);
			case "/agy/driver/getLastestDriverLoc" -> with(drivers, "id", arg(p, "driverId"), error("司机不存在"),
					d -> ok(obj("latitude", d.get("latitude"), "longitude", d.get("longitude"))));
			case "/agy/order/create" -> createOrder(parse(arg(p, "json")));
			case "/agy/order/list" -> withAgency(p, a -> orderList(a, intOf(p.get("orderState")), p));
			case "/agy/order/get" -> withOrder(p, BusinessServer::ok);
			case "/agy/order/cancel" -> withOrder(p, o -> move(o, 1, 4, "订单状态不允许取消", "订单已取消"));
			case "/agy/order/finish" -> withOrder(p, o -> move(o, 2, 3, "订单状态不允许完成", "订单已完成"));
			case "/agy/order/evaluate" -> withOrder(p, o -> evaluate(o, p));
			case "/agy/pay/creditPay" -> withOrder(p, o -> !paymentsGranted && state(o) == 1 ? error("支付未完成")
					: move(o, 1, 2, "订单状态不允许支付", "支付成功"));
			// The order text has no app id and no signature, so Alipay would refuse it, unlike an
			// order string signed by a real merchant server.
			case "/agy/pay/alipay" -> withOrder(p, o -> state(o) != 1 ? error("订单状态不允许支付")
					: ok("out_trade_no=" + str(o, "orderNo") + "&total_amount=" + str(o, "orderAmt")
							+ "&subject=旅游用车订单&serial_no=" + str(o, "id")));
			case "/agy/pay/weChatPay" -> withOrder(p, o -> {
				if (state(o) != 1) return error("订单状态不允许支付");
				JsonObject req = obj("appId", "wxstubserver", "partnerId", "stubpartner", "prepayId", "wx" + str(o, "orderNo"),
						"nonceStr", Long.toHexString(random.nextLong()), "timeStamp", "" + System.currentTimeMillis() / 1000,
						"packageValue", "Sign=WXPay");
				// The sign is a name-based UUID of the request's JSON text, not a WeChat Pay
				// signature made with a merchant key, so WeChat would not accept this request.
				return ok(put(req, "sign", UUID.nameUUIDFromBytes(req.toString().getBytes(UTF_8)).toString().replace("-", "")));
			});
			case "/common/getSysNotices" -> ok(page(notices, p));
			case "/common/deleteNotice" -> with(notices, "tid", arg(p, "tid"), error("消息不存在"), n -> {
				notices.remove(n);
				return answer(1, "删除成功", "");
			});
			case "/common/findLatestVersionByDeviceType" -> with(versions, "deviceType", p.getOrDefault("deviceType", "android"),
					ok(new JsonObject()), v -> ok(put(v.deepCopy(), "url", (str(v, "url").startsWith("http") ? "" : fileHost()) + str(v, "url"))));
			case "/common/content/get" -> with(contents, "dataId", arg(p, "dataId"), error("内容不存在"),
					c -> ok(obj("value", c.get("value"), "categoryName", c.get("categoryName"))));
			case "/agy/feedback/add" -> withAgency(p, a -> addFeedback(a, arg(p, "content").trim()));
			default -> null;
		};
		return reply == null ? null : reply.toString().getBytes(UTF_8);
	}

	private JsonObject validCode(String phone) {
		if (phone.isEmpty()) return error("请输入手机号");
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone, code);
		// The code only goes to standard output and to lastCode, so no SMS is sent as a
		// verification-code service would send one.
		System.out.println("SMS code for " + phone + ": " + code);
		return answer(1, "验证码已发送", "");
	}

	/** Uses up the phone's code; an unknown phone becomes a new, unverified agency. */
	private JsonObject login(String phone, String code) {
		if (!code.equals(codes.get(phone))) return error("验证码错误");
		codes.remove(phone);
		JsonObject a = find(agencies, "phone", phone);
		if (a == null) agencies.add(a = obj("id", newId(), "phone", phone, "isRealname", 0));
		return ok(a);
	}

	/** Takes the papers sent and puts the agency under review (isRealname 2). */
	private static JsonObject auth(JsonObject a, JsonObject in) {
		if (in == null) return error("资料格式错误");
		for (String f : new String[]{"name", "idNo", "brith", "agencyName", "address", "area", "areaId",
				"chargemanIdnoFrontImg", "chargemanIdnoBackImg", "busineseLicenseImg", "licenseImg"}) {
			if (in.has(f) && !in.get(f).isJsonNull()) a.add(f, in.get(f));
		}
		return ok(put(a, "isRealname", 2));
	}

	private JsonObject addContact(JsonObject a, String name, String phone) {
		if (name.isEmpty() || phone.isEmpty()) return error("请填写联系人姓名和电话");
		JsonObject c = obj("id", newId(), "agencyId", str(a, "id"), "name", name, "phone", phone);
		contacts.add(c);
		return ok(c);
	}

	/** Online drivers of the area seating loadAmt; "normal" applies the json filters, "good" puts the best rated first. */
	private JsonObject driverList(Map<String, String> p) {
		if (!arg(p, "loadAmt").matches("-?\\d{0,9}")) return error("乘车人数格式错误");
		int loadAmt = intOf(p.get("loadAmt"));
		JsonObject q = "normal".equals(p.get("listType")) && !arg(p, "json").isEmpty() ? parse(p.get("json")) : new JsonObject();
		if (q == null) return error("筛选条件格式错误");
		JsonArray found = new JsonArray();
		try {
			for (JsonElement e : filter(drivers, "areaId", arg(p, "areaId"))) {
				JsonObject d = e.getAsJsonObject();
				boolean fits = d.get("online").getAsInt() == 1 && d.get("vehicleLoadAmt").getAsInt() >= loadAmt
						&& inRange(str(q, "offerPrice"), price(d, arg(p, "orderType")));
				for (String t : new String[]{arg(p, "vehicleType"), str(q, "vehicleType")}) fits &= t.isEmpty() || t.equals(str(d, "vehicleType"));
				for (String f : new String[]{"driverYears", "age", "vehicleVal"}) fits &= inRange(str(q, f), str(d, f));
				if (fits) found.add(d);
			}
		} catch (NumberFormatException e) {
			return error("筛选条件格式错误");
		}
		if ("good".equals(p.get("listType"))) {
			found.asList().sort(Comparator.comparingDouble(d -> -d.getAsJsonObject().get("estimatePoint").getAsDouble()));
		}
		return ok(page(found, p));
	}

	/** Whether value is in a "min-max" range (min inclusive, max exclusive, either may be empty); "" = any. */
	private static boolean inRange(String range, String value) {
		if (range.isEmpty() || value.isEmpty()) return range.isEmpty();
		String[] mm = range.split("-", -1);
		double v = Double.parseDouble(value);
		return (mm[0].isEmpty() || v >= Double.parseDouble(mm[0])) && (mm.length < 2 || mm[1].isEmpty() || v < Double.parseDouble(mm[1]));
	}

	/** The driver's price for an order type (air: offerPriceAir, railway: offerPriceRailway ...). */
	private static String price(JsonObject driver, String type) {
		return type.isEmpty() ? "" : str(driver, "offerPrice" + Character.toUpperCase(type.charAt(0)) + type.substring(1));
	}

	private JsonObject createOrder(JsonObject o) {
		if (o == null) return error("订单格式错误");
		if (find(agencies, "id", str(o, "agencyId")) == null) return sessionEnd();
		JsonObject d = find(drivers, "id", str(o, "driverId"));
		if (d == null) return error("司机不存在");
		if (price(d, str(o, "orderType")).isEmpty()) return error("订单类型错误");
		put(o, "id", newId(), "createDate", now(), "beEstimate", 0, "beEstimateAgency", 0, "estimatePoint", null, "orderState", 1);
		orders.add(complete(o));
		return ok(o);
	}

	/** Derives an order's fields (new or seeded) from its agency, driver, dates and spots (objects or ids). */
	private JsonObject complete(JsonObject o) {
		JsonObject d = find(drivers, "id", str(o, "driverId"));
		String price = price(d, str(o, "orderType"));
		int days;
		try { // beginDate to endDate (yyyy-MM-dd...) counted inclusively, at least 1
			days = (int) Math.max(1, LocalDate.parse(str(o, "endDate").substring(0, 10)).toEpochDay()
					- LocalDate.parse(str(o, "beginDate").substring(0, 10)).toEpochDay() + 1);
		} catch (RuntimeException e) {
			days = 1;
		}
		put(o, "orderNo", "JY" + str(o, "createDate").substring(0, 10).replace("-", "") + str(o, "id"),
				"agencyName", str(find(agencies, "id", str(o, "agencyId")), "agencyName"), "travelDays", days, "offerPrice", price,
				"orderAmt", new BigDecimal(price).multiply(BigDecimal.valueOf(days)).stripTrailingZeros().toPlainString(),
				"orderQty", String.valueOf(intOf(str(o, "travelAdultQty")) + intOf(str(o, "travelChildrenQty"))));
		for (String f : new String[]{"fullName", "headPhoto", "driverYears", "age"}) o.addProperty(f, str(d, f));
		JsonArray chosen = new JsonArray();
		if (o.get("scenicSpots") instanceof JsonArray list) {
			for (JsonElement s : list) chosen.add(s.isJsonPrimitive() ? find(spots, "id", s.getAsString()) : s);
		}
		o.add("scenicSpots", chosen);
		return o;
	}

	/** The agency's orders in state (0 all), newest first; a row has the spots' names as one text. */
	private JsonObject orderList(JsonObject a, int state, Map<String, String> p) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : filter(orders, "agencyId", str(a, "id"))) {
			if (state != 0 && state(e.getAsJsonObject()) != state) continue;
			JsonObject row = e.getAsJsonObject().deepCopy();
			StringJoiner names = new StringJoiner("、");
			row.getAsJsonArray("scenicSpots").forEach(s -> {
				if (s.isJsonObject()) names.add(str(s.getAsJsonObject(), "name"));
			});
			row.addProperty("scenicSpots", names.toString());
			rows.add(row);
		}
		Collections.reverse(rows.asList()); // orders are kept oldest first
		return ok(page(rows, p));
	}

	private static JsonObject move(JsonObject o, int from, int to, String refusal, String done) {
		if (state(o) != from) return error(refusal);
		return answer(1, done, put(o, "orderState", to));
	}

	/** Rates a done, unrated order: the mean of the three points, also averaged into the driver's rating. */
	private JsonObject evaluate(JsonObject o, Map<String, String> p) {
		if (state(o) != 3 || o.get("beEstimateAgency").getAsInt() == 1) return error("订单状态不允许评价");
		double point = 0;
		try {
			for (String f : new String[]{"ontimePoint", "attitudePoint", "impressionPoint"}) point += Double.parseDouble(p.get(f)) / 3;
		} catch (RuntimeException e) {
			return error("请为司机评分");
		}
		JsonObject d = find(drivers, "id", str(o, "driverId"));
		int n = d.get("estimateQty").getAsInt();
		put(d, "estimatePoint", String.format(Locale.ROOT, "%.1f", (d.get("estimatePoint").getAsDouble() * n + point) / (n + 1)),
				"estimateQty", n + 1);
		return answer(1, "评价成功", put(o, "beEstimateAgency", 1, "estimatePoint", (float) point, "estimateRmk", arg(p, "rmk")));
	}

	private JsonObject addFeedback(JsonObject a, String content) {
		if (content.isEmpty()) return error("请输入反馈内容");
		feedback.add(obj("agencyId", str(a, "id"), "content", content, "createDate", now()));
		return answer(1, "提交成功", "");
	}

	// ---- helpers ----

	/** then(the row whose field is value), or the missing answer. */
	private static JsonObject with(JsonArray rows, String field, String value, JsonObject missing, Function<JsonObject, JsonObject> then) {
		JsonObject row = find(rows, field, value);
		return row == null ? missing : then.apply(row);
	}

	private JsonObject withAgency(Map<String, String> p, Function<JsonObject, JsonObject> then) {
		return with(agencies, "id", arg(p, "agencyId"), sessionEnd(), then);
	}

	/** The order named by serialNo; when agencyId (or userId) is sent it must own the order. */
	private JsonObject withOrder(Map<String, String> p, Function<JsonObject, JsonObject> then) {
		String owner = p.getOrDefault("agencyId", p.get("userId"));
		return with(orders, "id", arg(p, "serialNo"), error("订单不存在"),
				o -> owner == null || owner.equals(str(o, "agencyId")) ? then.apply(o) : error("订单不存在"));
	}

	/** Page nextPage (0-based) of pageSize rows (10 when not sent). */
	private static JsonArray page(JsonArray all, Map<String, String> p) {
		int page = intOf(p.get("nextPage")), size = intOf(p.getOrDefault("pageSize", "10"));
		JsonArray out = new JsonArray();
		for (int i = page * size; i >= 0 && i < all.size() && i < (page + 1) * size; i++) out.add(all.get(i));
		return out;
	}

	private static JsonArray filter(JsonArray rows, String field, String value) {
		JsonArray out = new JsonArray();
		rows.asList().stream().filter(e -> value.equals(str(e.getAsJsonObject(), field))).forEach(out::add);
		return out;
	}

	private static JsonObject find(JsonArray rows, String field, String value) {
		JsonArray found = filter(rows, field, value);
		return found.isEmpty() ? null : found.get(0).getAsJsonObject();
	}

	private static List<JsonObject> copies(JsonArray rows) {
		return new ArrayList<>(rows.deepCopy().asList().stream().map(JsonElement::getAsJsonObject).toList());
	}

	/** A field as text, "" when missing or null. */
	private static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String arg(Map<String, String> p, String name) {
		return p.getOrDefault(name, "");
	}

	private static int state(JsonObject order) {
		return order.get("orderState").getAsInt();
	}

	private static JsonObject parse(String json) {
		try {
			return JsonParser.parseString(json).getAsJsonObject();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static int intOf(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	/** Sets name, value pairs (texts, numbers, JSON elements, null) on o; returns o. */
	private static JsonObject put(JsonObject o, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(pairs[i + 1]));
		}
		return o;
	}

	private static JsonObject obj(Object... pairs) {
		return put(new JsonObject(), pairs);
	}

	/** One answer: respCode 0 error, 1 success, 101 session end; data a JSON value or text. */
	private static JsonObject answer(int code, String msg, Object data) {
		return obj("respCode", code, "respMsg", msg, "respData", data);
	}

	private static JsonObject ok(Object data) {
		return answer(1, "成功", data);
	}

	private static JsonObject error(String msg) {
		return answer(0, msg, null);
	}

	private static JsonObject sessionEnd() {
		return answer(101, "登录已失效，请重新登录", null);
	}
}

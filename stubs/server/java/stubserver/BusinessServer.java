// Stand-in for the app's business server (ServerUrls' API and file hosts): a small HTTP server on
// 127.0.0.1 with an ephemeral port that serves every path of ApiRequests, /zimg/upload and the
// uploaded files under /file/. Data and rules live in ServerState, seeded fresh on each start.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessServer {

    private final HttpServer http;
    private final ServerState state = new ServerState();

    private BusinessServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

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
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    /** Lets credit payments succeed (true) or answer "支付未完成" (false, the default). */
    public void grantPayments(boolean granted) {
        state.grantPayments(granted);
    }

    /** A copy of the agency (UserVo fields) with this phone, or null. */
    public JsonObject agencyByPhone(String phone) {
        return state.agencyByPhone(phone);
    }

    /** Copies of the agency's orders (TravelOrderVO fields plus orderState 1 unpaid, 2 ongoing, 3 done, 4 cancelled). */
    public List<JsonObject> ordersOf(String agencyId) {
        return state.ordersOf(agencyId);
    }

    /** Copies of the feedback received: agencyId, content, createDate. */
    public List<JsonObject> feedback() {
        return state.feedback();
    }

    public int noticeCount() {
        return state.noticeCount();
    }

    /** The bytes stored under an uploaded (or seeded) file key, or null. */
    public byte[] file(String key) {
        return state.file(key);
    }

    public static void main(String[] args) throws IOException {
        BusinessServer server = new BusinessServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API host: " + server.apiHost());
        System.out.println("File host: " + server.fileHost());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/file/")) {
                serveFile(ex, path.substring("/file/".length()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String json;
            if (type != null && type.startsWith("multipart/form-data")) {
                List<String> keys = new ArrayList<>();
                parseMultipart(body, boundary(type), params, keys);
                json = "/zimg/upload".equals(path) ? upload(keys) : state.respond(path, params, fileHost());
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
                json = "/zimg/upload".equals(path) ? upload(new ArrayList<>()) : state.respond(path, params, fileHost());
            }
            if (json == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        "{\"respCode\":0,\"respMsg\":\"接口不存在\",\"respData\":null}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    "{\"respCode\":0,\"respMsg\":\"服务器错误\",\"respData\":null}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String upload(List<String> keys) {
        JsonObject body = new JsonObject();
        body.addProperty("respCode", keys.isEmpty() ? 0 : 1);
        body.addProperty("respMsg", keys.isEmpty() ? "未收到文件" : "上传成功");
        body.addProperty("respData", keys.isEmpty() ? null : String.join(",", keys));
        return body.toString();
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] bytes = state.file(URLDecoder.decode(key, StandardCharsets.UTF_8));
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String k = key.toLowerCase();
        String type = k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif"
                : k.endsWith(".webp") ? "image/webp" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Splits a multipart body: text parts become params, file parts are stored and their keys collected. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<String> keys) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2); // CRLF before delimiter
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                int dot = filename.lastIndexOf('.');
                String ext = dot < 0 ? "jpg" : filename.substring(dot + 1).toLowerCase();
                keys.add(state.storeFile(ext, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    String v = part.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

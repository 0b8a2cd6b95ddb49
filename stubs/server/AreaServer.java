// Stands in for the project-area server that the app talks to (with its area list, upload service,
// update service and the guide-card site): runs in-process on 127.0.0.1, seeded from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class AreaServer {
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer: a page or a file. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    JsonObject db;
    File files;
    HttpServer http;
    ExecutorService pool;

    public static AreaServer start() {
        try {
            AreaServer s = new AreaServer();
            InputStream in = AreaServer.class.getResourceAsStream("/server/data.json");
            s.db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            s.files = Files.createTempDirectory("area-files").toFile();
            JsonObject data = s.db.getAsJsonObject("fileData");
            for (JsonElement name : s.db.getAsJsonArray("files")) {
                String n = name.getAsString();
                Files.write(new File(s.files, n).toPath(), Base64.getDecoder().decode(data.get(n.substring(n.lastIndexOf('.') + 1)).getAsString()));
            }
            s.routes();
            QuestionnaireApi.install(s);
            EnforceApi.install(s);
            GuideApi.install(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "area-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] list = files.listFiles();
        if (list != null) {
            for (File f : list) {
                f.delete();
            }
        }
        files.delete();
    }

    /** The verification code last sent to a phone (there is no SMS here). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The live data tree, for tests that check what the app stored. */
    public JsonObject data() {
        return db;
    }

    void on(String route, Route r) {
        routes.put(route, r);
    }

    void routes() {
        on("POST /rest/authenticate", r -> {
            String[] credentials = new String[0];
            String auth = r.header("Authorization");
            if (auth.startsWith("Basic ")) {
                credentials = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            }
            JsonObject u = credentials.length == 2 ? find("users", "account", credentials[0]) : null;
            if (u == null || !stringOf(u, "password").equals(credentials[1])) {
                return obj("code", 1, "message", "Bad credentials");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, credentials[0]);
            long exp = System.currentTimeMillis() / 1000 + 7200;
            return ok(obj("accessToken", obj("token", token, "exp", exp),
                    "refreshToken", obj("token", UUID.randomUUID().toString().replace("-", ""))));
        });
        on("GET /rest/rolesAndMenus", r -> ok(obj("user", pick(r.user, "id", "name", "account", "gender", "phone", "position", "department", "idNo", "resourceCode"),
                "roles", list(obj("code", stringOf(r.user, "role"))), "ossKey", "oss-" + stringOf(r.user, "account"))));
        on("GET /rest/projectArea/list", r -> {
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject a : rows("areas")) {
                JsonObject row = a.deepCopy();
                row.addProperty("IP", "127.0.0.1");
                row.addProperty("PORT", "" + http.getAddress().getPort());
                areas.add(row);
            }
            return all(areas);
        });
        on("GET /api/verificationCode", r -> {
            if (!r.param("phone").matches("1\\d{10}")) {
                return fail("请输入正确的手机号码");
            }
            codes.put(r.param("phone"), String.format("%06d", random.nextInt(1000000)));
            return obj("code", 0, "message", "验证码已发送");
        });
        on("POST /api/checkVerificationCode", r -> codeOk(r.param("phone"), r.param("code")) ? obj("code", 0, "message", "验证成功") : fail("验证码错误"));
        on("POST /rest/modifyPassword", r -> {
            if (!codeOk(stringOf(r.user, "phone"), r.param("code"))) {
                return fail("验证码错误");
            }
            if (r.param("password").length() < 6 || r.param("password").length() > 12) {
                return fail("密码长度为6-12位");
            }
            r.user.addProperty("password", r.param("password"));
            codes.remove(stringOf(r.user, "phone"));
            return obj("code", 0, "message", "密码修改成功");
        });
        on("POST /rest/modifyPhone", r -> {
            if (!codeOk(stringOf(r.user, "phone"), r.param("code"))) {
                return fail("验证码错误");
            }
            if (!r.param("phone").matches("1\\d{10}")) {
                return fail("请输入正确的手机号码");
            }
            if (find("users", "phone", r.param("phone")) != null) {
                return fail("该手机号已绑定其他账号");
            }
            codes.remove(stringOf(r.user, "phone"));
            r.user.addProperty("phone", r.param("phone"));
            return obj("code", 0, "message", "修改成功");
        });
        on("GET /rest/notice", r -> page(r, filter(rows("notices"), n -> has(r.param("title"), n, "title"))
                .stream().map(n -> pick(n, "id", "title")).collect(Collectors.toList())));
        on("GET /rest/noticeInfo", r -> {
            JsonObject n = find("notices", "id", r.param("id"));
            if (n == null) {
                return fail("公告不存在");
            }
            n.addProperty("read", intOf(n, "read") + 1);
            return ok(n);
        });
        on("GET /rest/region/all", r -> all(rows("regions")));
        on("GET /rest/pattern/query-all", r -> all(rows("patterns")));
        on("GET /api/logoAndBanner", r -> new JsonPrimitive("/file/banner.png"));
        on("POST /file/upload", r -> {
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> f : r.files()) {
                String name = UUID.randomUUID().toString().substring(0, 8) + "-" + f.getKey().replaceAll("[^\\w.-]", "_");
                Files.write(new File(files, name).toPath(), f.getValue());
                urls.add(url() + "/file/" + name);
            }
            return urls.size() == 0 ? fail("没有上传的文件") : obj("code", 0, "message", "上传成功", "data", urls);
        });
        on("GET /appserives/Services.aspx", r -> {
            JsonObject v = db.getAsJsonObject("version");
            return ok(obj("versionCode", intOf(v, "versionCode"), "versionName", stringOf(v, "versionName"),
                    "url", "/file/" + stringOf(v, "apk"), "content", stringOf(v, "content")));
        });
        on("GET /public/guide/detail.html", r -> {
            JsonObject g = find("guides", "no", r.param("content"));
            String body = g == null ? "<p>未查询到该导游证信息</p><p><span>导游证号:" + esc(r.param("content")) + "</span><span>导游级别:无</span></p>"
                    : "<p>姓名:" + esc(stringOf(g, "name")) + "</p><p><span>导游证号:" + esc(stringOf(g, "no")) + "</span><span>导游级别:" + esc(stringOf(g, "level"))
                    + "</span></p><p>有效期至:" + esc(stringOf(g, "valiTime")) + "</p><p>所属机构:" + esc(stringOf(g, "agency")) + "</p>";
            return html("<h3>全国导游之家 · 电子导游证</h3>" + body);
        });
    }

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex);
            Object out;
            synchronized (this) {
                Route route = routes.get(ex.getRequestMethod() + " " + path);
                String auth = r.header("Authorization");
                String account = auth.startsWith("Bearer ") ? sessions.get(auth.substring(7).trim()) : null;
                r.user = account == null ? null : find("users", "account", account);
                if (path.startsWith("/rest/") && r.user == null && !path.equals("/rest/authenticate") && !path.equals("/rest/projectArea/list")) {
                    out = new Raw(401, "application/json; charset=utf-8", "{\"code\":401,\"message\":\"未登录或登录已过期\"}".getBytes(StandardCharsets.UTF_8));
                } else if (route != null) {
                    out = route.handle(r);
                } else if (path.startsWith("/file/") && !path.contains("..") && new File(files, path.substring(6)).isFile()) {
                    File f = new File(files, path.substring(6));
                    String type = Files.probeContentType(f.toPath());
                    out = new Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                } else {
                    out = new Raw(404, "application/json; charset=utf-8", "{\"code\":404,\"message\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
                }
            }
            if (out instanceof JsonElement) {
                String json = GSON.toJson((JsonElement) out).replace("\"/file/", "\"" + url() + "/file/").replace(",/file/", "," + url() + "/file/");
                out = new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
            send(ex, (Raw) out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, new Raw(500, "application/json; charset=utf-8", GSON.toJson(obj("code", 500, "message", e.toString())).getBytes(StandardCharsets.UTF_8)));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    // data tree

    List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : rows(name)) {
            if (stringOf(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    JsonObject add(String name, JsonObject row) {
        int id = 0;
        for (JsonObject o : rows(name)) {
            id = Math.max(id, intOf(o, "id"));
        }
        row.addProperty("id", id + 1);
        db.getAsJsonArray(name).add(row);
        return row;
    }

    /** The name of a region code, with its parents: 四川省成都市锦江区. */
    String regionName(String code) {
        return regionName(db.getAsJsonArray("regions"), code, "");
    }

    static String regionName(JsonArray list, String code, String prefix) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (stringOf(o, "region").equals(code)) {
                return prefix + stringOf(o, "name");
            }
            String found = o.has("sub") ? regionName(o.getAsJsonArray("sub"), code, prefix + stringOf(o, "name")) : "";
            if (!found.isEmpty()) {
                return found;
            }
        }
        return "";
    }

    // answers

    static JsonObject ok(Object data) {
        return obj("code", 0, "message", "成功", "data", data);
    }

    static JsonObject fail(String message) {
        return obj("code", 1, "message", message);
    }

    static JsonObject all(List<JsonObject> rows) {
        return obj("code", 0, "message", "成功", "datas", rows, "page", obj("currPage", 1, "totalPage", 1, "pageSize", rows.size(), "totalCount", rows.size(), "total", rows.size()));
    }

    static JsonObject page(Req r, List<JsonObject> rows) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int curr = Math.max(1, r.intParam("currPage", 1));
        int from = Math.min(rows.size(), (curr - 1) * size);
        return obj("code", 0, "message", "成功", "datas", rows.subList(from, Math.min(rows.size(), from + size)),
                "page", obj("currPage", curr, "totalPage", (rows.size() + size - 1) / size, "pageSize", size, "totalCount", rows.size(), "total", rows.size()));
    }

    static Raw html(String body) {
        return new Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // JSON helpers

    static String stringOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(stringOf(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(tree(o));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], tree(kv[k + 1]));
        }
        return o;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        java.util.Collections.addAll(l, items);
        return l;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                p.add(k, o.get(k).deepCopy());
            }
        }
        return p;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    /** True when the wanted value is empty or equal. */
    static boolean eq(String want, String have) {
        return want.isEmpty() || want.equals(have);
    }

    /** True when the wanted text is empty or one of the keys contains it. */
    static boolean has(String want, JsonObject o, String... keys) {
        for (String k : keys) {
            if (stringOf(o, k).contains(want)) {
                return true;
            }
        }
        return want.isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** One request: the query and form parameters merged, the multipart files, the logged-in user. */
    static class Req {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
            parse(ex.getRequestURI().getRawQuery());
            if (header("Content-Type").startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // "?phone=&phone=138..." keeps the filled one
                if (!v.isEmpty() || !params.containsKey(k)) {
                    params.put(k, v);
                }
            }
        }

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int intParam(String key, int otherwise) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String me() {
            return stringOf(user, "id");
        }

        /** The files of a multipart body, with their file names. */
        List<Map.Entry<String, byte[]>> files() {
            List<Map.Entry<String, byte[]>> files = new ArrayList<>();
            String type = header("Content-Type");
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return files;
            }
            String body = new String(this.body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("filename=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String file = new String(part.substring(name + 10, part.indexOf('"', name + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                files.add(new java.util.AbstractMap.SimpleEntry<>(file.isEmpty() ? "file" : file, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return files;
        }
    }
}

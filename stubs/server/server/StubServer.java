// Stands in for the app's backend: an HTTP server on 127.0.0.1 answering /api/<name> from the Store.
package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
    private static final String DATA = System.getProperty("dxxr.server.data", "stubs/server/data");
    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(new File(DATA), "http://127.0.0.1:" + port());
        ContentApi.register(this);
        UserApi.register(this);
        LogApi.register(this);
        UploadApi.register(this);
        MediaVoteApi.register(this);
        PersonalApi.register(this);
        CommunityApi.register(this);
        AccountApi.register(this);
        ServicesApi.register(this);
        GovernmentApi.register(this);
        ArticleApi.register(this);
        MediaApi.register(this);
        LifeApi.register(this);
        MyApi.register(this);
        HomeApi.register(this);
        http.createContext("/", this::handle);
        http.createContext("/uploads/", UploadApi::serve);
        http.createContext("/draw/", StubServer::file);
        http.createContext("/pictures/", StubServer::file);
    }

    /** Starts a server on the port (0: a free one) with the seed data. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("stub server listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** Answers the API name (the part after /api/, or the "app" parameter at /) with the handler's reply as JSON. */
    void route(String name, Function<Req, Object> handler) {
        routes.put(name, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/api/") ? path.substring(5) : req.get("app");
            Function<Req, Object> h = name == null ? null : routes.get(name);
            if (h == null) {
                status = 404;
                reply = fail(404, "no such api: " + path);
            } else {
                synchronized (this) {
                    reply = h.apply(req);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = fail(500, String.valueOf(e));
        }
        byte[] body = Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /<folder>/<name>: the file from that folder beside the data folder (the draw page, the pictures), or 404. */
    static void file(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        File dir = new File(new File(DATA).getAbsoluteFile().getParentFile(), path[1]);
        File f = new File(dir, path[path.length - 1]);
        byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        ex.getResponseHeaders().set("Content-Type", f.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    // ---- replies

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", "成功");
        return m;
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The page pageNoNum (from 1) of pageSizeNum items (default 10) as list, with page.total. */
    static Map<String, Object> paged(List<Map<String, Object>> all, Req r) {
        int size = Math.max(1, r.num("pageSizeNum", 10));
        long from = (long) (Math.max(1, r.num("pageNoNum", 1)) - 1) * size;
        int start = (int) Math.min(all.size(), from);
        int end = (int) Math.min(all.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("pageNoNum", from / size + 1);
        page.put("pageSizeNum", size);
        Map<String, Object> m = ok("list", new ArrayList<>(all.subList(start, end)));
        m.put("page", page);
        return m;
    }

    // ---- sessions

    /** The user whose session the request's userToken names, or null. */
    Map<String, Object> user(Req r) {
        Map<String, Object> session = store.one("sessions", "userToken", r.get("userToken"));
        return session == null ? null : store.one("users", "userId", Store.s(session.get("userId")));
    }

    /** Opens a session for the user with the phone number and returns its userToken (null: no such user). */
    public synchronized String createSession(String phone) {
        Map<String, Object> u = store.one("users", "phone", phone);
        if (u == null) {
            return null;
        }
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("userToken", UUID.randomUUID().toString().replace("-", ""));
        session.put("userId", u.get("userId"));
        store.add("sessions", session);
        return (String) session.get("userToken");
    }

    // ---- logs, readable by tests

    public synchronized List<Map<String, String>> visitLogs() {
        return texts(store.list("visitLogs"));
    }

    public synchronized List<Map<String, String>> watchLogs() {
        return texts(store.list("watchLogs"));
    }

    private static List<Map<String, String>> texts(List<Map<String, Object>> items) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            Map<String, String> t = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                t.put(e.getKey(), Store.s(e.getValue()));
            }
            out.add(t);
        }
        return out;
    }
}

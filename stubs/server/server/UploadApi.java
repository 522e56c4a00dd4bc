// Stands in for the app's backend: stores uploaded files in memory and serves them back by URL.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

class UploadApi {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.route("upload_image", r -> {
            Req.Upload f = r.files.get("file");
            if (f == null || f.data.length == 0) {
                return StubServer.fail(0, "没有文件");
            }
            return StubServer.ok("data", java.util.Collections.singletonMap("url", save(s, f)));
        });
    }

    /** Keeps the file and gives the URL it is served back at. */
    static String save(StubServer s, Req.Upload f) {
        String name = FILES.size() + 1 + "_" + f.name.replaceAll("[^A-Za-z0-9._-]", "");
        FILES.put(name, f.data);
        return "http://127.0.0.1:" + s.port() + "/uploads/" + name;
    }

    /** GET /uploads/<name>: the stored bytes, or 404. */
    static void serve(HttpExchange ex) throws IOException {
        byte[] data = FILES.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
        ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (data != null) {
                out.write(data);
            }
        }
    }
}

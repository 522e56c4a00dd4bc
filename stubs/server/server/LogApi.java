// Stands in for the app's backend: visit and watch-time statistics.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class LogApi {

    static void register(StubServer s) {
        s.route("visitLogSave", r -> save(s, r, "visitLogs"));
        s.route("watchlogSave", r -> save(s, r, "watchLogs"));
    }

    /** Stores the request's parameters with the time and, with a session, the user. */
    private static Map<String, Object> save(StubServer s, Req r, String collection) {
        Map<String, Object> entry = new LinkedHashMap<>(r.params);
        Map<String, Object> u = s.user(r);
        if (u != null) {
            entry.put("userId", u.get("userId"));
        }
        entry.put("time", System.currentTimeMillis());
        s.store.add(collection, entry);
        return StubServer.ok();
    }
}

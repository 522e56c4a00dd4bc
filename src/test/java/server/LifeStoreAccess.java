// For the life-circle tests: the server stand-in's stored collections.
package server;

import java.util.List;
import java.util.Map;

public final class LifeStoreAccess {

    public static List<Map<String, Object>> where(StubServer s, String name, String key, String value) {
        synchronized (s) {
            return s.store.where(name, key, value);
        }
    }
}

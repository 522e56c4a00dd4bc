// Stands in for the app's backend: in-memory collections seeded from the JSON files of the data folder.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

public class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();

    /** Collection name (data file name without ".json") to its items. */
    private final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();

    /** Reads the data folder; "${server}" in a seed file stands for the server's own address. */
    Store(File dir, String address) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir.getAbsolutePath());
        }
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${server}", address);
            List<Map<String, Object>> items = GSON.fromJson(text,
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            data.put(f.getName().substring(0, f.getName().length() - 5), items);
        }
    }

    /** The live list of a collection (created empty when there is none). */
    public List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> l = data.get(name);
        if (l == null) {
            l = new ArrayList<>();
            data.put(name, l);
        }
        return l;
    }

    /** Items whose key has the value (compared as text); a null value matches every item. */
    public List<Map<String, Object>> where(String name, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list(name)) {
            if (value == null || value.equals(s(m.get(key)))) {
                out.add(m);
            }
        }
        return out;
    }

    public Map<String, Object> one(String name, String key, String value) {
        List<Map<String, Object>> l = where(name, key, value);
        return value == null || l.isEmpty() ? null : l.get(0);
    }

    /** One more than the largest number under key in the collection. */
    public long nextId(String name, String key) {
        long max = 0;
        for (Map<String, Object> m : list(name)) {
            max = Math.max(max, n(m.get(key)));
        }
        return max + 1;
    }

    public Map<String, Object> add(String name, Map<String, Object> item) {
        list(name).add(item);
        return item;
    }

    /** A value as text: whole numbers without ".0", null as null. */
    public static String s(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? null : String.valueOf(v);
    }

    public static long n(Object v) {
        try {
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Comparator<Map<String, Object>> byNum(String key) {
        return Comparator.comparingLong(m -> n(m.get(key)));
    }

    public static Comparator<Map<String, Object>> byText(String key) {
        return Comparator.comparing(m -> String.valueOf(m.get(key)));
    }

    /** A shallow copy without the given keys. */
    public static Map<String, Object> without(Map<String, Object> m, String... keys) {
        Map<String, Object> c = new LinkedHashMap<>(m);
        for (String k : keys) {
            c.remove(k);
        }
        return c;
    }
}

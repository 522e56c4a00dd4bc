// Stands in for the app's backend: articles, columns, the home page and link lists.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ContentApi {

    static void register(StubServer s) {
        Store db = s.store;

        // Articles of a node (nodeId, or the column with that number) or of a topic (specialId);
        // p1 filters the placing, sequence "D" orders by reads, otherwise newest first.
        s.route("ARTICLE_LIST", r -> {
            String nodeId = r.get("nodeId");
            if (r.get("number") != null) {
                Map<String, Object> c = db.one("columns", "number", r.get("number"));
                nodeId = c == null ? "" : Store.s(c.get("id"));
            }
            return StubServer.paged(articles(db, nodeId, r.get("specialId"), r.get("p1"), r.get("sequence")), r);
        });

        s.route("ARTICLE_LIST_TEXT", r -> {
            String text = r.get("text", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : articles(db, null, null, null, r.get("sequence"))) {
                if (String.valueOf(a.get("title")).contains(text)) {
                    found.add(a);
                }
            }
            return StubServer.paged(found, r);
        });

        // One article with its text; each call counts one read.
        s.route("ARTICLE_DETAILS", r -> {
            Map<String, Object> a = db.one("articles", "id", r.get("infoId"));
            if (a == null) {
                return StubServer.fail(0, "文章不存在");
            }
            a.put("views", Store.n(a.get("views")) + 1);
            return StubServer.ok("data", new LinkedHashMap<>(a));
        });

        s.route("columnList", r -> StubServer.ok("list", columns(s, r, r.get("parentColumnId"))));

        s.route("columnDetail", r -> {
            Map<String, Object> c = db.one("columns", "id", r.get("nodeId"));
            return c == null ? StubServer.fail(0, "栏目不存在") : StubServer.ok("data", column(s, r, c));
        });

        // The home page: each stored section names the list it takes its items from.
        s.route("INDEX_HOME", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> sec : db.list("sections")) {
                String kind = Store.s(sec.get("kind"));
                int size = (int) Store.n(sec.get("size"));
                Object items;
                if ("columns".equals(kind)) {
                    items = columns(s, r, Store.s(sec.get("parentColumnId")));
                } else if ("specials".equals(kind)) {
                    items = first(db.list("specials"), size);
                } else if ("vods".equals(kind)) {
                    items = vodGroup(db, Store.s(sec.get("typeId")));
                } else {
                    items = first(articles(db, Store.s(sec.get("nodeId")), null, Store.s(sec.get("p1")), null), size);
                }
                data.put(Store.s(sec.get("name")), items);
            }
            return StubServer.ok("data", data);
        });

        // Links of one place in the app (number).
        s.route("info", r -> {
            List<Map<String, Object>> ads = db.where("ads", "number", r.get("number", ""));
            ads.sort(Store.byNum("sort"));
            return StubServer.ok("list", ads);
        });
    }

    static List<Map<String, Object>> articles(Store db, String nodeId, String specialId, String p1, String sequence) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : db.list("articles")) {
            if ((nodeId == null || nodeId.equals(Store.s(a.get("nodeId"))))
                    && (specialId == null || specialId.equals(Store.s(a.get("specialId"))))
                    && (p1 == null || p1.equals(Store.s(a.get("p1"))))) {
                out.add(Store.without(a, "text"));
            }
        }
        Comparator<Map<String, Object>> order = "D".equals(sequence) ? Store.byNum("views") : Store.byText("publishDate");
        out.sort(order.thenComparing(Store.byNum("id")).reversed());
        return out;
    }

    /** Child columns of a parent, in their order; with a session each says whether the user subscribes. */
    static List<Map<String, Object>> columns(StubServer s, Req r, String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.store.where("columns", "parentId", parentId == null ? "" : parentId)) {
            out.add(column(s, r, c));
        }
        out.sort(Store.byNum("sort").thenComparing(Store.byNum("id")));
        return out;
    }

    static Map<String, Object> column(StubServer s, Req r, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        Map<String, Object> user = s.user(r);
        if (user != null) {
            boolean subscribed = false;
            for (Map<String, Object> sub : s.store.where("subscriptions", "userId", Store.s(user.get("userId")))) {
                subscribed |= Store.s(c.get("id")).equals(Store.s(sub.get("nodeId")));
            }
            out.put("subscriptionidStatus", subscribed ? "Y" : "N");
        }
        return out;
    }

    /** A video group: its subjects with their cases. */
    static Map<String, Object> vodGroup(Store db, String typeId) {
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (Map<String, Object> v : db.where("vods", "typeId", typeId)) {
            Map<String, Object> m = new LinkedHashMap<>(v);
            List<Map<String, Object>> cases = db.where("cases", "subjectId", Store.s(v.get("subjectId")));
            cases.sort(Store.byNum("caseId"));
            m.put("caseInfoList", cases);
            subjects.add(m);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("typeId", typeId);
        group.put("vodData", subjects);
        return group;
    }

    static List<Map<String, Object>> first(List<Map<String, Object>> l, int size) {
        return new ArrayList<>(l.subList(0, size <= 0 ? l.size() : Math.min(size, l.size())));
    }
}

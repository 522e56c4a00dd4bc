// Stands in for the app's backend: complaints (filing, review, replies, the departments' ranking),
// service hotlines, officials, an account's news and column subscriptions.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GovernmentApi {
    private static final long DAY = 24L * 3600 * 1000;
    /** Ranking periods by the app's type: year, month, week, day. */
    private static final int[] PERIOD_DAYS = {365, 30, 7, 1};

    static void register(StubServer s) {
        Store db = s.store;
        // Seeded complaints give their times as days before the server started.
        for (Map<String, Object> c : db.list("complaints")) {
            if (c.containsKey("daysAgo")) {
                c.put("createTime", time(c.remove("daysAgo")));
            }
            if (c.containsKey("replyDaysAgo")) {
                c.put("auditFinishTime", time(c.remove("replyDaysAgo")));
            }
        }

        // auditType "1" awaits review, "2" is accepted and awaits handling, "0" is replied.
        s.route("transactionSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            boolean named = "1".equals(r.get("anonymityType"));
            if (r.get("title", "").trim().isEmpty() || r.get("details", "").trim().isEmpty()
                    || db.one("departs", "id", r.get("orgId")) == null
                    || named && (r.get("name", "").isEmpty() || r.get("phone", "").isEmpty())) {
                return StubServer.fail(0, "请填写完整的投诉内容");
            }
            List<String> images = new ArrayList<>();
            for (String url : r.get("imagesImage", "").replaceAll("^\\[|\\]$", "").split(", ")) {
                if (!url.trim().isEmpty()) {
                    images.add(url.trim());
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", db.nextId("complaints", "id"));
            c.put("userId", u.get("userId"));
            c.put("orgId", Store.n(r.get("orgId")));
            c.put("title", r.get("title"));
            c.put("details", r.get("details"));
            c.put("name", named ? r.get("name") : "");
            c.put("phone", named ? r.get("phone") : "");
            c.put("images", images);
            c.put("createTime", time(0));
            c.put("auditType", "1");
            db.add("complaints", c);
            return StubServer.ok();
        });

        // Accepted complaints, with the session user's own ones still in review; newest first.
        s.route("transactionList", r -> {
            Map<String, Object> u = s.user(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.list("complaints")) {
                if (visible(c, u)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.get("id"));
                    m.put("title", c.get("title"));
                    m.put("department", depart(db, c));
                    m.put("createTime", c.get("createTime"));
                    m.put("beforeDate", PersonalApi.before(Store.s(c.get("createTime"))));
                    m.put("auditType", c.get("auditType"));
                    List<?> images = (List<?>) c.get("images");
                    m.put("imageTitle", images == null || images.isEmpty() ? "" : images.get(0));
                    out.add(m);
                }
            }
            out.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });

        s.route("transactionDetails", r -> {
            Map<String, Object> c = db.one("complaints", "id", r.get("Id"));
            if (c == null || !visible(c, s.user(r))) {
                return StubServer.fail(0, "投诉不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", c.get("title"));
            d.put("details", c.get("details"));
            d.put("createTime", c.get("createTime"));
            d.put("revertName", c.get("name"));
            d.put("department", depart(db, c));
            d.put("revertDetails", c.get("revertDetails"));
            d.put("auditFinishTime", c.get("auditFinishTime"));
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object url : (List<?>) c.get("images")) {
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("image", url);
                images.add(i);
            }
            d.put("images", images);
            return StubServer.ok("data", d);
        });

        // Departments by share of accepted complaints of the period replied to (classify 1), share of
        // replies the complainant was satisfied with (0), or the mean of both (2); highest first.
        s.route("feedbackRanking", r -> {
            int type = r.num("type", 0);
            long since = System.currentTimeMillis() - PERIOD_DAYS[type < 0 || type > 3 ? 0 : type] * DAY;
            int classify = r.num("classify", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> dep : db.list("departs")) {
                int all = 0, replied = 0, satisfied = 0;
                for (Map<String, Object> c : db.where("complaints", "orgId", Store.s(dep.get("id")))) {
                    if (!"1".equals(Store.s(c.get("auditType"))) && millis(c.get("createTime")) >= since) {
                        all++;
                        if ("0".equals(Store.s(c.get("auditType")))) {
                            replied++;
                            satisfied += Boolean.TRUE.equals(c.get("satisfied")) ? 1 : 0;
                        }
                    }
                }
                if (all > 0) {
                    double rate = (double) replied / all;
                    double happy = replied == 0 ? 0 : (double) satisfied / replied;
                    double p = classify == 0 ? happy : classify == 1 ? rate : (rate + happy) / 2;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", dep.get("id"));
                    m.put("name", dep.get("name"));
                    m.put("percentage", Math.round(p * 100) / 100.0);
                    out.add(m);
                }
            }
            out.sort((a, b) -> Double.compare((Double) b.get("percentage"), (Double) a.get("percentage")));
            return StubServer.paged(out, r);
        });

        s.route("telephoneList", r -> StubServer.paged(sorted(db.list("telephones")), r));
        s.route("POLITICAL_LIST", r -> StubServer.paged(sorted(db.list("officials")), r));

        // An account's news: articles of its column and of every column below it, newest first.
        s.route("listvillages", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<String> nodes = new ArrayList<>();
            nodes.add(r.get("nodeId", ""));
            for (int i = 0; i < nodes.size(); i++) {
                out.addAll(ContentApi.articles(db, nodes.get(i), null, null, null));
                for (Map<String, Object> c : db.where("columns", "parentId", nodes.get(i))) {
                    nodes.add(Store.s(c.get("id")));
                }
            }
            out.sort(Store.byText("publishDate").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });

        // status "Y" subscribes the session user to the column (code 9), "N" unsubscribes (code 10).
        s.route("subscriptionNodeSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (db.one("columns", "id", r.get("nodeId")) == null) {
                return StubServer.fail(0, "栏目不存在");
            }
            String userId = Store.s(u.get("userId"));
            db.list("subscriptions").removeIf(m -> userId.equals(Store.s(m.get("userId")))
                    && r.get("nodeId").equals(Store.s(m.get("nodeId"))));
            if (!"Y".equals(r.get("status"))) {
                return StubServer.fail(10, "退订成功");
            }
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("userId", u.get("userId"));
            sub.put("nodeId", Store.n(r.get("nodeId")));
            db.add("subscriptions", sub);
            return StubServer.fail(9, "订阅成功");
        });
    }

    /** Accepted complaints are public; one in review only to its author. */
    private static boolean visible(Map<String, Object> c, Map<String, Object> user) {
        return !"1".equals(Store.s(c.get("auditType")))
                || user != null && Store.s(user.get("userId")).equals(Store.s(c.get("userId")));
    }

    private static Object depart(Store db, Map<String, Object> c) {
        Map<String, Object> d = db.one("departs", "id", Store.s(c.get("orgId")));
        return d == null ? "" : d.get("name");
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(Store.byNum("sort"));
        return out;
    }

    private static String time(Object daysAgo) {
        long ago = (long) (((Number) daysAgo).doubleValue() * DAY);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago));
    }

    private static long millis(Object time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}

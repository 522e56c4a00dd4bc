// Stands in for the app's backend: comments (of articles, lives and circles), favourites, likes and
// related articles.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ArticleApi {

    static void register(StubServer s) {
        Store db = s.store;

        // A comment on infoId of type ("0" article, "1" circle, "2" live); a reply (parentId) takes
        // its comment's type and infoId when it names none.
        s.route("submitComment", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (r.get("text", "").trim().isEmpty()) {
                return StubServer.fail(0, "请输入评论内容");
            }
            Map<String, Object> parent = db.one("comments", "id", r.get("parentId", null));
            if (r.get("parentId", null) != null && parent == null) {
                return StubServer.fail(0, "评论不存在");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", db.nextId("comments", "id"));
            c.put("infoId", r.get("infoId", parent == null ? "" : Store.s(parent.get("infoId"))));
            c.put("type", r.get("type", parent == null ? "0" : Store.s(parent.get("type"))));
            c.put("parentId", parent == null ? "" : parent.get("id"));
            c.put("text", r.get("text"));
            c.put("userId", u.get("userId"));
            c.put("realName", u.get("realName"));
            c.put("avatar", u.get("icon"));
            c.put("ip", r.get("ip", ""));
            c.put("creationDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.put("time", System.currentTimeMillis());
            db.add("comments", c);
            return msg(StubServer.ok(), "评论成功");
        });

        // Comments of an article (type "0"), newest first; parentId and text narrow when given.
        s.route("getCommentList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : comments(db, r.get("infoId", ""), "0")) {
                if ((r.get("parentId", null) == null || r.get("parentId").equals(Store.s(c.get("parentId"))))
                        && Store.s(c.get("text")).contains(r.get("text", ""))) {
                    out.add(Store.without(c, "ip"));
                }
            }
            return StubServer.paged(out, r);
        });

        // Other articles of the same node, newest first.
        s.route("correlationList", r -> {
            Map<String, Object> a = db.one("articles", "id", r.get("infoId"));
            if (a == null) {
                return StubServer.fail(0, "文章不存在");
            }
            List<Map<String, Object>> out = ContentApi.articles(db, Store.s(a.get("nodeId")), null, null, null);
            out.removeIf(m -> Store.s(a.get("id")).equals(Store.s(m.get("id"))));
            return StubServer.paged(out, r);
        });

        // Whether the session's user likes and keeps the article.
        s.route("TO_OPER", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isPraise", mark(db, "praises", u, r.get("infoId")) != null);
            d.put("isFavorite", mark(db, "favorites", u, r.get("infoId")) != null);
            return StubServer.ok("data", d);
        });

        // oper "Y" marks the article for the session's user, "N" takes the mark back; likes count in diggs.
        s.route("FAVORITE", r -> toggle(s, r, "favorites"));
        s.route("praiseSave", r -> toggle(s, r, "praises"));

        // A view of a paper (or a page opened like one).
        s.route("paperDetail", r -> {
            Map<String, Object> v = new LinkedHashMap<>();
            Map<String, Object> u = s.user(r);
            v.put("pagerId", r.get("pagerId"));
            v.put("userId", u == null ? null : u.get("userId"));
            v.put("time", System.currentTimeMillis());
            db.add("paperViews", v);
            return StubServer.ok();
        });
    }

    private static Map<String, Object> toggle(StubServer s, Req r, String collection) {
        Map<String, Object> u = s.user(r);
        if (u == null) {
            return StubServer.fail(-1, "请先登录");
        }
        Map<String, Object> a = s.store.one("articles", "id", r.get("infoId"));
        if (a == null) {
            return StubServer.fail(0, "文章不存在");
        }
        Map<String, Object> m = mark(s.store, collection, u, r.get("infoId"));
        boolean praise = "praises".equals(collection);
        if ("N".equals(r.get("oper"))) {
            if (m != null) {
                s.store.list(collection).remove(m);
                if (praise) {
                    a.put("diggs", Math.max(0, Store.n(a.get("diggs")) - 1));
                }
            }
            return msg(StubServer.ok(), praise ? "已取消点赞" : "已取消收藏");
        }
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("userId", u.get("userId"));
            m.put("infoId", a.get("id"));
            m.put("time", System.currentTimeMillis());
            s.store.add(collection, m);
            if (praise) {
                a.put("diggs", Store.n(a.get("diggs")) + 1);
            }
        }
        return msg(StubServer.ok(), praise ? "点赞成功" : "收藏成功");
    }

    private static Map<String, Object> mark(Store db, String collection, Map<String, Object> u, String infoId) {
        for (Map<String, Object> m : db.where(collection, "userId", Store.s(u.get("userId")))) {
            if (Store.s(m.get("infoId")).equals(infoId)) {
                return m;
            }
        }
        return null;
    }

    /** Comments of one item and type, newest first. */
    static List<Map<String, Object>> comments(Store db, String infoId, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : db.where("comments", "infoId", infoId)) {
            if (type.equals(Store.s(c.get("type")))) {
                out.add(c);
            }
        }
        out.sort(Store.byNum("time").thenComparing(Store.byNum("id")).reversed());
        return out;
    }

    private static Map<String, Object> msg(Map<String, Object> m, String msg) {
        m.put("msg", msg);
        return m;
    }
}

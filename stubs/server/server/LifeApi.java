// Stands in for the app's backend: the life circle's feed, one post, its praise (circlePraises
// {circlesId, userId, time}) and its comments (submitComment's "comments" with type "1").
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LifeApi {

    static void register(StubServer s) {
        Store db = s.store;

        s.route("circlesList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.list("circles")) {
                out.add(CommunityApi.circle(s, r, c));
            }
            out.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });
        s.route("circlesDetails", r -> {
            Map<String, Object> c = db.one("circles", "id", r.get("circlesId"));
            return c == null ? StubServer.fail(0, "动态不存在") : StubServer.ok("data", CommunityApi.circle(s, r, c));
        });
        s.route("praiseCirclesList", r -> {
            Map<String, Object> c = db.one("circles", "id", r.get("circlesId"));
            return c == null ? StubServer.fail(0, "动态不存在") : StubServer.ok("data", CommunityApi.circle(s, r, c).get("VoteMarks"));
        });
        // oper Y praises the post (once per user), N takes the praise back.
        s.route("praiseCirclesSave", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> c = db.one("circles", "id", r.get("circlesId"));
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (c == null) {
                return StubServer.fail(0, "动态不存在");
            }
            String userId = Store.s(u.get("userId"));
            Map<String, Object> mine = null;
            for (Map<String, Object> p : db.where("circlePraises", "circlesId", Store.s(c.get("id")))) {
                if (userId.equals(Store.s(p.get("userId")))) {
                    mine = p;
                }
            }
            if ("N".equals(r.get("oper"))) {
                db.list("circlePraises").remove(mine);
            } else if (mine == null) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("circlesId", c.get("id"));
                p.put("userId", u.get("userId"));
                p.put("time", System.currentTimeMillis());
                db.add("circlePraises", p);
            }
            return StubServer.ok();
        });
        s.route("commentCirlesList", r -> StubServer.ok("list", comments(db, r.get("circlesId", ""))));
    }

    /** The post's comments, oldest first, as LifeBean.commentBean reads them. */
    static List<Map<String, Object>> comments(Store db, String circlesId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : db.where("comments", "infoId", circlesId)) {
            if ("1".equals(Store.s(c.get("type")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id"));
                m.put("circlesId", Store.n(circlesId));
                m.put("userId", c.get("userId"));
                m.put("username", c.get("realName"));
                m.put("text", c.get("text"));
                out.add(m);
            }
        }
        out.sort(Store.byNum("id"));
        return out;
    }
}

// Stands in for the app's backend: the user's own lists (favourites, praise, comments, fans, coupons,
// invitation), feedback and password reset, departments, city life, activities and video subjects by type.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class PersonalApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store db = s.store;

        s.route("departList", r -> {
            List<Map<String, Object>> l = new ArrayList<>(db.list("departs"));
            l.sort(Store.byNum("id"));
            return StubServer.ok("list", l);
        });

        // City life: classify 1 job offers, 2 transfers, none every post; newest first.
        s.route("cityLifeList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("cityLifes", "classify", r.get("classify"))) {
                out.add(cityLife(c));
            }
            out.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });
        s.route("cityLifeDetails", r -> {
            Map<String, Object> c = db.one("cityLifes", "id", r.get("id"));
            return c == null ? StubServer.fail(0, "信息不存在") : StubServer.ok("data", cityLife(c));
        });

        s.route("activityCirclesList", r -> {
            List<Map<String, Object>> out = new ArrayList<>(db.list("activities"));
            out.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });
        s.route("activityCirclesDetails", r -> {
            Map<String, Object> a = db.one("activities", "id", r.get("activityId"));
            return a == null ? StubServer.fail(0, "活动不存在") : StubServer.ok("data", new LinkedHashMap<>(a));
        });
        s.route("activityApplySave", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> a = db.one("activities", "id", r.get("activityId"));
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (a == null) {
                return StubServer.fail(0, "活动不存在");
            }
            if (!"0".equals(Store.s(a.get("status")))) {
                return StubServer.fail(0, "活动不在报名时间内");
            }
            for (Map<String, Object> e : db.where("activityApplies", "activityId", Store.s(a.get("id")))) {
                if (Store.s(u.get("userId")).equals(Store.s(e.get("userId")))) {
                    return StubServer.fail(0, "您已报名该活动");
                }
            }
            if (Store.n(a.get("applyNum")) >= Store.n(a.get("totalNum"))) {
                return StubServer.fail(0, "报名人数已满");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("activityId", a.get("id"));
            e.put("userId", u.get("userId"));
            e.put("time", System.currentTimeMillis());
            db.add("activityApplies", e);
            a.put("applyNum", Store.n(a.get("applyNum")) + 1);
            return msg(StubServer.ok(), "报名成功");
        });

        // Coupons: the shop's list (with the user's claim status), a claim, and the user's claimed ones.
        s.route("shopList", r -> {
            Map<String, Object> u = s.user(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.list("coupons")) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                m.put("receiveStatus", u != null && claim(db, u, c.get("id")) != null ? 1 : 0);
                out.add(m);
            }
            out.sort(Store.byNum("id").reversed());
            return StubServer.paged(out, r);
        });
        s.route("shopdeal", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> c = db.one("coupons", "id", r.get("goodsId"));
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (c == null) {
                return StubServer.fail(0, "优惠券不存在");
            }
            if (claim(db, u, c.get("id")) != null) {
                return StubServer.fail(0, "一人只能领取一次哦");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("userId", u.get("userId"));
            e.put("goodsId", c.get("id"));
            e.put("couponCode", digits(12));
            e.put("time", System.currentTimeMillis());
            db.add("couponClaims", e);
            return msg(StubServer.ok(), "领取成功");
        });
        s.route("myShopList", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : latest(db.where("couponClaims", "userId", Store.s(u.get("userId"))))) {
                Map<String, Object> c = db.one("coupons", "id", Store.s(e.get("goodsId")));
                if (c != null) {
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    m.put("receiveStatus", 1);
                    m.put("couponCode", e.get("couponCode"));
                    out.add(m);
                }
            }
            return StubServer.paged(out, r);
        });

        // type 1 feedback; type 2 asks to cancel the account, which removes the user and its sessions.
        s.route("feedbackSave", r -> {
            Map<String, Object> u = s.user(r);
            if (r.get("content", "").trim().isEmpty()) {
                return StubServer.fail(0, "请填写内容");
            }
            boolean cancel = "2".equals(r.get("type"));
            if (cancel && u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("type", r.get("type", "1"));
            f.put("content", r.get("content"));
            f.put("phone", r.get("phone", ""));
            f.put("userId", u == null ? null : u.get("userId"));
            f.put("time", System.currentTimeMillis());
            db.add("feedbacks", f);
            if (cancel) {
                String id = Store.s(u.get("userId"));
                db.list("sessions").removeIf(m -> id.equals(Store.s(m.get("userId"))));
                db.list("users").remove(u);
                return msg(StubServer.ok(), "账号已注销");
            }
            return msg(StubServer.ok(), "感谢您的反馈");
        });

        // Sets a new password once the SMS code sent to the phone (with its secret) is confirmed.
        s.route("FORGET_PASSWORD", r -> {
            Map<String, Object> u = db.one("users", "phone", r.get("phone"));
            if (u == null) {
                return StubServer.fail(0, "该手机号未注册");
            }
            Map<String, Object> sms = null;
            for (Map<String, Object> m : db.where("smsCodes", "phone", r.get("phone"))) {
                if (Store.s(m.get("secret")).equals(r.get("secret")) && Store.s(m.get("code")).equals(r.get("code"))) {
                    sms = m;
                }
            }
            if (sms == null) {
                return StubServer.fail(0, "验证码错误");
            }
            if (r.get("password", "").length() < 6) {
                return StubServer.fail(0, "密码最短为 6 个字符");
            }
            db.list("smsCodes").remove(sms);
            u.put("password", r.get("password"));
            return msg(StubServer.ok(), "密码已重置，请重新登录");
        });

        // Invitation: the user's own code (made once), who entered it, and entering someone else's.
        s.route("invitationInfo", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (u.get("invitationCode") == null) {
                String code;
                do {
                    code = digits(6);
                } while (db.one("users", "invitationCode", code) != null);
                u.put("invitationCode", code);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invitationCode", u.get("invitationCode"));
            data.put("inviteNum", db.where("users", "inviterId", Store.s(u.get("userId"))).size());
            return StubServer.ok("data", data);
        });
        s.route("invitationFind", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("inviteBool", u.get("inviterId") != null);
            return StubServer.ok("data", data);
        });
        s.route("invitationUpdate", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> owner = db.one("users", "invitationCode", r.get("invitationCode"));
            if (owner == null) {
                return StubServer.fail(0, "邀请码不存在");
            }
            if (owner == u) {
                return StubServer.fail(0, "不能填写自己的邀请码");
            }
            if (u.get("inviterId") != null) {
                return StubServer.fail(0, "您已填写过邀请码，无需重复填写");
            }
            u.put("inviterId", owner.get("userId"));
            return msg(StubServer.ok(), "填写成功");
        });

        s.route("vodShowList", r -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> subjects = (List<Map<String, Object>>) ContentApi.vodGroup(db, r.get("typeId", "")).get("vodData");
            subjects.sort(Store.byNum("subjectId"));
            return StubServer.paged(subjects, r);
        });

        s.route("favoriteList", r -> mine(s, r, "favorites"));
        s.route("praiseList", r -> mine(s, r, "praises"));

        s.route("myCommentList", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> comments = db.where("comments", "userId", Store.s(u.get("userId")));
            comments.sort(Store.byText("creationDate").thenComparing(Store.byNum("id")).reversed());
            for (Map<String, Object> c : comments) {
                Map<String, Object> a = db.one("articles", "id", Store.s(c.get("infoId")));
                if (a != null && "0".equals(Store.s(c.get("type")))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.get("id"));
                    m.put("realName", u.get("realName"));
                    m.put("avatar", u.get("icon"));
                    m.put("text", c.get("text"));
                    m.put("creationDate", c.get("creationDate"));
                    m.put("info", Store.without(a, "text"));
                    out.add(m);
                }
            }
            return StubServer.paged(out, r);
        });

        // follows: userId follows followUserId.
        s.route("fansList", r -> people(s, r, "followUserId", "userId"));
        s.route("followList", r -> people(s, r, "userId", "followUserId"));
        s.route("followSave", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> other = db.one("users", "userId", r.get("followUserId"));
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (other == null || other == u) {
                return StubServer.fail(0, "无法关注该用户");
            }
            String me = Store.s(u.get("userId"));
            String them = Store.s(other.get("userId"));
            Map<String, Object> f = follow(db, me, them);
            if ("N".equals(r.get("oper"))) {
                if (f != null) {
                    db.list("follows").remove(f);
                }
                return msg(StubServer.ok(), "已取消关注");
            }
            if (f == null) {
                f = new LinkedHashMap<>();
                f.put("userId", u.get("userId"));
                f.put("followUserId", other.get("userId"));
                f.put("time", System.currentTimeMillis());
                db.add("follows", f);
            }
            return msg(StubServer.ok(), "关注成功");
        });
    }

    private static Map<String, Object> msg(Map<String, Object> m, String msg) {
        m.put("msg", msg);
        return m;
    }

    /** The articles the session's user keeps in a collection of {userId, infoId}, last added first. */
    private static Map<String, Object> mine(StubServer s, Req r, String collection) {
        Map<String, Object> u = s.user(r);
        if (u == null) {
            return StubServer.fail(-1, "请先登录");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : latest(s.store.where(collection, "userId", Store.s(u.get("userId"))))) {
            Map<String, Object> a = s.store.one("articles", "id", Store.s(e.get("infoId")));
            if (a != null) {
                out.add(Store.without(a, "text"));
            }
        }
        return StubServer.paged(out, r);
    }

    /** Users on the other side of the session user's follows (key: the user's side, other: theirs). */
    private static Map<String, Object> people(StubServer s, Req r, String key, String other) {
        Map<String, Object> u = s.user(r);
        if (u == null) {
            return StubServer.fail(-1, "请先登录");
        }
        String me = Store.s(u.get("userId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : latest(s.store.where("follows", key, me))) {
            Map<String, Object> p = s.store.one("users", "userId", Store.s(f.get(other)));
            if (p != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"userId", "realName", "icon", "bio"}) {
                    m.put(k, p.get(k));
                }
                m.put("followStatus", follow(s.store, me, Store.s(p.get("userId"))) != null);
                out.add(m);
            }
        }
        return StubServer.paged(out, r);
    }

    private static Map<String, Object> follow(Store db, String userId, String followUserId) {
        for (Map<String, Object> f : db.where("follows", "userId", userId)) {
            if (followUserId.equals(Store.s(f.get("followUserId")))) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> claim(Store db, Map<String, Object> u, Object goodsId) {
        for (Map<String, Object> e : db.where("couponClaims", "userId", Store.s(u.get("userId")))) {
            if (Store.s(goodsId).equals(Store.s(e.get("goodsId")))) {
                return e;
            }
        }
        return null;
    }

    /** Newest first by the stored time (ms); entries without one keep their order after the rest. */
    private static List<Map<String, Object>> latest(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        java.util.Collections.reverse(out);
        out.sort(Store.byNum("time").reversed());
        return out;
    }

    /** A post as the app reads it: beforeDate says how long ago it was made. */
    private static Map<String, Object> cityLife(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.put("beforeDate", before(Store.s(c.get("createTime"))));
        return m;
    }

    static String before(String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long min = (System.currentTimeMillis() - d.getTime()) / 60000;
            if (min < 1) {
                return "刚刚";
            } else if (min < 60) {
                return min + "分钟前";
            } else if (min < 24 * 60) {
                return min / 60 + "小时前";
            } else if (min < 30L * 24 * 60) {
                return min / (24 * 60) + "天前";
            }
            return time.substring(0, 10);
        } catch (Exception e) {
            return time;
        }
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }
}

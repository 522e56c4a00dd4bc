// Stands in for the app's backend: sign-up (SMS codes, registration, real-name check, volunteers),
// readers' posts (circles, snapshots, city-life notices), special topics and subscriptions.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class CommunityApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store db = s.store;

        // The code goes to the log (the stand-in for the SMS gateway); the app gets the secret that
        // goes with it. Kept in smsCodes {phone, smsType, code, secret}.
        s.route("SEND_SMS", r -> {
            String phone = r.get("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(0, "手机号格式不正确");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phone", phone);
            m.put("smsType", r.get("smsType"));
            m.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            m.put("secret", UUID.randomUUID().toString().replace("-", ""));
            db.add("smsCodes", m);
            System.out.println("SMS to " + phone + ": code " + m.get("code"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("secret", m.get("secret"));
            return StubServer.ok("data", data);
        });

        // password comes as the login screen sends it: "s" + base64 + "fg", URL-encoded once more.
        s.route("REGISTER", r -> {
            String phone = r.get("phone", "");
            if (db.one("users", "phone", phone) != null) {
                return StubServer.fail(0, "该手机号已注册");
            }
            Map<String, Object> sms = null;
            for (Map<String, Object> m : db.where("smsCodes", "phone", phone)) {
                if (Store.s(m.get("secret")).equals(r.get("secret")) && Store.s(m.get("code")).equals(r.get("code"))) {
                    sms = m;
                }
            }
            if (sms == null) {
                return StubServer.fail(0, "验证码错误");
            }
            String password = AccountApi.password(r.get("password", ""));
            if (password == null || !password.matches("\\S{6,20}")) {
                return StubServer.fail(0, "密码为 6-20 位，不含空格");
            }
            db.list("smsCodes").remove(sms);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userId", db.nextId("users", "userId"));
            u.put("phone", phone);
            u.put("password", password);
            u.put("realName", "");
            u.put("icon", "");
            u.put("bio", "");
            u.put("comeFrom", "");
            u.put("gender", "");
            u.put("approve", "3");
            u.put("volunteerStatus", false);
            u.put("lastIp", r.get("ip"));
            db.add("users", u);
            return StubServer.ok();
        });

        // cardStatus: 0 passed, 1 waiting, 2 refused, 3 never sent (the user's "approve").
        s.route("autonymSelect", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> a = db.one("autonyms", "userId", Store.s(u.get("userId")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardStatus", u.get("approve") == null ? "3" : Store.s(u.get("approve")));
            data.put("realName", a == null ? null : a.get("realName"));
            data.put("idCard", a == null ? null : a.get("idCard"));
            return StubServer.ok("data", data);
        });
        s.route("autonymSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if ("0".equals(Store.s(u.get("approve"))) || "1".equals(Store.s(u.get("approve")))) {
                return StubServer.fail(0, "已提交过实名认证");
            }
            String idCard = r.get("idCard", "");
            if (r.get("realName", "").isEmpty() || !idCard.matches("\\d{17}[\\dX]")) {
                return StubServer.fail(0, "请填写正确的姓名和身份证号");
            }
            String userId = Store.s(u.get("userId"));
            db.list("autonyms").removeIf(m -> userId.equals(Store.s(m.get("userId"))));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("userId", u.get("userId"));
            a.put("realName", r.get("realName"));
            a.put("idCard", idCard);
            a.put("createTime", now());
            db.add("autonyms", a);
            u.put("approve", "1");
            return StubServer.ok();
        });

        s.route("volunteerSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (Boolean.TRUE.equals(u.get("volunteerStatus"))) {
                return StubServer.fail(0, "您已是注册志愿者");
            }
            if (r.get("realName", "").isEmpty() || !r.get("phone", "").matches("1\\d{10}") || r.get("content", "").isEmpty()) {
                return StubServer.fail(0, "请填写完整的报名信息");
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("userId", u.get("userId"));
            v.put("realName", r.get("realName"));
            v.put("phone", r.get("phone"));
            v.put("content", r.get("content"));
            v.put("createTime", now());
            db.add("volunteers", v);
            u.put("volunteerStatus", true);
            return StubServer.ok();
        });

        // Circle posts {id, userId, content, type (0 photos, 1 video, 2 text), imgUrls, videoUrl,
        // videoImg, createTime}; photos come as a comma-separated list of addresses.
        s.route("circlesSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            int type = r.num("type", 2);
            if (r.get("content", "").isEmpty() && type == 2) {
                return StubServer.fail(0, "请输入内容");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", db.nextId("circles", "id"));
            c.put("userId", u.get("userId"));
            c.put("content", r.get("content", ""));
            c.put("type", type);
            c.put("imgUrls", images(r.get("imgUrls")));
            c.put("videoUrl", r.get("videoUrl"));
            c.put("videoImg", r.get("videoImg"));
            c.put("createTime", now());
            db.add("circles", c);
            return StubServer.ok();
        });
        s.route("myCirclesList", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("circles", "userId", Store.s(u.get("userId")))) {
                out.add(circle(s, r, c));
            }
            out.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });

        // Readers' snapshots, shaped like circle posts.
        s.route("shotList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.list("shots")) {
                out.add(circle(s, r, c));
            }
            out.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(out, r);
        });

        s.route("cityLifeSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (!"1".equals(r.get("classify")) && !"2".equals(r.get("classify"))) {
                return StubServer.fail(0, "分类不正确");
            }
            if (r.get("title", "").isEmpty() || r.get("content", "").isEmpty() || r.get("name", "").isEmpty()
                    || !r.get("phone", "").matches("1\\d{10}")) {
                return StubServer.fail(0, "请填写完整的信息");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", db.nextId("cityLifes", "id"));
            c.put("classify", Long.parseLong(r.get("classify")));
            for (String k : new String[]{"title", "content", "name", "phone"}) {
                c.put(k, r.get(k));
            }
            c.put("createTime", now());
            c.put("images", images(r.get("images")));
            c.put("userId", u.get("userId"));
            db.add("cityLifes", c);
            return StubServer.ok();
        });

        s.route("specialList", r -> {
            List<Map<String, Object>> out = new ArrayList<>(db.list("specials"));
            out.sort(Store.byNum("id"));
            return StubServer.paged(out, r);
        });

        // The columns the session's user subscribes to (subscriptions {userId, nodeId}).
        s.route("subscriptionList", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sub : db.where("subscriptions", "userId", Store.s(u.get("userId")))) {
                Map<String, Object> c = db.one("columns", "id", Store.s(sub.get("nodeId")));
                if (c != null) {
                    out.add(ContentApi.column(s, r, c));
                }
            }
            return StubServer.ok("list", out);
        });
    }

    /** A post as the app reads it (LifeBean.Lifedata): its author, comments and praise. */
    static Map<String, Object> circle(StubServer s, Req r, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        Map<String, Object> author = s.store.one("users", "userId", Store.s(c.get("userId")));
        m.put("circlesUsername", author == null ? c.get("username") : author.get("realName"));
        m.put("circlesIcon", author == null ? c.get("icon") : author.get("icon"));
        m.put("circlesBio", author == null ? "" : author.get("bio"));
        m.put("volunteerStatus", author != null && Boolean.TRUE.equals(author.get("volunteerStatus")));
        m.put("beforeDate", PersonalApi.before(Store.s(c.get("createTime"))));
        m.put("Comments", LifeApi.comments(s.store, Store.s(c.get("id"))));
        List<String> praiseData = new ArrayList<>();
        boolean mine = false;
        Map<String, Object> me = s.user(r);
        for (Map<String, Object> p : s.store.where("circlePraises", "circlesId", Store.s(c.get("id")))) {
            Map<String, Object> who = s.store.one("users", "userId", Store.s(p.get("userId")));
            praiseData.add(who == null ? "" : Store.s(who.get("realName")));
            mine |= me != null && Store.s(me.get("userId")).equals(Store.s(p.get("userId")));
        }
        Map<String, Object> marks = new LinkedHashMap<>();
        marks.put("praiscCheck", mine);
        marks.put("praiseData", praiseData);
        m.put("VoteMarks", marks);
        return m;
    }

    private static List<Map<String, Object>> images(String list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null) {
            for (String url : list.split(",")) {
                if (!url.trim().isEmpty()) {
                    Map<String, Object> i = new LinkedHashMap<>();
                    i.put("image", url.trim());
                    out.add(i);
                }
            }
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

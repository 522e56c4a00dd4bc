// Stands in for the app's backend: sign-in (password, SMS code, third-party accounts bound to a
// phone), the avatar upload and the app's latest version.
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {

    static void register(StubServer s) {
        Store db = s.store;

        // password comes as the login screen sends it: "s" + base64 + "fg", URL-encoded once more.
        s.route("LOGIN", r -> {
            Map<String, Object> u = db.one("users", "phone", r.get("phone"));
            String password = password(r.get("password", ""));
            if (u == null || password == null || !password.equals(Store.s(u.get("password")))) {
                return StubServer.fail(0, "手机号或密码错误");
            }
            return signIn(s, u, r);
        });

        s.route("SMS_LOGIN", r -> {
            Map<String, Object> u = db.one("users", "phone", r.get("phone"));
            if (u == null) {
                return StubServer.fail(0, "该手机号未注册");
            }
            if (!useCode(db, r)) {
                return StubServer.fail(0, "验证码错误");
            }
            return signIn(s, u, r);
        });

        // Third-party accounts bound to users: thirdParties {type, openid, userId}; -10: not bound yet.
        s.route("userThirdPartyLogin", r -> {
            Map<String, Object> b = binding(db, r.get("type"), r.get("openid"));
            Map<String, Object> u = b == null ? null : db.one("users", "userId", Store.s(b.get("userId")));
            return u == null ? StubServer.fail(-10, "请绑定手机号") : signIn(s, u, r);
        });

        // Code 1: the phone has an account (binding needs no password); 0: a new one is made.
        s.route("verifyUsername", r -> db.one("users", "phone", r.get("phone")) != null
                ? StubServer.ok() : StubServer.fail(0, "该手机号未注册"));

        s.route("tripartiteLoginBinding", r -> {
            String type = r.get("type", "");
            String openid = r.get("openid", "");
            if (openid.isEmpty() || binding(db, type, openid) != null) {
                return StubServer.fail(0, "该账号已绑定");
            }
            Map<String, Object> u = db.one("users", "phone", r.get("phone"));
            String password = r.get("password", "");
            if (u == null && !password.matches("\\S{6,20}")) {
                return StubServer.fail(0, "密码为 6-20 位，不含空格");
            }
            if (!useCode(db, r)) {
                return StubServer.fail(0, "验证码错误");
            }
            if (u == null) {
                u = new LinkedHashMap<>();
                u.put("userId", db.nextId("users", "userId"));
                u.put("phone", r.get("phone"));
                u.put("password", password);
                u.put("realName", r.get("realName", ""));
                u.put("icon", r.get("avatarUrl", ""));
                u.put("bio", "");
                u.put("comeFrom", "");
                u.put("gender", r.get("sex", ""));
                u.put("approve", "3");
                u.put("volunteerStatus", false);
                db.add("users", u);
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("type", type);
            b.put("openid", openid);
            b.put("userId", u.get("userId"));
            db.add("thirdParties", b);
            return signIn(s, u, r);
        });

        // The picture (form field "file") becomes the session user's icon.
        s.route("UPLOAD_USERAVATAR", r -> {
            Map<String, Object> u = s.user(r);
            Req.Upload f = r.files.get("file");
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (f == null || f.data.length == 0) {
                return StubServer.fail(0, "没有文件");
            }
            String url = UploadApi.save(s, f);
            u.put("icon", url);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            data.put("avatarUrl", url);
            return StubServer.ok("data", data);
        });

        // The stored version record with the highest versionCode (appVersions {versionCode, versionName, content, url}).
        s.route("appVersion", r -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : db.list("appVersions")) {
                if (latest == null || Store.n(v.get("versionCode")) > Store.n(latest.get("versionCode"))) {
                    latest = v;
                }
            }
            return latest == null ? StubServer.fail(0, "暂无版本信息") : StubServer.ok("data", latest);
        });
    }

    private static Map<String, Object> signIn(StubServer s, Map<String, Object> u, Req r) {
        if (r.get("ip") != null) {
            u.put("lastIp", r.get("ip"));
        }
        String token = s.createSession(Store.s(u.get("phone")));
        return StubServer.ok("data", UserApi.view(u, token));
    }

    /** Takes the SMS code sent to the phone with the request's secret; false when none matches. */
    private static boolean useCode(Store db, Req r) {
        for (Map<String, Object> m : db.where("smsCodes", "phone", r.get("phone"))) {
            if (Store.s(m.get("secret")).equals(r.get("secret")) && Store.s(m.get("code")).equals(r.get("code"))) {
                db.list("smsCodes").remove(m);
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> binding(Store db, String type, String openid) {
        for (Map<String, Object> b : db.where("thirdParties", "openid", openid)) {
            if (Store.s(b.get("type")).equals(type)) {
                return b;
            }
        }
        return null;
    }

    /** The password from its transport form (URL-encoded "s" + Base64 + "fg"); null when malformed. */
    static String password(String sent) {
        try {
            String p = URLDecoder.decode(sent, "UTF-8");
            if (!p.startsWith("s") || !p.endsWith("fg")) {
                return null;
            }
            return new String(Base64.getMimeDecoder().decode(p.substring(1, p.length() - 2)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

// Stands in for the app's backend: users and their sessions (userToken).
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class UserApi {

    static void register(StubServer s) {
        // verifyType "1": the app holds a userToken that opens no session (any more); "0" otherwise.
        s.route("userTokenVerify", r -> {
            String token = r.get("userToken", "");
            boolean ended = !token.isEmpty() && s.user(r) == null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("verifyType", ended ? "1" : "0");
            Map<String, Object> m = StubServer.ok("data", data);
            m.put("msg", ended ? "登录已失效，请重新登录" : "登录有效");
            return m;
        });

        // Changes the given fields of the session's user and returns the user.
        s.route("UPDATE_USERINFO", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            copy(r, "realName", u, "realName");
            copy(r, "sex", u, "gender");
            copy(r, "bio", u, "bio");
            copy(r, "address", u, "comeFrom");
            copy(r, "ip", u, "lastIp");
            return StubServer.ok("data", view(u, r.get("userToken")));
        });
    }

    private static void copy(Req r, String param, Map<String, Object> u, String key) {
        if (r.get(param) != null) {
            u.put(key, r.get(param));
        }
    }

    /** The user as the app reads it (UserBean.DataBean), with the session's token. */
    static Map<String, Object> view(Map<String, Object> u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"userId", "phone", "realName", "icon", "bio", "comeFrom", "gender", "approve", "volunteerStatus"}) {
            m.put(k, u.get(k));
        }
        m.put("userToken", token);
        return m;
    }
}

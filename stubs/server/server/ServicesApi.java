// Stands in for the app's backend (function switches, cable-TV payment records, collection codes) and
// for the outside weather service (app=weather.today at "/", answering from stored city weather).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ServicesApi {

    static void register(StubServer s) {
        Store db = s.store;

        // Whether staff have switched a function (systemType) on; one never switched on is off.
        s.route("systemFunctionIsStart", r -> {
            Map<String, Object> f = db.one("systemFunctions", "systemType", r.get("systemType"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("systemType", r.get("systemType"));
            data.put("deploy", f != null && Boolean.TRUE.equals(f.get("deploy")));
            return StubServer.ok("data", data);
        });

        // The collection code staff set for a pay type (weChat, alipay) and amount.
        s.route("tvPayImage", r -> {
            for (Map<String, Object> c : db.where("tvPayCodes", "moneyType", r.get("moneyType", ""))) {
                if (r.get("moneyNum", "").equals(Store.s(c.get("moneyNum")))) {
                    return StubServer.ok("data", c.get("image"));
                }
            }
            return StubServer.fail(0, "暂无收款码");
        });

        // A payment the user made outside the app, with its screenshot(s); staff audit it later
        // (auditStatus 0 waiting, 1 passed, 2 failed with auditRemark; invoice when issued).
        s.route("tvPaySave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            String images = r.get("imagesImage", "").replaceAll("^\\[|]$", "").trim();
            if (images.isEmpty() || r.get("username", "").isEmpty() || r.get("cardNumber", "").isEmpty()
                    || r.get("phone", "").isEmpty() || r.get("moneyNum", "").isEmpty()) {
                return StubServer.fail(0, "请填写完整的缴费信息");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", db.nextId("tvPays", "id"));
            p.put("userId", u.get("userId"));
            p.put("username", r.get("username"));
            p.put("phone", r.get("phone"));
            p.put("cardNumber", r.get("cardNumber"));
            p.put("moneyNum", r.get("moneyNum"));
            p.put("imagesImage", images);
            p.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.put("auditStatus", "0");
            p.put("auditRemark", "");
            p.put("invoice", "");
            db.add("tvPays", p);
            return StubServer.ok();
        });

        s.route("tvPayList", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> l = db.where("tvPays", "userId", Store.s(u.get("userId")));
            l.sort(Store.byText("createTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(l, r);
        });

        // The weather service: today's weather of the city weaid names (name without "市", or cityno).
        s.route("weather.today", r -> {
            String city = r.get("weaid", "");
            for (Map<String, Object> w : db.list("weather")) {
                if (city.equals(w.get("citynm")) || city.equals(w.get("cityno"))) {
                    Map<String, Object> res = new LinkedHashMap<>(w);
                    Date now = new Date();
                    res.put("days", new SimpleDateFormat("yyyy-MM-dd").format(now));
                    res.put("week", new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(now));
                    res.put("temperature", w.get("temp_high") + "℃/" + w.get("temp_low") + "℃");
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("success", "1");
                    m.put("result", res);
                    return m;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", "0");
            m.put("msg", "没有该城市的天气：" + city);
            return m;
        });
    }
}

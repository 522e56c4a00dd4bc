// Stands in for the app's backend: the task centre (points ledger, daily sign-in with its streak,
// tasks) and the points draw (its page is served by StubServer.file).
package server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers handlers on StubServer that keep a points ledger in the Store's "integrals"
 * collection, with one entry per earn or spend holding userId, earnKey, integral and date. The
 * balance is the sum of all entries, so a draw is stored as a negative entry. Sign-in points come
 * from signIntegral: the rule's base plus one per streak day, capped at seven days (day 1 gives
 * the base, day 9 gives base + 6). The streak is counted backward from yesterday through earned
 * lookups. The handlers that read s.user fail with code -1 when it finds no user. Draws pick a
 * prize by cumulative weight and record only non-blank wins in "drawWins".
 */
class MyApi {
    private static final String SIGN = "sign_in";
    private static final int DRAW_COST = 10;
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store db = s.store;

        // Points {userId, earnKey, integral, date}: the sign-in rule, the week (Monday first) and the tasks.
        s.route("signIndex", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            String id = Store.s(u.get("userId"));
            Map<String, Object> rule = db.one("earnRules", "key", SIGN);
            LocalDate today = LocalDate.now();
            int before = streak(db, id, today.minusDays(1));
            boolean signed = earned(db, id, SIGN, today) != null;
            List<Map<String, Object>> week = new ArrayList<>();
            for (LocalDate d = today.minusDays(today.getDayOfWeek().getValue() - 1); week.size() < 7; d = d.plusDays(1)) {
                Map<String, Object> e = earned(db, id, SIGN, d);
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("value", d.format(DateTimeFormatter.ofPattern("MM.dd")));
                day.put("integral", e != null ? e.get("integral") : signIntegral(rule, d.isBefore(today) ? 1 : before + 1 + (int) (d.toEpochDay() - today.toEpochDay())));
                day.put("status", e != null);
                week.add(day);
            }
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> t : db.list("earnRules")) {
                Map<String, Object> m = new LinkedHashMap<>(t);
                if (earned(db, id, Store.s(t.get("key")), today) != null) {
                    m.put("perform", "已完成");
                }
                tasks.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", rule.get("id"));
            data.put("key", SIGN);
            data.put("integral", signIntegral(rule, before + 1));
            data.put("integralTotal", total(db, id));
            data.put("signDayNum", signed ? before + 1 : before);
            data.put("signBool", signed);
            data.put("signDay", week);
            data.put("earnlist", tasks);
            return StubServer.ok("data", data);
        });

        // Earns a task's points once a day; the sign-in earns one more each day of a streak, up to a week.
        s.route("integralSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> rule = db.one("earnRules", "key", r.get("earnKey"));
            if (rule == null) {
                return StubServer.fail(0, "任务不存在");
            }
            String id = Store.s(u.get("userId"));
            LocalDate today = LocalDate.now();
            boolean sign = SIGN.equals(r.get("earnKey"));
            if (earned(db, id, r.get("earnKey"), today) != null) {
                return StubServer.fail(0, sign ? "今天已签到" : "今天已完成");
            }
            long points = sign ? signIntegral(rule, streak(db, id, today.minusDays(1)) + 1) : Store.n(rule.get("integral"));
            earn(db, u, r.get("earnKey"), points, today);
            Map<String, Object> m = StubServer.ok();
            m.put("msg", (sign ? "签到成功，积分+" : "积分+") + points);
            return m;
        });

        s.route("drawPrizeList", r -> {
            Map<String, Object> m = StubServer.ok("list", db.where("drawPrizes", "siteId", r.get("siteId")));
            m.put("cost", DRAW_COST);
            return m;
        });

        // One draw costs DRAW_COST points; the prize is picked by weight; blanks are not recorded as wins.
        s.route("drawSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            if (total(db, Store.s(u.get("userId"))) < DRAW_COST) {
                return StubServer.fail(0, "积分不足");
            }
            List<Map<String, Object>> prizes = db.where("drawPrizes", "siteId", r.get("siteId"));
            long sum = 0;
            for (Map<String, Object> p : prizes) {
                sum += Store.n(p.get("weight"));
            }
            if (sum <= 0) {
                return StubServer.fail(0, "暂无奖品");
            }
            long pick = (long) (RANDOM.nextDouble() * sum);
            Map<String, Object> prize = prizes.get(0);
            for (Map<String, Object> p : prizes) {
                prize = p;
                if ((pick -= Store.n(p.get("weight"))) < 0) {
                    break;
                }
            }
            earn(db, u, "draw", -DRAW_COST, LocalDate.now());
            boolean blank = Boolean.TRUE.equals(prize.get("blank"));
            if (!blank) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("userId", u.get("userId"));
                w.put("prizeId", prize.get("id"));
                w.put("prizeName", prize.get("name"));
                w.put("createTime", LocalDate.now().toString());
                w.put("time", System.currentTimeMillis());
                db.add("drawWins", w);
            }
            Map<String, Object> m = StubServer.ok("data", prize);
            m.put("msg", blank ? "谢谢参与" : "恭喜您抽中" + prize.get("name"));
            return m;
        });

        s.route("drawWinList", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> wins = db.where("drawWins", "userId", Store.s(u.get("userId")));
            wins.sort(Store.byNum("time").reversed());
            return StubServer.paged(wins, r);
        });
    }

    private static long signIntegral(Map<String, Object> rule, int day) {
        return Store.n(rule.get("integral")) + Math.min(day, 7) - 1;
    }

    private static Map<String, Object> earned(Store db, String userId, String key, LocalDate day) {
        for (Map<String, Object> e : db.where("integrals", "userId", userId)) {
            if (Store.s(e.get("earnKey")).equals(key) && day.toString().equals(e.get("date"))) {
                return e;
            }
        }
        return null;
    }

    /** Days signed in a row up to and including the day. */
    private static int streak(Store db, String userId, LocalDate day) {
        int n = 0;
        while (earned(db, userId, SIGN, day.minusDays(n)) != null) {
            n++;
        }
        return n;
    }

    private static long total(Store db, String userId) {
        long sum = 0;
        for (Map<String, Object> e : db.where("integrals", "userId", userId)) {
            sum += Store.n(e.get("integral"));
        }
        return sum;
    }

    private static void earn(Store db, Map<String, Object> u, String key, long points, LocalDate day) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("userId", u.get("userId"));
        e.put("earnKey", key);
        e.put("integral", points);
        e.put("date", day.toString());
        e.put("time", System.currentTimeMillis());
        db.add("integrals", e);
    }
}

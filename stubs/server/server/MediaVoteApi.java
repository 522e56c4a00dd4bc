// Stands in for the app's backend: the media tab (channel and video groups), TV channels and their
// programmes, and programme votes.
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

class MediaVoteApi {

    static void register(StubServer s) {
        Store db = s.store;
        // Stream addresses go out SM4-encrypted (ECB, PKCS#7, hex) under a key made at start.
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);

        // The media groups in order: channel groups carry liveData, video groups up to "size" subjects.
        s.route("mediaList", r -> {
            List<Map<String, Object>> types = new ArrayList<>(db.list("mediaTypes"));
            types.sort(Store.byNum("sort"));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> t : types) {
                String typeId = Store.s(t.get("typeId"));
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("typeId", typeId);
                g.put("typeName", t.get("typeName"));
                if ("live".equals(t.get("kind"))) {
                    List<Map<String, Object>> channels = new ArrayList<>();
                    for (Map<String, Object> c : db.where("channels", "typeId", typeId)) {
                        channels.add(channel(c, key));
                    }
                    channels.sort(Store.byNum("channelId"));
                    g.put("liveData", channels);
                } else {
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> subjects = (List<Map<String, Object>>) ContentApi.vodGroup(db, typeId).get("vodData");
                    g.put("vodData", ContentApi.first(subjects, (int) Store.n(t.get("size"))));
                }
                groups.add(g);
            }
            Map<String, Object> m = StubServer.ok("data", groups);
            m.put("channelKey", Hex.toHexString(key));
            return m;
        });

        s.route("channelDetail", r -> {
            Map<String, Object> c = db.one("channels", "channelId", r.get("channelId"));
            return c == null ? StubServer.fail(0, "频道不存在") : StubServer.ok("data", channel(c, key));
        });

        // The seven days up to today, oldest first, each with the channel's daily programmes; one
        // that has ended carries its recording (the channel's replayUrl, date and start time).
        s.route("tvShowDetail", r -> {
            Map<String, Object> c = db.one("channels", "channelId", r.get("channelId"));
            if (c == null) {
                return StubServer.fail(0, "频道不存在");
            }
            List<Map<String, Object>> shows = db.where("shows", "channelId", r.get("channelId"));
            shows.sort(Store.byText("showStarttime"));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String now = f.format(new Date());
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -6);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = f.format(day.getTime()).substring(0, 10);
                List<Map<String, Object>> showList = new ArrayList<>();
                for (Map<String, Object> show : shows) {
                    Map<String, Object> m = Store.without(show, "channelId");
                    if ((date + " " + show.get("showEndtime")).compareTo(now) <= 0) {
                        m.put("channelVodUrl", c.get("replayUrl") + date.replace("-", "") + "-"
                                + Store.s(show.get("showStarttime")).replace(":", "") + ".mp4");
                    }
                    showList.add(m);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("week", week(date));
                d.put("data", date.substring(5));
                d.put("showList", showList);
                list.add(d);
            }
            return StubServer.ok("list", list);
        });

        s.route("voteDetail", r -> {
            Map<String, Object> v = db.one("votes", "tags", r.get("tags"));
            return v == null ? StubServer.fail(0, "投票不存在") : StubServer.ok("data", v);
        });

        // Options in their order; with a session each says whether the user has voted for it.
        s.route("voteOptionList", r -> {
            Map<String, Object> u = s.user(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : db.where("voteOptions", "tags", r.get("tags", ""))) {
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.put("voted", u != null && voted(db, u, o));
                out.add(m);
            }
            out.sort(Store.byNum("sort").thenComparing(Store.byNum("id")));
            return StubServer.paged(out, r);
        });

        // Options by votes, most first, with their share of all votes.
        s.route("voteRanking", r -> {
            List<Map<String, Object>> options = db.where("voteOptions", "tags", r.get("tags", ""));
            long total = 0;
            for (Map<String, Object> o : options) {
                total += Store.n(o.get("votes"));
            }
            options.sort(Store.byNum("votes").reversed().thenComparing(Store.byNum("id")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : options) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", o.get("name"));
                m.put("votes", o.get("votes"));
                m.put("percentage", total == 0 ? 0.0 : Store.n(o.get("votes")) / (double) total);
                out.add(m);
            }
            return StubServer.paged(out, r);
        });

        // One vote per signed-in user and option, while the vote is open.
        s.route("voteSave", r -> {
            Map<String, Object> u = s.user(r);
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            Map<String, Object> v = db.one("votes", "tags", r.get("tags"));
            Map<String, Object> o = db.one("voteOptions", "id", r.get("optionId"));
            if (v == null || o == null || !Store.s(v.get("tags")).equals(Store.s(o.get("tags")))) {
                return StubServer.fail(0, "投票不存在");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            if (today.compareTo(Store.s(v.get("startDate"))) < 0) {
                return StubServer.fail(0, "投票尚未开始");
            }
            if (today.compareTo(Store.s(v.get("endDate"))) > 0) {
                return StubServer.fail(0, "投票已结束");
            }
            if (voted(db, u, o)) {
                return StubServer.fail(0, "已投过票");
            }
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("userId", u.get("userId"));
            rec.put("optionId", o.get("id"));
            rec.put("time", System.currentTimeMillis());
            db.add("voteRecords", rec);
            o.put("votes", Store.n(o.get("votes")) + 1);
            Map<String, Object> m = StubServer.ok();
            m.put("msg", "投票成功");
            return m;
        });
    }

    private static boolean voted(Store db, Map<String, Object> user, Map<String, Object> option) {
        for (Map<String, Object> rec : db.where("voteRecords", "userId", Store.s(user.get("userId")))) {
            if (Store.s(option.get("id")).equals(Store.s(rec.get("optionId")))) {
                return true;
            }
        }
        return false;
    }

    /** The channel as the app reads it (LiveDataBean), its stream address encrypted. */
    private static Map<String, Object> channel(Map<String, Object> c, byte[] key) {
        Map<String, Object> m = Store.without(c, "typeId", "streamUrl", "replayUrl");
        m.put("channelLiveUrl", encrypt(Store.s(c.get("streamUrl")), key));
        return m;
    }

    private static String encrypt(String text, byte[] key) {
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
            cipher.init(true, new KeyParameter(key));
            byte[] in = text.getBytes(StandardCharsets.UTF_8);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return Hex.toHexString(out, 0, n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String week(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (java.text.ParseException e) {
            return date;
        }
    }
}

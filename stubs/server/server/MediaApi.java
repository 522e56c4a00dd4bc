// Stands in for the app's backend: the cases of a video subject, live streams and their chat.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MediaApi {

    static void register(StubServer s) {
        Store db = s.store;

        s.route("vodShowCaseList", r -> {
            List<Map<String, Object>> cases = db.where("cases", "subjectId", r.get("subjectId", ""));
            cases.sort(Store.byNum("caseId"));
            return StubServer.paged(cases, r);
        });

        // Live streams, latest start first.
        s.route("LIVE_LIST", r -> {
            List<Map<String, Object>> lives = new ArrayList<>(db.list("lives"));
            lives.sort(Store.byText("startTime").thenComparing(Store.byNum("id")).reversed());
            return StubServer.paged(lives, r);
        });

        s.route("live_details", r -> {
            Map<String, Object> live = db.one("lives", "id", r.get("id"));
            return live == null ? StubServer.fail(0, "直播不存在") : StubServer.ok("data", live);
        });

        // A live stream's chat: its comments (type "2"), newest first.
        s.route("live_commentList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : ArticleApi.comments(db, r.get("liveId", ""), "2")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("realName", c.get("realName"));
                m.put("avatar", c.get("avatar"));
                m.put("text", c.get("text"));
                m.put("time", c.get("creationDate"));
                out.add(m);
            }
            return StubServer.paged(out, r);
        });
    }
}

// Stands in for the app's backend: the home tab's lists that ContentApi does not serve (papers).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeApi {

    static void register(StubServer s) {
        // Digital papers, newest first, paged.
        s.route("paperMore", r -> {
            List<Map<String, Object>> papers = new ArrayList<>(s.store.list("papers"));
            papers.sort(Store.byNum("id").reversed());
            return StubServer.paged(papers, r);
        });
    }
}

/*
 * Exercises article rules through Robolectric. A few tests open activities with the shared open
 * helper and click their views, while most post form requests straight to the local server through
 * call and read either the replies or the records returned by stored. call builds a urlencoded
 * body that starts with siteId=1 and adds userToken only when a token is given. Gson parses the
 * JSON reply into a Map, so every number comes back as a Double. Tests that need a signed-in user
 * get a token from TestServer.get().createSession first.
 */
package com.seltano.dxxr;

import android.content.Intent;

import com.google.gson.Gson;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.ShortVideoPlayActivity;
import com.seltano.dxxr.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Function;

import server.Req;
import server.Store;

import static com.seltano.dxxr.ArticleJobsTest.open;
import static com.seltano.dxxr.ArticleJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules under the article jobs: sign-in gates, comment storage and listing, marks, related articles, one vote. */
@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {

    @Test
    public void aWebPageOpenedWithoutItsKindStillOpens() {
        // An Intent with no extras at all must not make the activity finish during setup.
        assertFalse(open(Html5Activity.class, new Intent()).isFinishing());
    }

    @Test
    public void aShortVideoWhoseDetailFailsOpensNoCommentBox() throws Exception {
        TestServer.login();
        // The ARTICLE_DETAILS handler is replaced by one that throws. The previous handler is kept
        // so the finally block can put it back for later tests.
        Function<Req, Object> old = TestServer.route("ARTICLE_DETAILS", r -> {
            throw new IllegalStateException("down");
        });
        try {
            ShortVideoPlayActivity a = open(ShortVideoPlayActivity.class, new Intent().putExtra("infoId", "807"));
            TestServer.settle();
            // Tapping submit after the failed detail load must not add the comment fragment, which
            // the assertion looks up under tag "55".
            a.findViewById(R.id.tv_submit).performClick();
            TestServer.await(() -> true);
            assertNull(a.getSupportFragmentManager().findFragmentByTag("55"));
        } finally {
            TestServer.route("ARTICLE_DETAILS", old);
        }
    }

    @Test
    public void signedOutUserIsSentToLoginAndTheServerRefusesWithoutSession() {
        // Only get() is called, not login(), so the screen runs without the session that other
        // tests set up through login().
        TestServer.get();
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("infoId", "801"));
        // A filled title shows the detail has loaded, so the taps below reach a ready screen.
        TestServer.await(() -> !ArticleJobsTest.text(a, R.id.tv_detail_title).isEmpty());
        // Each of submit, like and collection must start LoginActivity. getNextStartedActivity
        // takes one started intent per tap, which keeps each check paired with its click.
        for (int id : new int[]{R.id.tv_submit, R.id.ll_like, R.id.ll_collection}) {
            a.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        for (String api : new String[]{"submitComment", "FAVORITE", "praiseSave", "TO_OPER"}) {
            // A null token leaves userToken out of the body, and all four apis must answer code
            // -1.0. The same extra pairs go to each api whether it reads them or not.
            assertEquals(-1.0, call(api, null, "infoId", "801", "text", "x", "oper", "Y").get("code"));
        }
    }

    @Test
    public void commentsAreStoredForTheirItemAndTypeAndRepliesFollowTheirComment() {
        String token = TestServer.get().createSession("13800000201");
        // A text of a single space is answered with code 0.0, the same code the vote test gets for
        // a refused repeat.
        assertEquals(0.0, call("submitComment", token, "infoId", "802", "text", " ", "type", "0").get("code"));
        call("submitComment", token, "infoId", "802", "text", "直播评论", "type", "2");
        call("submitComment", token, "infoId", "802", "text", "文章评论", "type", "0");
        // The last stored comment for 802 is the type 0 one just submitted, and it becomes the
        // parent of the reply.
        Map<String, Object> top = stored("comments", "802").get(stored("comments", "802").size() - 1);
        // The reply sends only parentId and text. The checks below show it is still stored under
        // 802, with type 0 and its parent's id.
        call("submitComment", token, "parentId", Store.s(top.get("id")), "text", "回复");
        // With empty text and parentId filters the newest comment is listed first, the reply
        // appears at the top level as well, and the type 2 comment never shows.
        List<Map<String, Object>> listed = list(call("getCommentList", null, "infoId", "802", "text", "", "parentId", ""));
        assertEquals("回复", listed.get(0).get("text"));
        assertEquals("李四", listed.get(0).get("realName"));
        assertEquals("文章评论", listed.get(1).get("text"));
        for (Map<String, Object> c : listed) {
            assertFalse("直播评论".equals(c.get("text")));
        }
        Map<String, Object> reply = stored("comments", "802").get(stored("comments", "802").size() - 1);
        assertEquals("0", Store.s(reply.get("type")));
        assertEquals(Store.s(top.get("id")), Store.s(reply.get("parentId")));
        // Filtering by the parent's id narrows the list to the single reply.
        assertEquals(1, list(call("getCommentList", null, "infoId", "802", "parentId", Store.s(top.get("id")))).size());
        // The user's own list also starts with the reply, that user's newest comment.
        assertEquals("回复", list(call("myCommentList", token)).get(0).get("text"));
    }

    @Test
    public void marksAreOnePerUserAndLikesCountInDiggs() {
        String token = TestServer.get().createSession("13800000202");
        // The starting diggs count is read first, so later checks compare against it instead of a
        // fixed number.
        long diggs = Store.n(stored("articles", "804").get(0).get("diggs"));
        call("FAVORITE", token, "infoId", "804", "oper", "Y");
        // Repeating Y for favorite and for praise must not add a second mark. diggs rises by
        // exactly one, and each list holds one row.
        call("FAVORITE", token, "infoId", "804", "oper", "Y");
        call("praiseSave", token, "infoId", "804", "oper", "Y");
        call("praiseSave", token, "infoId", "804", "oper", "Y");
        assertEquals(diggs + 1, Store.n(stored("articles", "804").get(0).get("diggs")));
        assertEquals(1, list(call("favoriteList", token)).size());
        assertEquals(1, list(call("praiseList", token)).size());
        assertEquals(true, ((Map<?, ?>) call("TO_OPER", token, "infoId", "804").get("data")).get("isFavorite"));
        // Sending N removes both marks, which empties the favorite list and brings diggs back to
        // its starting value.
        call("FAVORITE", token, "infoId", "804", "oper", "N");
        call("praiseSave", token, "infoId", "804", "oper", "N");
        assertEquals(0, list(call("favoriteList", token)).size());
        assertEquals(diggs, Store.n(stored("articles", "804").get(0).get("diggs")));
        assertEquals(false, ((Map<?, ?>) call("TO_OPER", token, "infoId", "804").get("data")).get("isPraise"));
    }

    @Test
    public void relatedArticlesAreTheOthersOfTheNode() {
        List<Map<String, Object>> related = list(call("correlationList", null, "infoId", "804"));
        assertEquals(7, related.size());
        for (Map<String, Object> a : related) {
            // Every related article has nodeId 8001, and none is article 804 itself.
            assertEquals(8001.0, a.get("nodeId"));
            assertTrue(a.get("id") instanceof Double && (Double) a.get("id") != 804.0);
        }
    }

    @Test
    public void theServerTakesOneVotePerUserAndOption() {
        String token = TestServer.get().createSession("13800000202");
        // The first vote answers 1.0. The same user, tags and optionId a second time answer 0.0
        // with the message 已投过票.
        assertEquals(1.0, call("voteSave", token, "tags", "vote2024", "optionId", "3").get("code"));
        Map<String, Object> again = call("voteSave", token, "tags", "vote2024", "optionId", "3");
        assertEquals(0.0, again.get("code"));
        assertEquals("已投过票", again.get("msg"));
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> reply) {
        // Unchecked cast; a reply without a list entry gives null.
        return (List<Map<String, Object>>) reply.get("list");
    }

    /** POSTs the pairs (and the session's userToken) to the server's api and returns the reply. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String api, String token, String... pairs) {
        try {
            // siteId=1 always comes first, so each later pair can be prefixed with '&'.
            StringBuilder body = new StringBuilder("siteId=1").append(token == null ? "" : "&userToken=" + token);
            // pairs are read as key then value, and an odd count throws at pairs[i + 1]. Only
            // values are URL-encoded; keys go in as written.
            for (int i = 0; i < pairs.length; i += 2) {
                body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.get().port() + "/api/" + api).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // The \A delimiter makes next() return the whole body as one token. An error status
            // makes getInputStream throw an IOException, which is rethrown as
            // IllegalStateException.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                // Gson turns JSON numbers into Double, which is why the codes are compared with
                // 1.0, 0.0 and -1.0.
                return new Gson().fromJson(s.next(), Map.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

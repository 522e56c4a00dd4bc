/*
 * Tests for the live show page's rules and for the paging of the live lists and the chat list.
 * setUp records each played source in MediaJobsTest.played, so playing() can tell which trailer,
 * stream or recording started. show(id) builds LiveLookBackActivity with the Id extra. Tests that
 * add comments or replace the live_details route restore them in finally blocks, with store
 * changes made under a lock on the server object.
 */
package com.seltano.dxxr;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.seltano.dxxr.activity.LiveListActivity;
import com.seltano.dxxr.activity.LiveLookBackActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.TabLiveListActivity;
import com.seltano.dxxr.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import server.AccountStoreAccess;
import server.Req;
import server.Store;

import static com.seltano.dxxr.MediaJobsTest.played;
import static com.seltano.dxxr.MediaJobsTest.hasText;
import static com.seltano.dxxr.MediaJobsTest.playing;
import static com.seltano.dxxr.MediaJobsTest.row;
import static com.seltano.dxxr.MediaJobsTest.sendChat;
import static com.seltano.dxxr.MediaJobsTest.text;
import static com.seltano.dxxr.HomeRulesTest.pagingRules;
import static com.seltano.dxxr.HomeRulesTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A live show plays its trailer, stream or recording as its status says; chatting needs a login and reloads from the first page. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    @Before
    public void setUp() {
        TestServer.get();
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void aPreviewPlaysItsTrailerAndAReplayItsRecordingBesideItsWebPage() {
        // Show 12 is a preview and must play its trailer.
        show("12");
        TestServer.await(() -> playing("https://video.example/dxxr/live/trailer12.mp4"));
        LiveLookBackActivity a = show("1");
        // Show 1 is a replay: its recording plays, its web page is shown and the text introduction
        // is hidden.
        TestServer.await(() -> playing("https://video.example/dxxr/live/live1.mp4"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_live_introduction).getVisibility());
    }

    @Test
    public void chattingAsksForALoginFirst() {
        // With the login flag cleared, the submit button must divert to LoginActivity instead of
        // opening the chat dialog.
        SpUtil.put("is_login", false);
        LiveLookBackActivity a = show("11");
        TestServer.await(() -> playing("https://live.example/dxxr/live11.m3u8"));
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSentCommentReloadsTheChatFromItsFirstPage() {
        TestServer.login();
        Store db = AccountStoreAccess.of(TestServer.get());
        synchronized (TestServer.get()) {
            // Eleven comments for show 7 get fresh ids from nextId and times 1 to 11, so the
            // newest, "留言11", comes first and "留言1" is row 10.
            for (int n = 1; n <= 11; n++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", db.nextId("comments", "id"));
                c.put("infoId", "7");
                c.put("type", "2");
                c.put("text", "留言" + n);
                c.put("realName", "王五");
                c.put("time", n);
                db.add("comments", c);
            }
        }
        try {
            LiveLookBackActivity a = show("7");
            a.findViewById(R.id.tv_chat).performClick();
            RecyclerView chat = a.findViewById(R.id.rv_chat);
            TestServer.await(() -> chat.getAdapter().getItemCount() > 10);
            // Row 10 holds the oldest comment, so scrolling there has already asked for page 2
            // before the new comment is sent.
            TestServer.await(() -> hasText(row(chat, 10), "留言1")); // the end of page 1 asks for page 2
            sendChat(a, "第十二条");
            TestServer.await(() -> "第十二条".equals(text(row(chat, 0), R.id.tv_content)));
            // After sending, the new comment is row 0 and "留言11" follows it, so the chat reloaded
            // from page 1 instead of appending.
            assertEquals("留言11", text(row(chat, 1), R.id.tv_content));
        } finally {
            synchronized (TestServer.get()) {
                // Every chat comment for show 7 is removed, including the one sent, so later tests
                // see the seeded data.
                db.list("comments").removeIf(c -> "7".equals(Store.s(c.get("infoId"))) && "2".equals(Store.s(c.get("type"))));
            }
        }
    }

    @Test
    public void liveListsAndTheChatPageOnAfterAFailedPageAndAnErrorCodeEmptiesThemInStep() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // Both live lists are fed by the LIVE_LIST route, and each is checked with the shared
        // pagingRules.
        pagingRules("LIVE_LIST", list.findViewById(R.id.rv_live), list.findViewById(R.id.srl_live));

        TabLiveListActivity tabs = Robolectric.buildActivity(TabLiveListActivity.class, new Intent().putExtra("ClumId", "1014")).setup().get();
        ViewPager vp = tabs.findViewById(R.id.vp_other_news);
        pagingRules("LIVE_LIST", vp.findViewById(R.id.rv_live), vp.findViewById(R.id.srl_live));

        Store db = AccountStoreAccess.of(TestServer.get());
        Map<String, Object> c = new LinkedHashMap<>();
        // One comment for show 11 gives its chat list a row before the paging check; the same map
        // is removed by equality afterwards.
        c.put("infoId", "11");
        c.put("type", "2");
        c.put("text", "留言");
        synchronized (TestServer.get()) {
            db.add("comments", c);
        }
        try {
            LiveLookBackActivity a = show("11");
            a.findViewById(R.id.tv_chat).performClick();
            pagingRules("live_commentList", a.findViewById(R.id.rv_chat), a.findViewById(R.id.srl_chat));
        } finally {
            synchronized (TestServer.get()) {
                db.list("comments").remove(c);
            }
        }
    }

    @Test
    public void aShowWhoseDetailFailsStopsItsSpinnerAndOpensNoChat() throws Exception {
        TestServer.login();
        // The replaced handler throws, so the detail request fails; the previous handler is
        // returned and put back in finally.
        Function<Req, Object> old = TestServer.route("live_details", r -> {
            throw new IllegalStateException("down");
        });
        try {
            LiveLookBackActivity a = show("11");
            SwipeRefreshLayout srl = a.findViewById(R.id.srl_chat);
            // The spinner must stop after the failed load, and again after a manual pull.
            TestServer.await(() -> !srl.isRefreshing());
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            a.findViewById(R.id.tv_submit).performClick();
            TestServer.await(() -> true);
            // With no detail loaded, the submit button must not add the fragment tagged "55".
            assertNull(a.getSupportFragmentManager().findFragmentByTag("55"));
        } finally {
            TestServer.route("live_details", old);
        }
    }

    /**
     * Every test opens a show this way, with the id passed as the Id string extra.
     */
    private static LiveLookBackActivity show(String id) {
        return Robolectric.buildActivity(LiveLookBackActivity.class, new Intent().putExtra("Id", id)).setup().get();
    }
}

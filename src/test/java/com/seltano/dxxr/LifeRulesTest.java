/*
 * Robolectric tests drive the life-circle screens against the shared stub server and check the
 * rules these screens follow. Actions ask for a login first, a praise counts once per user, event
 * sign-up follows the event's state, and publish forms check their input. The tests also cover
 * list paging, video pages that play only while shown, and a late cover image that must not land
 * on a reused cell. Screen helpers come from LifeJobsTest and HomeRulesTest, while the private
 * request helper posts straight through FinalOkGo and waits on TestServer.await for its callback.
 * The cover test adds an article under a lock on the server object and removes it again in a
 * finally block, so later tests see the seeded data.
 */
package com.seltano.dxxr;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltano.dxxr.activity.CitylifeActivity;
import com.seltano.dxxr.activity.HuoDongActivity;
import com.seltano.dxxr.activity.HuoDongDetailActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.PushCircleActivity;
import com.seltano.dxxr.activity.PushCityLIfeActivity;
import com.seltano.dxxr.activity.SmallVideoActivity;
import com.seltano.dxxr.bean.ZanListBean;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import server.AccountStoreAccess;
import server.Store;
import xyz.doikki.videoplayer.player.VideoView;

import static com.seltano.dxxr.HomeRulesTest.pagingRules;
import static com.seltano.dxxr.HomeRulesTest.pull;
import static com.seltano.dxxr.LifeJobsTest.await;
import static com.seltano.dxxr.LifeJobsTest.loginAs;
import static com.seltano.dxxr.LifeJobsTest.next;
import static com.seltano.dxxr.LifeJobsTest.open;
import static com.seltano.dxxr.LifeJobsTest.page;
import static com.seltano.dxxr.LifeJobsTest.playable;
import static com.seltano.dxxr.LifeJobsTest.row;
import static com.seltano.dxxr.LifeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the life-circle jobs rest on: login first, praise once per user, sign-up while open, input checks. */
@RunWith(RobolectricTestRunner.class)
public class LifeRulesTest {

    @Before
    public void setUp() {
        // Fetches the shared StubServer before every test so the screens have it to talk to; the
        // returned value is not needed here.
        TestServer.get();
    }

    @Test
    public void lifeTabAsksForLoginFirstExceptCityLife() {
        // No login is made in this test, so every action on the life tab except one is expected to
        // divert to LoginActivity.
        MainActivity main = open(MainActivity.class, new Intent());
        // Per MainActivityTest, ll_tab_4 is the tab that shows LifeCircleFragment.
        main.findViewById(R.id.ll_tab_4).performClick();
        // Row 0 of rv_life is the header that holds the push button and the four task entries
        // clicked below.
        View head = row(await(main, R.id.rv_life, 2), 0);
        int[] ids = {R.id.iv_push, R.id.ll_task1, R.id.ll_task2, R.id.ll_task3, R.id.ll_task4};
        for (int i = 0; i < ids.length; i++) {
            head.findViewById(ids[i]).performClick();
            // Indexes 0 to 3 (push and tasks 1 to 3) must lead to LoginActivity; only index 4,
            // ll_task4, opens CitylifeActivity without a session.
            Class<?> shown = i < 4 ? LoginActivity.class : CitylifeActivity.class;
            // next(main) is read right after each click, so each click is matched to the activity
            // it started rather than to an earlier one.
            assertEquals(shown.getName(), next(main).getComponent().getClassName());
        }
        // Row 1 is the first post, and opening it also needs a login.
        row(await(main, R.id.rv_life, 2), 1).findViewById(R.id.ll_open).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void praiseCountsOncePerUserAndNeedsASession() {
        // Before any login, the save call answers with code -1 instead of recording a praise.
        assertEquals(-1, request(Constant.URL.Api.praiseCirclesSave, "Y").getCode());
        loginAs("13800000201", "201");
        // Two saves with oper "Y" as the same user must still leave a single name in the list
        // checked below.
        request(Constant.URL.Api.praiseCirclesSave, "Y");
        request(Constant.URL.Api.praiseCirclesSave, "Y");
        ZanListBean zan = request(Constant.URL.Api.praiseCirclesList, null);
        assertEquals(Collections.singletonList("李四"), zan.getData().getPraiseData());
        // The check flag reports that the signed-in user has already praised circle 3.
        assertTrue(zan.getData().isPraiscCheck());
        // Oper "N" withdraws the praise, so the list read right after must be empty.
        request(Constant.URL.Api.praiseCirclesSave, "N");
        assertTrue(request(Constant.URL.Api.praiseCirclesList, null).getData().getPraiseData().isEmpty());
    }

    @Test
    public void eventSignsUpOnlyWhileOpenAndOnce() {
        loginAs("13800000201", "201");
        // Activity id 2 is an event whose button shows the ended label, and it must be disabled
        // rather than clickable.
        HuoDongDetailActivity ended = open(HuoDongDetailActivity.class, new Intent().putExtra("activityId", "2"));
        TestServer.await(() -> "已结束".equals(text(ended, R.id.tv_sign_up)));
        assertFalse(ended.findViewById(R.id.tv_sign_up).isEnabled());
        HuoDongDetailActivity open = open(HuoDongDetailActivity.class, new Intent().putExtra("activityId", "1"));
        // The click waits for the loaded title, so it acts on the fetched event and not on an
        // empty screen.
        TestServer.await(() -> "雁门关徒步志愿活动".equals(text(open, R.id.tv_title)));
        open.findViewById(R.id.tv_sign_up).performClick();
        // The first click must toast the success text, and the second click on the same event must
        // toast the already-signed-up text.
        TestServer.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        open.findViewById(R.id.tv_sign_up).performClick();
        TestServer.await(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishingChecksItsInputBeforeSending() {
        // A session is set up first so that the publish screens check their input instead of
        // diverting to login.
        TestServer.login();
        PushCircleActivity circle = open(PushCircleActivity.class, new Intent());
        // ll_right inside the title bar is the send action; with no content typed, it must stop
        // with a toast.
        circle.findViewById(R.id.ll_title).findViewById(R.id.ll_right).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The classify extra "2" selects the transfer form, which is checked by its title text.
        PushCityLIfeActivity city = open(PushCityLIfeActivity.class, new Intent().putExtra("classify", "2"));
        assertEquals("发布转让", text(city.findViewById(R.id.ll_title), R.id.tv_title));
        ((EditText) city.findViewById(R.id.et_title)).setText("旧书转让");
        ((EditText) city.findViewById(R.id.et_content)).setText("旧书若干。");
        ((EditText) city.findViewById(R.id.et_name)).setText("孙先生");
        ((EditText) city.findViewById(R.id.et_phone)).setText("12345");
        // The phone number "12345" has only five digits, so sending must be refused with the phone
        // toast.
        city.findViewById(R.id.ll_title).findViewById(R.id.ll_right).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The screen stays open, which shows that nothing was sent on the bad input.
        assertFalse(city.isFinishing());
    }

    @Test
    public void lifeListsPageOnAfterAFailedPageAndAnErrorCodeEmptiesThemInStep() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tab_4).performClick();
        // Each list is passed to the shared pagingRules check from HomeRulesTest, together with
        // its refresh layout and the route name that feeds it.
        pagingRules("circlesList", await(main, R.id.rv_life, 2), main.findViewById(R.id.srl_life));

        // page(…, 0) takes the first page of CitylifeActivity's pager; its list needs only one row
        // before the check starts.
        View all = page(open(CitylifeActivity.class, new Intent()), 0);
        pagingRules("cityLifeList", await(all, R.id.rv_city_life, 1), all.findViewById(R.id.srl_city_life));

        HuoDongActivity events = open(HuoDongActivity.class, new Intent());
        pagingRules("activityCirclesList", await(events, R.id.rv_huodong, 1), events.findViewById(R.id.srl_huodong));
    }

    @Test
    public void aVideoPagePlaysOnlyWhileItIsShown() {
        // Both clips the video list serves are passed to playable before the activity opens.
        playable("https://video.example/dxxr/dsp1.mp4");
        playable("https://video.example/dxxr/dsp2.mp4");
        SmallVideoActivity a = open(SmallVideoActivity.class, new Intent().putExtra("name", "短视频").putExtra("infoId", "1047"));
        RecyclerView pages = a.findViewById(R.id.rv_video);
        // This waits until exactly one page is laid out and its player is running.
        TestServer.await(() -> pages.getChildCount() == 1 && video(pages.getChildAt(0)).isPlaying());
        VideoView first = video(pages.getChildAt(0));
        // A page bound ahead of its showing, as the list's prefetch does, stays silent.
        RecyclerView.ViewHolder ahead = pages.getAdapter().createViewHolder(pages, 0);
        // The holder is bound but never attached to the RecyclerView, just as a prefetched page
        // would be.
        pages.getAdapter().bindViewHolder(ahead, 1);
        // Letting pending work finish first means a player started by the bind would be running by
        // the check.
        TestServer.settle();
        assertFalse(video(ahead.itemView).isPlaying());
        // Once page 1 is the only child, its player must start and the first page's player must
        // stop.
        pages.scrollToPosition(1);
        TestServer.await(() -> pages.getChildCount() == 1 && video(pages.getChildAt(0)).isPlaying());
        assertFalse(first.isPlaying());
    }

    @Test
    public void aCoverThatArrivesAfterItsCellWasReusedIsNotShown() throws Exception {
        // The latch holds back the slow server's reply until the test releases it, and the
        // ten-second bound keeps the handler from waiting forever.
        CountDownLatch release = new CountDownLatch(1);
        byte[] purple = Files.readAllBytes(Paths.get("stubs/server/pictures/purple.png"));
        // Port 0 lets the system pick a free loopback port, which is read back to build the cover
        // address.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so an interrupt is wrapped in one.
                throw new IOException(e);
            }
            // The length header must equal the byte count written below.
            ex.sendResponseHeaders(200, purple.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(purple);
            }
        });
        slow.start();
        Store db = AccountStoreAccess.of(TestServer.get());
        // The same map object is later removed by equality, both before the refresh and in the
        // finally block.
        Map<String, Object> late = new LinkedHashMap<>();
        late.put("id", 6501);
        late.put("nodeId", 650);
        late.put("title", "封面来得慢");
        late.put("publishDate", "2030-01-01 00:00:00");
        late.put("p0", 8);
        // The cover points at the slow server, so its image can only arrive after
        // release.countDown().
        late.put("smallImage", "http://127.0.0.1:" + slow.getAddress().getPort() + "/late.png");
        // Store changes are made while holding the lock on the server object, as the other tests
        // that touch its data do.
        synchronized (TestServer.get()) {
            db.add("articles", late);
        }
        try {
            MainActivity main = open(MainActivity.class, new Intent());
            // ll_tab_3 opens the short-video grid, where the added article is expected at row 0.
            main.findViewById(R.id.ll_tab_3).performClick();
            RecyclerView grid = await(main, R.id.rv_short_video, 3);
            assertEquals("封面来得慢", text(row(grid, 0), R.id.tv_title));
            synchronized (TestServer.get()) {
                // Removing the article before the refresh makes row 0's cell be rebound to another
                // article while its cover request is still pending.
                db.list("articles").remove(late);
            }
            SwipeRefreshLayout srl = ((View) grid.getParent()).findViewById(R.id.srl_short_video);
            pull(srl);
            // This waits for the refresh to finish and for row 0 to show a seeded title, which
            // proves the cell was reused.
            TestServer.await(() -> !srl.isRefreshing() && "雁门关日出".equals(text(row(grid, 0), R.id.tv_title)));
            ImageView cover = row(grid, 0).findViewById(R.id.iv_video);
            TestServer.await(() -> cover.getDrawable() instanceof BitmapDrawable);
            // The top-left pixel of the cover currently shown is recorded to compare with after
            // the late image is released.
            int shown = pixel(cover.getDrawable());
            // Releasing the latch lets the purple image arrive; after settling, row 0 must still
            // show the pixel recorded above.
            release.countDown();
            TestServer.settle();
            assertEquals(shown, pixel(((ImageView) row(grid, 0).findViewById(R.id.iv_video)).getDrawable()));
        } finally {
            // The latch is released again here so the handler never stays blocked when an
            // assertion failed early; a second countDown has no effect.
            release.countDown();
            // stop(0) closes the server without waiting for open exchanges.
            slow.stop(0);
            synchronized (TestServer.get()) {
                // The article is removed again in case the test failed before the earlier removal;
                // removing an absent entry changes nothing.
                db.list("articles").remove(late);
            }
        }
    }

    private static VideoView video(View page) {
        // Every video page holds its player under the id video.
        return page.findViewById(R.id.video);
    }

    private static int pixel(Drawable d) {
        // The drawable is cast to BitmapDrawable, so callers must first wait until the cover holds
        // one, as the cover test does, and the pixel at (0, 0) stands for the whole image.
        return ((BitmapDrawable) d).getBitmap().getPixel(0, 0);
    }

    /** Sends circlesId 3 (and oper) to the API as the signed-in user, if any, and waits for the reply. */
    private static ZanListBean request(String api, String oper) {
        // Every call targets circle 3, and oper is left out for list calls, which pass null.
        Map<String, Object> map = new HashMap<>();
        map.put("circlesId", "3");
        if (oper != null) {
            map.put("oper", oper);
        }
        // The one-element array gives the anonymous callback a place to store the reply, since
        // captured locals must be effectively final.
        ZanListBean[] got = new ZanListBean[1];
        new FinalOkGo(RuntimeEnvironment.getApplication()).request(OkBaseUtil.getOkBase("post", api, map), new Callback<ZanListBean>() {
            @Override
            public void onSuccess(ZanListBean bean) {
                got[0] = bean;
            }
        }, false);
        // Only onSuccess is overridden; the -1 reply before login still comes back through it, as
        // the first praise assertion shows.
        TestServer.await(() -> got[0] != null);
        return got[0];
    }
}

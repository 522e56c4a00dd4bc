/*
 * Exercises the article screens against the server started in setUp. Each test opens an activity
 * with the extras it reads and waits with TestServer.await until server data appears. It then taps
 * views and checks the started intents, the shown texts and icons, and the records the server
 * stored. The helpers at the bottom are shared with other tests: open builds an activity, text and
 * icon read views, share and send drive the share dialog and the comment box, and stored reads the
 * server's Store by reflection. Tests that add comments, likes, views or votes compare against
 * values read just before acting, since the server keeps its state between tests.
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.MyBigphotoActivity;
import com.seltano.dxxr.activity.MyPhotoListActivity;
import com.seltano.dxxr.activity.PhotoWebViewActivity;
import com.seltano.dxxr.activity.SetupActivity;
import com.seltano.dxxr.activity.ShortVideoPlayActivity;
import com.seltano.dxxr.activity.VideoWebViewActivity;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.activity.VoteActivity;
import com.seltano.dxxr.activity.WebViewActivity;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.util.JavascriptInter;
import com.seltano.dxxr.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import server.Store;
import server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article jobs: opening by type, reading, comments, favourites and likes, share, photo viewers. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void eachTypeOpensItsScreenFromTheNewsList() {
        // The list for infoId 8001 must yield at least eight rows, one per article type, in the
        // order that screens and EXTRAS follow.
        VillageNewsActivity list = open(VillageNewsActivity.class, new Intent()
                .putExtra("name", "古道").putExtra("infoId", "8001").putExtra("type", "new"));
        RecyclerView rv = list.findViewById(R.id.rv_news);
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 8);
        // The expected screen for each row; VillageNewsActivity appears twice, for rows 5 and 7,
        // which differ only in their extras (type zt against zdlm).
        Class<?>[] screens = {WebViewActivity.class, VideoWebViewActivity.class, Html5Activity.class,
                MyPhotoListActivity.class, VoteActivity.class, VillageNewsActivity.class,
                ShortVideoPlayActivity.class, VillageNewsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            LifeJobsTest.row(rv, i).findViewById(R.id.ll_open).performClick();
            // A one-element array lets the lambda store the intent it finds, since a local
            // variable cannot be assigned inside a lambda.
            Intent[] next = new Intent[1];
            // getNextStartedActivity consumes the intent it returns, so it is captured inside the
            // wait instead of being read again afterwards.
            TestServer.await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
            assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
            // EXTRAS rows are flat key and value pairs, hence the step of two; rows 3 and 4 are
            // empty and are covered by the parcelable checks below.
            for (int k = 0; k < EXTRAS[i].length; k += 2) {
                assertEquals(EXTRAS[i][k + 1], next[0].getStringExtra(EXTRAS[i][k]));
            }
            if (i == 3) {
                // The photo list receives the article's two images and opens at the first one.
                assertEquals(2, next[0].getParcelableArrayListExtra("img").size());
                assertEquals(0, next[0].getIntExtra("currentPosition", -1));
            } else if (i == 4) {
                assertEquals("vote2024", ((NewBean) next[0].getParcelableExtra("newBean")).getTags());
            }
        }
    }

    /**
     * One row per entry of screens: alternating extra names and the string values the started
     * intent must carry.
     */
    private static final String[][] EXTRAS = {{"infoId", "801"}, {"infoId", "802"},
            {"url", "https://www.example.com/gudao", "title", "古道导览", "id", "803", "type", "1"}, {}, {},
            {"infoId", "100", "type", "zt", "name", "乡村振兴在行动"}, {"infoId", "807"}, {"infoId", "211", "type", "zdlm"}};

    @Test
    public void readingShowsTheArticleInTheChosenSizeAndOpensImagesRelatedAndShare() {
        // The size is stored before the screen opens; the largest size is expected to become a
        // text zoom of 200.
        SpUtil.put("text_size_new", "特大");
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("infoId", "801"));
        TextView title = a.findViewById(R.id.tv_detail_title);
        TestServer.await(() -> "古道新貌".equals(title.getText().toString()));
        assertEquals("代县融媒体中心", text(a, R.id.tv_source));
        assertEquals("2024-10-10 10:00:00", text(a, R.id.tv_date));
        WebView web = a.findViewById(R.id.web);
        // The article body is loaded as data with a base URL, so the last such call holds the HTML
        // text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("古道修缮完工"));
        assertEquals(200, web.getSettings().getTextZoom());
        ((JavascriptInter) shadowOf(web).getJavascriptInterface("imagelistner")).openImage(1);
        // The image interface registered as "imagelistner" was called with index 1 as page script
        // would call it; the list screen must open at the picture that index points to.
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(MyPhotoListActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(TestServer.picture("orange"),
                photos.<ImgsBean>getParcelableArrayListExtra("img").get(photos.getIntExtra("currentPosition", 0)).getImage());
        a.findViewById(R.id.tv_voice).performClick();
        assertEquals("播放中...", text(a, R.id.tv_voice));
        a.findViewById(R.id.tv_voice).performClick();
        assertEquals("语音播放", text(a, R.id.tv_voice));
        RecyclerView related = a.findViewById(R.id.rv_related);
        // Related articles arrive separately, and exactly seven are expected; the first of them
        // opens as a video article.
        TestServer.await(() -> related.getAdapter().getItemCount() == 7);
        LifeJobsTest.row(related, 0).findViewById(R.id.ll_open).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("802", next.getStringExtra("infoId"));
        share(a, 0);
        Platform.ShareParams last = lastShare();
        assertEquals("古道新貌", last.getTitle());
        // The shared link is expected to end with the article's own infoId.
        assertTrue(last.getUrl().endsWith("infoId=801"));
    }

    @Test
    public void albumScreenShowsItsImagesInThePagerWithACounter() {
        PhotoWebViewActivity a = open(PhotoWebViewActivity.class, new Intent().putExtra("infoId", "804"));
        // The counter appears once the album's two pictures are in the pager; moving to page 1
        // must update it to 2/2.
        TestServer.await(() -> "1/2".equals(text(a, R.id.tv_num)));
        assertEquals("古道图集", text(a, R.id.tv_detail_title));
        ViewPager pager = a.findViewById(R.id.img_view_page);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.tv_num));
    }

    @Test
    public void signedInUserCommentsAndRepliesAndSeesThemListed() {
        TestServer.login();
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("infoId", "801"));
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        TestServer.await(() -> a.findViewById(R.id.tv_detail_title) != null && !text(a, R.id.tv_detail_title).isEmpty());
        // The nanoTime suffix makes the text unique, because earlier comments stay on the server
        // and the wait must match this comment alone.
        String c = "好文章" + System.nanoTime();
        a.findViewById(R.id.tv_submit).performClick();
        send(c);
        TestServer.await(() -> comments.getAdapter().getItemCount() > 0 && c.equals(text(LifeJobsTest.row(comments, 0), R.id.tv_content)));
        assertEquals("张三", text(LifeJobsTest.row(comments, 0), R.id.tv_name));
        String r = "同意" + System.nanoTime();
        // The reply is tapped on the first row; it is then listed first, which pushes the original
        // comment to row 1.
        LifeJobsTest.row(comments, 0).findViewById(R.id.tv_comment).performClick();
        send(r);
        TestServer.await(() -> r.equals(text(LifeJobsTest.row(comments, 0), R.id.tv_content)));
        assertEquals(c, text(LifeJobsTest.row(comments, 1), R.id.tv_content));
    }

    @Test
    public void favouriteAndLikeToggleOnTheServerAndShowOnTheIcons() {
        TestServer.login();
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("infoId", "801"));
        TestServer.await(() -> !text(a, R.id.tv_detail_title).isEmpty());
        TestServer.settle(); // the favourite and like state (TO_OPER) arrives after the article
        a.findViewById(R.id.ll_collection).performClick();
        // icon compares the resource id the drawable was created from, so the check sees which
        // mipmap was set rather than how it looks.
        TestServer.await(() -> icon(a, R.id.iv_collection) == R.mipmap.new_icon_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_like).performClick();
        TestServer.await(() -> icon(a, R.id.iv_like) == R.mipmap.new_icon_good);
        assertEquals(1, stored("favorites", "801").size());
        // A second screen for the same article must build both icons from the server's stored
        // state, not from the first screen.
        WebViewActivity again = open(WebViewActivity.class, new Intent().putExtra("infoId", "801"));
        TestServer.await(() -> icon(again, R.id.iv_collection) == R.mipmap.new_icon_collect
                && icon(again, R.id.iv_like) == R.mipmap.new_icon_good);
        again.findViewById(R.id.ll_collection).performClick();
        TestServer.await(() -> icon(again, R.id.iv_collection) == R.mipmap.new_icon_coll_un);
        again.findViewById(R.id.ll_like).performClick();
        TestServer.await(() -> icon(again, R.id.iv_like) == R.mipmap.new_icon_good_un);
        // Tapping both again removes the stored favourite and like, so each toggle is kept on the
        // server.
        assertTrue(stored("favorites", "801").isEmpty());
        assertTrue(stored("praises", "801").isEmpty());

        // The album screen likes too, and shows a like it finds.
        PhotoWebViewActivity album = open(PhotoWebViewActivity.class, new Intent().putExtra("infoId", "804"));
        TestServer.await(() -> !text(album, R.id.tv_detail_title).isEmpty());
        TestServer.settle();
        album.findViewById(R.id.iv_like).performClick();
        TestServer.await(() -> icon(album, R.id.iv_like) == R.mipmap.new_icon_good);
        assertEquals(1, stored("praises", "804").size());
        PhotoWebViewActivity albumAgain = open(PhotoWebViewActivity.class, new Intent().putExtra("infoId", "804"));
        TestServer.await(() -> icon(albumAgain, R.id.iv_like) == R.mipmap.new_icon_good);
        albumAgain.findViewById(R.id.iv_like).performClick();
        TestServer.await(() -> stored("praises", "804").isEmpty());
    }

    @Test
    public void videoArticlePlaysShowsViewsAndLikesAndLeavesFullScreenFirst() {
        // Registers a 60 second duration for this URL so that Robolectric's shadow media player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/dxxr/gudao.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestServer.login();
        VideoWebViewActivity a = open(VideoWebViewActivity.class, new Intent().putExtra("infoId", "802"));
        VideoView video = a.findViewById(R.id.video);
        TestServer.await(video::isPlaying);
        assertTrue(text(a, R.id.tv_look_num).matches("阅读  [1-9][0-9]*"));
        // substring(4) skips the two-character label and its two spaces, so a count text such as
        // 点赞  12 gives 12.
        int diggs = Integer.parseInt(text(a, R.id.tv_zan_num).substring(4));
        TestServer.settle();
        a.findViewById(R.id.ll_like).performClick();
        TestServer.await(() -> ("点赞  " + (diggs + 1)).equals(text(a, R.id.tv_zan_num)));
        // Store.n reads the stored value as a number, so the check does not depend on how the
        // count is stored.
        assertEquals(String.valueOf(diggs + 1), String.valueOf(Store.n(stored("articles", "802").get(0).get("diggs"))));
        share(a, 1);
        assertEquals("古道航拍", lastShare().getTitle());
        video.startFullScreen();
        // The first back press only leaves full screen; the screen finishes on the second one.
        a.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void html5PageShowsWithProgressSharesWalksBackAndLogsTheView() {
        // The view count is read before opening, because opening the page must add exactly one
        // view.
        long views = Store.n(stored("articles", "803").get(0).get("views"));
        Html5Activity a = open(Html5Activity.class, new Intent().putExtra("url", "https://www.example.com/gudao")
                .putExtra("title", "古道导览").putExtra("imgUrl", "").putExtra("id", "803").putExtra("type", "1"));
        TestServer.await(() -> Store.n(stored("articles", "803").get(0).get("views")) == views + 1);
        assertEquals("古道导览", text(a, R.id.tv_title));
        // The WebView is taken as the first child of web_layout, so the test assumes it is added
        // there at run time.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals("https://www.example.com/gudao", shadowOf(web).getLastLoadedUrl());
        SeekBar bar = a.findViewById(R.id.web_sbr);
        // Progress is driven through the chrome client; at 40 the seek bar shows 40, and at 100
        // the bar is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // History is pushed by hand around the link, so that after the in-page load the view can
        // go back exactly one step.
        shadowOf(web).pushEntryToHistory("https://www.example.com/gudao");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/gudao/2");
        shadowOf(web).pushEntryToHistory("https://www.example.com/gudao/2");
        assertEquals("https://www.example.com/gudao/2", shadowOf(web).getLastLoadedUrl());
        // The back key is consumed by stepping back in the page rather than closing the screen;
        // afterwards there is no history left.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("https://www.example.com/gudao", web.getUrl());
        assertFalse(web.canGoBack());
        share(a, 0);
        assertEquals("https://www.example.com/gudao", lastShare().getUrl());
        // A type "2" page logs its view under paperViews, which stored matches by pagerId.
        int papers = stored("paperViews", "77").size();
        open(Html5Activity.class, new Intent().putExtra("url", "https://www.example.com/paper/77")
                .putExtra("title", "代县报").putExtra("id", "77").putExtra("type", "2"));
        TestServer.await(() -> stored("paperViews", "77").size() == papers + 1);
    }

    @Test
    public void photoViewersShowTheListFromItsPlaceAndOneImage() {
        ArrayList<ImgsBean> img = new ArrayList<>();
        img.add(new ImgsBean("https://img.example/dxxr/gd1.jpg"));
        img.add(new ImgsBean("https://img.example/dxxr/gd2.jpg"));
        img.add(new ImgsBean("https://img.example/dxxr/gd3.jpg"));
        MyPhotoListActivity list = open(MyPhotoListActivity.class, new Intent()
                .putParcelableArrayListExtra("img", img).putExtra("currentPosition", 1));
        ViewPager pager = list.findViewById(R.id.vp_photo);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(list, R.id.tv_num));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(list, R.id.tv_num));
        MyBigphotoActivity big = open(MyBigphotoActivity.class, new Intent().putExtra("img", "https://img.example/dxxr/gd1.jpg"));
        // A tap on the single picture closes the viewer.
        big.findViewById(R.id.iv_photo).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void voteListsProgrammesTakesOneVoteShowsRulesAndRanking() {
        TestServer.login();
        // The bean carries only the fields the vote screen is expected to need: id, type, title
        // and the tags naming the vote.
        NewBean bean = new Gson().fromJson("{\"id\":805,\"p0\":5,\"title\":\"最美乡村投票\",\"tags\":\"vote2024\"}", NewBean.class);
        VoteActivity a = open(VoteActivity.class, new Intent().putExtra("newBean", bean));
        RecyclerView rv = a.findViewById(R.id.rv_vote);
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 3);
        int row = 0;
        // Rows already voted in earlier runs are skipped, so the test votes on the first option
        // still open.
        while ("已投票".equals(text(LifeJobsTest.row(rv, row), R.id.tv_vote))) {
            row++;
        }
        final int at = row;
        // The count is shown as a number followed by 票; the suffix is stripped to read it.
        int votes = Integer.parseInt(text(LifeJobsTest.row(rv, at), R.id.tv_votes).replace("票", ""));
        LifeJobsTest.row(rv, at).findViewById(R.id.tv_vote).performClick();
        TestServer.await(() -> "已投票".equals(text(LifeJobsTest.row(rv, at), R.id.tv_vote)));
        assertEquals((votes + 1) + "票", text(LifeJobsTest.row(rv, at), R.id.tv_votes));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same row must be refused with the already-voted message.
        LifeJobsTest.row(rv, at).findViewById(R.id.tv_vote).performClick();
        assertEquals("已投过票", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_tab_2).performClick();
        TestServer.await(() -> a.findViewById(R.id.srl_net_toutiao) != null);
        // The rules WebView is found through the parent of srl_net_toutiao, the view the rules tab
        // is expected to show.
        WebView rules = ((View) a.findViewById(R.id.srl_net_toutiao).getParent()).findViewById(R.id.web);
        TestServer.await(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("每位登录用户"));
        a.findViewById(R.id.ll_tab_3).performClick();
        TestServer.await(() -> a.findViewById(R.id.rv_ranking) != null
                && ((RecyclerView) a.findViewById(R.id.rv_ranking)).getAdapter().getItemCount() >= 3);
        RecyclerView rank = a.findViewById(R.id.rv_ranking);
        // A null key returns every option; sorted by votes in descending order, the first name
        // must head the ranking.
        List<Map<String, Object>> options = stored("voteOptions", null);
        options.sort(Store.byNum("votes").reversed());
        assertEquals(options.get(0).get("name"), text(LifeJobsTest.row(rank, 0), R.id.tv_name));
    }

    @Test
    public void shortVideoPlaysShowsAndHidesCommentsCommentsAndShares() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/dxxr/wu.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestServer.login();
        ShortVideoPlayActivity a = open(ShortVideoPlayActivity.class, new Intent().putExtra("infoId", "807"));
        VideoView video = a.findViewById(R.id.video);
        TestServer.await(video::isPlaying);
        View panel = a.findViewById(R.id.ll_comment_list);
        // The comment panel opens with ll_comment and closes with ll_down; it is reopened before
        // commenting.
        a.findViewById(R.id.ll_comment).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        a.findViewById(R.id.ll_down).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        a.findViewById(R.id.ll_comment).performClick();
        int before = stored("comments", "807").size();
        a.findViewById(R.id.tv_submit).performClick();
        send("晨雾真美");
        // The comment count label reads the new total followed by 评论, one more than the stored
        // count read before sending.
        TestServer.await(() -> ((before + 1) + "评论").equals(text(a, R.id.tv_comment)));
        assertEquals("晨雾真美", text(LifeJobsTest.row(a.findViewById(R.id.rl_comments), 0), R.id.tv_content));
        // Back first closes the open panel instead of finishing the screen.
        a.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(a.isFinishing());
        share(a, 1);
        // Index 1 in the share dialog is expected to be QQ.
        assertEquals("QQ", lastShare().getPlatform());
        assertEquals("古道晨雾", lastShare().getTitle());
    }

    @Test
    public void openedPushNoticeOpensTheArticleAndTheSwitchStopsPushes() {
        Context app = RuntimeEnvironment.getApplication();
        String notice = "{\"id\":801,\"p0\":1,\"title\":\"古道新貌\"}";
        // Opening the notice returns true while pushes are enabled and must start the article
        // screen for id 801.
        assertTrue(JPushInterface.openNotification(app, notice));
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("801", next[0].getStringExtra("infoId"));
        SetupActivity setup = open(SetupActivity.class, new Intent());
        View tuisong = setup.findViewById(R.id.s_tuisong);
        // The first tap stores TUISONG as true and the second stores false; with false, opening
        // the notice returns false and starts nothing.
        tuisong.performClick();
        assertTrue(SpUtil.getBoolean("TUISONG"));
        tuisong.performClick();
        assertFalse(SpUtil.getBoolean("TUISONG"));
        assertFalse(JPushInterface.openNotification(app, notice));
        TestServer.await(() -> true);
        assertNull(shadowOf((Application) app).getNextStartedActivity());
        tuisong.performClick();
        // A third tap turns pushes back on, and the notice opens a screen again.
        assertTrue(JPushInterface.openNotification(app, notice));
        TestServer.await(() -> shadowOf((Application) app).getNextStartedActivity() != null);
    }

    // ---- helpers

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume. The wait on an always-true condition follows
        // before the activity is handed back.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await(() -> true);
        return a;
    }

    /**
     * Casts to TextView, so the id must exist and name a TextView, or this throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps share and picks the platform at which in the share dialog. */
    static void share(Activity a, int which) {
        a.findViewById(R.id.ll_share).performClick();
        // Clicks the list item at index which in the latest alert dialog, the dialog that the
        // share tap is expected to show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    static Platform.ShareParams lastShare() {
        List<Platform.ShareParams> shared = OnekeyShare.getShared();
        // The last recorded share; this throws if nothing has been shared yet.
        return shared.get(shared.size() - 1);
    }

    /** The server's stored items of a collection (with infoId, or for articles id, equal to key; null: all). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stored(String collection, String key) {
        try {
            // Store is a private field of StubServer, so it is read by reflection from the running
            // instance.
            Field f = StubServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Store db = (Store) f.get(TestServer.get());
            // The query runs while holding the server object's monitor.
            synchronized (TestServer.get()) {
                // The key field depends on the collection: id for articles, pagerId for paperViews
                // and infoId for every other collection.
                return db.where(collection, collection.equals("articles") ? "id"
                        : collection.equals("paperViews") ? "pagerId" : "infoId", key);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types text into the open comment box (KeyMapDailog) and sends it. */
    static void send(String text) {
        // A one-element array lets the lambda hand back the dialog root it finds.
        View[] root = new View[1];
        TestServer.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Any showing dialog that contains an EditText counts; if several do, the last one
                // in the list is used.
                if (d.isShowing() && find(d.getWindow().getDecorView(), EditText.class, null) != null) {
                    root[0] = d.getWindow().getDecorView();
                }
            }
            return root[0] != null;
        });
        ((EditText) find(root[0], EditText.class, null)).setText(text);
        // The send button is found by its text 发送; if none is found, find returns null and this
        // throws.
        find(root[0], TextView.class, "发送").performClick();
    }

    static View find(View v, Class<?> type, String text) {
        // When text is not null the view is cast to TextView, so a text match must only be asked
        // for with TextView types.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

}

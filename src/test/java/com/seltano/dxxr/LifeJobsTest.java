/*
 * Runs end-to-end Robolectric tests of the short-video, life-circle, volunteer, event and
 * city-life screens against TestServer's shared server. A test builds an activity with open,
 * clicks views, takes the intent the click started with next, opens that intent as the next
 * activity, and polls TestServer.await until network-driven UI changes appear. It then reads the
 * server's stored records through LifeStoreAccess.where. Login means writing session keys into
 * SpUtil, through TestServer.login or loginAs. The static helpers locate lists, rows and texts by
 * walking view trees; row forces a layout first so the RecyclerView has bound holders to return.
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;
import com.lcw.library.imagepicker.ImagePicker;
import com.seltano.dxxr.activity.CityLIfeDetailActivity;
import com.seltano.dxxr.activity.CitylifeActivity;
import com.seltano.dxxr.activity.HuoDongActivity;
import com.seltano.dxxr.activity.HuoDongDetailActivity;
import com.seltano.dxxr.activity.LifeCircleDetailActivity;
import com.seltano.dxxr.activity.LifeVideoPlayActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.MyPhotoListActivity;
import com.seltano.dxxr.activity.PushCircleActivity;
import com.seltano.dxxr.activity.PushCityLIfeActivity;
import com.seltano.dxxr.activity.RegisterVolunteersActivity;
import com.seltano.dxxr.activity.SmallVideoActivity;
import com.seltano.dxxr.activity.SmallVideoActivity2;
import com.seltano.dxxr.activity.SpeakActivity;
import com.seltano.dxxr.activity.WebViewActivity;
import com.seltano.dxxr.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.LifeStoreAccess;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short-video and life-circle jobs: video pages, the circle feed, posts, events and city life. */
@RunWith(RobolectricTestRunner.class)
public class LifeJobsTest {

    @Before
    public void setUp() {
        // Called only for its side effect of getting the shared server before any screen sends a
        // request.
        TestServer.get();
    }

    @Test
    public void shortVideoTabSortsAndPlaysOnePerPage() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The fourth tab holds the short-video grid.
        main.findViewById(R.id.ll_tab_3).performClick();
        RecyclerView grid = await(main, R.id.rv_short_video, 2);
        // The grid's grandparent is used as the tab's root, where the sort control ll_right and
        // its label tv_right sit.
        View tab = (View) grid.getParent().getParent();
        assertEquals("雁门关日出", text(row(grid, 0), R.id.tv_title));
        assertEquals("浏览30次", text(row(grid, 0), R.id.tv_play_num));
        tab.findViewById(R.id.ll_right).performClick();
        // Picks the tv_2 entry of the sort popup; afterwards a different video heads the grid and
        // the label changes to match the chosen order.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_2).performClick();
        TestServer.await(() -> "古城夜景".equals(text(row(grid, 0), R.id.tv_title)));
        assertEquals("点击量", text(tab, R.id.tv_right));
        // Opening row 1 must start SmallVideoActivity2, which is expected to show adapter position
        // 1, the same row, first.
        row(grid, 1).performClick();
        Intent play = next(main);
        assertEquals(SmallVideoActivity2.class.getName(), play.getComponent().getClassName());
        assertEquals("D", play.getStringExtra("sequence"));
        // Registered before the player page opens so ShadowMediaPlayer can prepare this address
        // when the VideoView asks for it.
        playable("https://video.example/dxxr/sunrise.mp4");
        RecyclerView pages = open(SmallVideoActivity2.class, play).findViewById(R.id.rv_video);
        // One page at a time: a single child is laid out, it sits at position 1, and its VideoView
        // is playing.
        TestServer.await(() -> pages.getChildCount() == 1 && pages.getChildAdapterPosition(pages.getChildAt(0)) == 1
                && ((VideoView) pages.getChildAt(0).findViewById(R.id.video)).isPlaying());
    }

    @Test
    public void columnVideosPlayOnePerPage() {
        playable("https://video.example/dxxr/dsp1.mp4");
        playable("https://video.example/dxxr/dsp2.mp4");
        // As the home icon 短视频 (column 1047) opens it.
        SmallVideoActivity a = open(SmallVideoActivity.class, new Intent().putExtra("name", "短视频")
                .putExtra("infoId", "1047").putExtra("type", "moreService"));
        assertEquals("短视频", text(a.findViewById(R.id.ll_title), R.id.tv_title));
        RecyclerView pages = a.findViewById(R.id.rv_video);
        TestServer.await(() -> pages.getChildCount() == 1
                && ((VideoView) pages.getChildAt(0).findViewById(R.id.video)).isPlaying());
        // Each page is as tall as the list, so only one child is visible at a time.
        assertEquals(pages.getHeight(), pages.getChildAt(0).getHeight());
        // Scrolling to position 1 must swap in the second video and start it, while still laying
        // out a single page.
        pages.scrollToPosition(1);
        TestServer.await(() -> pages.getChildCount() == 1 && pages.getChildAdapterPosition(pages.getChildAt(0)) == 1
                && ((VideoView) pages.getChildAt(0).findViewById(R.id.video)).isPlaying());
    }

    @Test
    public void lifeTabPraisesAndOpensPhotosVideoAndBanner() {
        TestServer.login();
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tab_4).performClick();
        // Row 0 is the header holding the banner and buttons used later (vp_life, iv_push,
        // ll_task3), so at least 4 rows means the posts have loaded.
        RecyclerView feed = await(main, R.id.rv_life, 4);
        View post = rowWith(feed, "雁门关的秋天，漫山红叶。");
        assertEquals("李四", text(post, R.id.tv_name));
        assertEquals("1", text(post, R.id.tv_comment_num));
        // The praise count is read from the screen rather than fixed, because the server's data is
        // shared across tests.
        int praises = Integer.parseInt(text(post, R.id.tv_dz_num));
        post.findViewById(R.id.ll_zan).performClick();
        // The row is looked up again on each poll, because the adapter may rebind or replace the
        // view after the update.
        TestServer.await(() -> text(rowWith(feed, "雁门关的秋天，漫山红叶。"), R.id.tv_dz_num).equals("" + (praises + 1)));
        ImageView zan = rowWith(feed, "雁门关的秋天，漫山红叶。").findViewById(R.id.iv_zan);
        assertEquals(R.mipmap.collect, shadowOf(zan.getDrawable()).getCreatedFromResId());
        // Exactly one praise record is stored for user "1", so a single click must not create
        // duplicates.
        assertEquals(1, LifeStoreAccess.where(TestServer.get(), "circlePraises", "userId", "1").size());

        // Clicks the third picture (index 2) of the post's image grid; the intent must carry that
        // index and all 3 image entries.
        row((RecyclerView) rowWith(feed, "雁门关的秋天，漫山红叶。").findViewById(R.id.rv_img), 2).findViewById(R.id.iv_huodong).performClick();
        Intent photos = next(main);
        assertEquals(MyPhotoListActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(2, photos.getIntExtra("currentPosition", -1));
        assertEquals(3, photos.getParcelableArrayListExtra("img").size());

        rowWith(feed, "古城夜景延时摄影").findViewById(R.id.fl_video).performClick();
        Intent video = next(main);
        assertEquals(LifeVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://video.example/dxxr/circle-night.mp4", video.getStringExtra("url"));
        playable("https://video.example/dxxr/circle-night.mp4");
        // The address was registered with playable just above, so this player can prepare it and
        // start.
        VideoView player = open(LifeVideoPlayActivity.class, video).findViewById(R.id.video);
        TestServer.await(player::isPlaying);

        // The banner lives inside header row 0; its first page opens the article with infoId 29.
        ViewPager banner = ((RollPagerView) row(feed, 0).findViewById(R.id.vp_life)).getViewPager();
        banner.getChildAt(0).performClick();
        Intent article = next(main);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("29", article.getStringExtra("infoId"));
    }

    @Test
    public void postDetailTogglesPraiseAndListsNewComment() {
        TestServer.login();
        // Post id "2" is the video post, so fl_video must be visible.
        LifeCircleDetailActivity a = open(LifeCircleDetailActivity.class, new Intent().putExtra("id", "2"));
        // The praiser list tv_zan is filled from the detail reply, so it shows when the page has
        // loaded.
        TestServer.await(() -> "李四".equals(text(a, R.id.tv_zan)));
        assertEquals("古城夜景延时摄影", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_video).getVisibility());
        a.findViewById(R.id.ll_zan).performClick();
        // The button label in tv_dz_num toggles: "取消" after a praise, "赞" after it is taken back,
        // and the logged-in user's name is added to tv_zan and then removed.
        TestServer.await(() -> "取消".equals(text(a, R.id.tv_dz_num)));
        assertEquals("李四，张三", text(a, R.id.tv_zan));
        a.findViewById(R.id.ll_zan).performClick();
        TestServer.await(() -> "赞".equals(text(a, R.id.tv_dz_num)));
        assertEquals("李四", text(a, R.id.tv_zan));

        // Opens the comment dialog that send fills in and submits.
        a.findViewById(R.id.ll_comment).performClick();
        send("夜景真漂亮");
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        TestServer.await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("张三:", text(row(comments, 0), R.id.tv_name));
        assertEquals("夜景真漂亮", text(row(comments, 0), R.id.tv_content));
    }

    @Test
    public void publishedPhotoPostShowsInFeedAndMyPosts() throws Exception {
        TestServer.login();
        // A new app process starts with UserUtil's real-name flag set; other tests' checks may have cleared it.
        java.lang.reflect.Field flag = com.seltano.dxxr.util.UserUtil.class.getDeclaredField("flag");
        flag.setAccessible(true);
        flag.setBoolean(null, true);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tab_4).performClick();
        // The header's iv_push button starts PushCircleActivity.
        row(await(main, R.id.rv_life, 1), 0).findViewById(R.id.iv_push).performClick();
        PushCircleActivity push = open(PushCircleActivity.class, next(main));
        ((EditText) push.findViewById(R.id.et_content)).setText("滹沱河的落日");
        // ll_add launches the image picker; next(push) below is that picker intent, and
        // receiveResult answers it as if the user chose one photo.
        push.findViewById(R.id.ll_add).performClick();
        // A real 8×8 PNG is written to the cache dir so the upload has a readable file behind the
        // chosen path.
        File photo = new File(push.getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(push).receiveResult(next(push), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The chosen photo must show in the preview grid before publishing, or the post would go
        // out without it.
        await(push, R.id.rv_img, 1);
        // The title bar's right-hand button publishes the post.
        push.findViewById(R.id.ll_title).findViewById(R.id.ll_right).performClick();
        TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(push.isFinishing());
        List<Map<String, Object>> saved = LifeStoreAccess.where(TestServer.get(), "circles", "content", "滹沱河的落日");
        // The stored post has exactly one image URL, matching the one photo chosen.
        assertEquals(1, ((List<?>) saved.get(0).get("imgUrls")).size());

        // A new MainActivity fetches the feed again; the new post is expected at row 1, right
        // after the header.
        MainActivity again = open(MainActivity.class, new Intent());
        again.findViewById(R.id.ll_tab_4).performClick();
        View mine = row(await(again, R.id.rv_life, 2), 1);
        assertEquals("滹沱河的落日", text(mine, R.id.tv_title));
        assertEquals("张三", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rv_img).getVisibility());
        // SpeakActivity lists the user's own posts, with the newest at row 0.
        SpeakActivity speak = open(SpeakActivity.class, new Intent());
        assertEquals("滹沱河的落日", text(row(await(speak, R.id.rv_speak, 2), 0), R.id.tv_title));
    }

    @Test
    public void volunteerRegistersFromTheLifeTab() {
        // Logs in as user 202 so the volunteer and sign-up records below can be looked up by that
        // id.
        loginAs("13800000202", "202");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tab_4).performClick();
        // The header's ll_task3 button opens volunteer registration.
        row(await(main, R.id.rv_life, 1), 0).findViewById(R.id.ll_task3).performClick();
        RegisterVolunteersActivity a = open(RegisterVolunteersActivity.class, next(main));
        // The phone field is filled in from the login's username.
        assertEquals("13800000202", text(a, R.id.et_phone));
        ((EditText) a.findViewById(R.id.et_name)).setText("王五");
        ((EditText) a.findViewById(R.id.et_content)).setText("周末可参加环保活动");
        a.findViewById(R.id.tv_ok).performClick();
        TestServer.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("周末可参加环保活动", LifeStoreAccess.where(TestServer.get(), "volunteers", "userId", "202").get(0).get("content"));
        // Registering also sets volunteerStatus on the user's own record, not just a new
        // volunteers entry.
        assertEquals(true, LifeStoreAccess.where(TestServer.get(), "users", "userId", "202").get(0).get("volunteerStatus"));
    }

    @Test
    public void eventListShowsCountsAndDetailSignsUp() {
        loginAs("13800000202", "202");
        HuoDongActivity list = open(HuoDongActivity.class, new Intent());
        RecyclerView rv = await(list, R.id.rv_huodong, 2);
        View open = rowWith(rv, "雁门关徒步志愿活动");
        // The regex keeps only the number from "报名人数：N/30", so a row showing 12 gives 12; if the
        // text has another form, replaceAll leaves it unchanged and parseInt throws.
        int applied = Integer.parseInt(text(open, R.id.tv_peo_num).replaceAll("报名人数：(\\d+)/30", "$1"));
        assertEquals("地点：雁门关景区", text(open, R.id.tv_adress));
        assertEquals("正在报名", text(open, R.id.tv_type));
        assertEquals("已结束", text(rowWith(rv, "重阳节敬老院慰问"), R.id.tv_type));
        open.performClick();
        HuoDongDetailActivity detail = open(HuoDongDetailActivity.class, next(list));
        TestServer.await(() -> "雁门关徒步志愿活动".equals(text(detail, R.id.tv_title)));
        assertEquals("立即报名", text(detail, R.id.tv_sign_up));
        assertEquals("活动地点：代县雁门关景区北门", text(detail, R.id.tv_adress));
        detail.findViewById(R.id.tv_sign_up).performClick();
        // After signing up, the count must show applied + 1 with the same capacity of 30.
        TestServer.await(() -> ("报名人数：" + (applied + 1) + "/30").equals(text(detail, R.id.tv_peo_num)));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LifeStoreAccess.where(TestServer.get(), "activityApplies", "userId", "202").size());
    }

    @Test
    public void cityLifeListsOpensAndPublishesAJob() {
        TestServer.login();
        CitylifeActivity a = open(CitylifeActivity.class, new Intent());
        // Tab 0 is the "all" list; the sale post must show its image grid.
        View sale = rowWith(await(page(a, 0), R.id.rv_city_life, 3), "九成新电动车转让");
        assertEquals(View.VISIBLE, sale.findViewById(R.id.rv_img).getVisibility());
        sale.performClick();
        CityLIfeDetailActivity detail = open(CityLIfeDetailActivity.class, next(a));
        TestServer.await(() -> "联系电话：13800000012".equals(text(detail, R.id.tv_phone)));
        assertEquals("九成新电动车一辆，因搬家转让，价格面议。", text(detail, R.id.tv_content));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        ((ViewPager) a.findViewById(R.id.vp_city_life)).setCurrentItem(1);
        // Selecting tab 1 makes its fragment load; wait until its list has at least one row before
        // using the page.
        await(page(a, 1), R.id.rv_city_life, 1);
        page(a, 1).findViewById(R.id.tv_push).performClick();
        PushCityLIfeActivity push = open(PushCityLIfeActivity.class, next(a));
        ((EditText) push.findViewById(R.id.et_title)).setText("招聘超市收银员");
        ((EditText) push.findViewById(R.id.et_content)).setText("东街超市招收银员一名。");
        ((EditText) push.findViewById(R.id.et_name)).setText("赵女士");
        ((EditText) push.findViewById(R.id.et_phone)).setText("13800000013");
        // The title bar's right-hand button publishes the job.
        push.findViewById(R.id.ll_title).findViewById(R.id.ll_right).performClick();
        TestServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new activity fetches the lists again; the new job is expected first on the jobs tab.
        CitylifeActivity again = open(CitylifeActivity.class, new Intent());
        ((ViewPager) again.findViewById(R.id.vp_city_life)).setCurrentItem(1);
        RecyclerView jobs = await(page(again, 1), R.id.rv_city_life, 2);
        assertEquals("招聘超市收银员", text(row(jobs, 0), R.id.tv_title));
        // A post made from the jobs tab is stored with classify 1; toString is used because the
        // stored value need not be a String.
        assertEquals("1", LifeStoreAccess.where(TestServer.get(), "cityLifes", "title", "招聘超市收银员").get(0).get("classify").toString());
    }

    // ---- helpers

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and its first requests are sent.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await(() -> true);
        return a;
    }

    /**
     * Writes the login keys the app reads through SpUtil; the token is a session the server
     * creates for this phone, so authenticated requests are accepted.
     */
    static void loginAs(String phone, String userId) {
        SpUtil.put("userToken", TestServer.get().createSession(phone));
        SpUtil.put("user_id", userId);
        SpUtil.put("username", phone);
        SpUtil.put("is_login", true);
    }

    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is handed
        // out once; polling waits until a click's intent appears.
        TestServer.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The list under root with the id, once it holds at least min rows. */
    static RecyclerView await(Object root, int id, int min) {
        RecyclerView[] rv = new RecyclerView[1];
        // The view is looked up again on each poll, since it or its adapter may only appear after
        // a fragment or a reply attaches them; the assignment inside the lambda lets the result
        // escape.
        TestServer.await(() -> (rv[0] = root instanceof Activity ? ((Activity) root).findViewById(id)
                : ((View) root).findViewById(id)) != null && rv[0].getAdapter() != null
                && rv[0].getAdapter().getItemCount() >= min);
        return rv[0];
    }

    /** The view of the city-life tab (0 all, 1 jobs, 2 transfers). */
    static View page(CitylifeActivity a, int i) {
        TestServer.await(() -> true);
        // Maps the tab index to the "code" argument its fragment was created with; an index
        // outside 0..2 throws.
        String code = new String[]{"all", "zhaoping", "zhuanrang"}[i];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && code.equals(f.getArguments().getString("code"))) {
                // This is null if the fragment's view has not been created yet.
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + code);
    }

    /** The row at pos of a list, laid out. */
    static View row(RecyclerView rv, int pos) {
        // Measures 1080 wide and up to 100000 tall, then lays out, so the RecyclerView binds
        // holders for rows far below the screen, which findViewHolderForAdapterPosition can then
        // return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, vh);
        return vh.itemView;
    }

    /** The row whose tv_title shows the text. */
    static View rowWith(RecyclerView rv, String title) {
        // Calls row for each index, so the list is laid out again each time; rows without a
        // tv_title, such as a header, are skipped by the null check.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            TextView t = v.findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The text of the last view with the id under root (below a title bar's view of that id). */
    static String text(Object root, int id) {
        List<View> views = new ArrayList<>();
        // collect walks in pre-order, so the last match is the deepest, latest view with the id;
        // if none matches, last stays null and getText throws, and a match that is not a TextView
        // fails the cast.
        collect(root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root, views);
        TextView last = null;
        for (View v : views) {
            last = v.getId() == id ? (TextView) v : last;
        }
        return last.getText().toString();
    }

    /** Wi-Fi is on and the player can open this address (and no other). */
    static void playable(String url) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are the detailed state, the Wi-Fi network type, subtype 0, available true and
        // the connected state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay, so playback can
        // start as soon as the player prepares.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Types text into the open comment box and sends it. */
    static void send(String text) {
        // Waits until the dialog opened by the comment click is showing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(d.getWindow().getDecorView(), views);
        // Every EditText in the dialog gets the text.
        for (View v : views) {
            if (v instanceof EditText) {
                ((EditText) v).setText(text);
            }
        }
        for (View v : views) {
            // contentEquals compares against the CharSequence from getText without converting it;
            // every view whose text is "发送" is clicked.
            if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // Runs the tasks posted to the main looper so the send request is started before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order walk: each parent is added before its children, and children in index order; text
     * and send depend on this order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

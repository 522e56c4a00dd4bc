/*
 * Robolectric tests for the media tab, live TV with its week schedule and replay, on-demand
 * programs, live stream lists and a live show's page, all run against the stub server. setUp swaps
 * ShadowMediaPlayer's media info provider so that every data source given to a player is appended
 * to the static played list. playing() then compares the most recent entry with an address. The
 * static helpers row, text, hasText, find, sendChat and share are reused by MediaRulesTest, which
 * also reads played.
 */
package com.seltano.dxxr;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltano.dxxr.activity.LiveListActivity;
import com.seltano.dxxr.activity.LiveLookBackActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.MoreMediaActivity;
import com.seltano.dxxr.activity.TabLiveListActivity;
import com.seltano.dxxr.activity.TimeShiftActivity;
import com.seltano.dxxr.activity.TvPlayActivity;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Media tab, live TV with schedule and replay, on-demand, live streams and a live show's page. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Kept static so MediaRulesTest can reuse it; it is cleared in every setUp, and entries keep
     * the order in which sources were set.
     */
    static final List<DataSource> played = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        played.clear();
        // The provider is called once per data source and returns a default MediaInfo, so each
        // source is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void mediaTabOpensChannelsSubjectsAndMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_tab_2 is the tab that shows MediaFragment.
        main.findViewById(R.id.ll_tab_2).performClick();
        TestServer.await(() -> main.findViewById(R.id.vp_media) != null);
        ViewPager vp = main.findViewById(R.id.vp_media);
        // The pager must hold four pages, and page 0 is the TV page whose title is checked next.
        TestServer.await(() -> vp.getAdapter().getCount() == 4);
        assertEquals("电视", vp.getAdapter().getPageTitle(0));
        RecyclerView tv = vp.findViewById(R.id.rv_tv);
        // The first channel row's ll_music starts TimeShiftActivity with channel id 1 and its
        // title.
        row(tv, 0).findViewById(R.id.ll_music).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeShiftActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("代县综合频道", next.getStringExtra("title"));

        vp.setCurrentItem(2);
        TestServer.await(() -> vp.findViewById(R.id.rv_movie) != null);
        RecyclerView movies = null;
        // The ViewPager keeps neighbouring pages alive, so each child is searched, and the list
        // whose row 0 header shows the news group is kept.
        for (int p = 0; p < vp.getChildCount(); p++) {
            RecyclerView rv = vp.getChildAt(p).findViewById(R.id.rv_movie);
            if (rv != null && "代县新闻".equals(text(row(rv, 0), R.id.tv_nametype))) {
                movies = rv;
            }
        }
        // Row 0 is the group header, and row 1 is the first program, which shows its episode
        // count.
        View first = row(movies, 1);
        assertEquals("共12期", text(first, R.id.tv_sub));
        first.findViewById(R.id.ll_open).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TvPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("SubjectId"));
        // The header's ll_more opens MoreMediaActivity with the group's typeId.
        row(movies, 0).findViewById(R.id.ll_more).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreMediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dxxw", next.getStringExtra("typeId"));

        // The captured intent is reused, so MoreMediaActivity gets the same extras the click put
        // in.
        MoreMediaActivity more = Robolectric.buildActivity(MoreMediaActivity.class, next).setup().get();
        RecyclerView all = more.findViewById(R.id.rv_media);
        TestServer.await(() -> all.getAdapter().getItemCount() == 3);
        assertEquals("雁门讲堂", text(row(all, 1), R.id.tv_title));
    }

    @Test
    public void liveTvPlaysItsStreamWeekReplayShareAndLogsTheWatch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_2).performClick();
        TestServer.await(() -> main.findViewById(R.id.vp_media) != null);
        ViewPager vp = main.findViewById(R.id.vp_media);
        // This waits until the channel list exists and has rows, because the pager builds its
        // pages after the tab switch.
        TestServer.await(() -> vp.findViewById(R.id.rv_tv) != null && ((RecyclerView) vp.findViewById(R.id.rv_tv)).getAdapter().getItemCount() > 0);
        row(vp.findViewById(R.id.rv_tv), 0).findViewById(R.id.ll_music).performClick();
        // The controller is kept so the lifecycle can be driven to destroy at the end and the
        // watch log checked.
        ActivityController<TimeShiftActivity> c = Robolectric.buildActivity(TimeShiftActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TimeShiftActivity a = c.get();
        String live = "https://live.example/dxxr/tv1.m3u8";
        // Opening the channel must first play its live stream.
        TestServer.await(() -> playing(live));

        RecyclerView week = a.findViewById(R.id.rv_week);
        RecyclerView shows = a.findViewById(R.id.rv_live);
        // The schedule shows seven days and four shows for the selected day.
        TestServer.await(() -> week.getAdapter().getItemCount() == 7 && shows.getAdapter().getItemCount() == 4);
        // Row 6 is the last day, today, and its white background marks it as the selected day.
        View today = row(week, 6);
        assertEquals("今天", text(today, R.id.tv_week));
        int white = ContextCompat.getColor(a, R.color.white);
        assertEquals(white, ((ColorDrawable) today.findViewById(R.id.tv_week).getBackground()).getColor());
        // Row 3 offers no replay, so its play label must read as unavailable.
        assertEquals("暂无", text(row(shows, 3), R.id.tv_play));

        // Row 5 is the day before today; selecting it turns row 1 into a replayable show.
        row(week, 5).findViewById(R.id.ll_week).performClick();
        TestServer.await(() -> true);
        View news = row(shows, 1);
        assertEquals("回看", text(news, R.id.tv_play));
        news.findViewById(R.id.tv_play).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The expected file name uses yesterday's date in yyyyMMdd form plus "-1900". It is
        // computed from the same clock the app reads, so no date is fixed in the test.
        String day = new SimpleDateFormat("yyyyMMdd").format(yesterday.getTime());
        TestServer.await(() -> playing("https://video.example/dxxr/tv1/" + day + "-1900.mp4"));
        // The replayed show's name must appear in the player header.
        assertEquals("代县新闻", text(a.getWindow().getDecorView(), R.id.tv_live_name));

        // tv_live switches back from the replay to the live stream.
        a.findViewById(R.id.tv_live).performClick();
        TestServer.await(() -> playing(live));

        a.findViewById(R.id.ll_share).performClick();
        // share() picks the first platform, and the shared link must point at the live-TV share
        // page for channel 1.
        assertEquals(Constant.URL.Server.MAIN_URL + "share/tvlive/index.html?id=1", share().getUrl());

        // The count is taken before teardown, so exactly one new watch log, with this channel's id
        // and name, must appear once the activity is destroyed.
        int logs = server.watchLogs().size();
        c.pause().stop().destroy();
        TestServer.await(() -> server.watchLogs().size() == logs + 1);
        Map<String, String> log = server.watchLogs().get(logs);
        assertEquals("1", log.get("channelId"));
        assertEquals("代县综合频道", log.get("channelName"));
    }

    @Test
    public void onDemandPlaysTheFirstCasePagesAndPlaysATappedOne() {
        Intent i = new Intent().putExtra("SubjectId", "1").putExtra("title", "代县新闻");
        TvPlayActivity a = Robolectric.buildActivity(TvPlayActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_live);
        // The first page holds eleven rows, and the first program starts playing on its own.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(playing("https://video.example/dxxr/dxxw1008.mp4"));
        // Tapping row 1 must switch the player to that program and show its summary text.
        row(rv, 1).findViewById(R.id.ll_tv_live).performClick();
        assertTrue(playing("https://video.example/dxxr/dxxw1007.mp4"));
        assertEquals("本期要闻：县医院新院区投入使用。", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        // Scrolling to the last row loads the next page, which brings the total to thirteen.
        row(rv, 10);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 13);
        TestServer.settle();
        // After paging settles, the tapped program must still be the one playing, so loading more
        // must not restart playback.
        assertTrue(playing("https://video.example/dxxr/dxxw1007.mp4"));
    }

    @Test
    public void liveStreamsShowStatusNeedLoginAndOpenTheShow() {
        // The login flag is cleared so that opening a live show first diverts to LoginActivity.
        SpUtil.put("is_login", false);
        Intent i = new Intent().putExtra("ClumId", "1014");
        TabLiveListActivity a = Robolectric.buildActivity(TabLiveListActivity.class, i).setup().get();
        ViewPager vp = a.findViewById(R.id.vp_other_news);
        RecyclerView rv = vp.findViewById(R.id.rv_live);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 11);
        // The status labels are padded with spaces, and the padded text is compared as is.
        assertEquals(" 预  告 ", text(row(rv, 0), R.id.tv_status));
        assertEquals("直播中", text(row(rv, 1), R.id.tv_status));
        // A row that is live also shows a status picture.
        assertNotNull(TestServer.shownPicture(row(rv, 1).findViewById(R.id.iv_status)));
        row(rv, 1).findViewById(R.id.ll_open).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestServer.login();
        row(rv, 1).findViewById(R.id.ll_open).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveLookBackActivity.class.getName(), next.getComponent().getClassName());
        // After login, the same row opens LiveLookBackActivity with show id 11.
        assertEquals("11", next.getStringExtra("Id"));
        View ended = row(rv, 8);
        assertEquals(" 结  束 ", text(ended, R.id.tv_status));
        // An ended row only toasts; assertNull shows that no activity was started.
        ended.findViewById(R.id.ll_open).performClick();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Page 1 holds the replay list, which is loaded lazily, so the wait also covers its
        // creation.
        vp.setCurrentItem(1);
        TestServer.await(() -> {
            RecyclerView past = vp.findViewById(R.id.rv_county);
            return past != null && past.getAdapter().getItemCount() > 1 && hasText(past, "直播回看：县人代会开幕");
        });
    }

    @Test
    public void liveListPagesWithoutDuplicatesWhenTheScreenComesBack() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<LiveListActivity> c = Robolectric.buildActivity(LiveListActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_live);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 11);
        TestServer.settle(); // onCreate and the first onResume each ask for page 1
        // Reaching row 10 triggers page 2, which brings the list to thirteen rows.
        row(rv, 10);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 13);
        // The extra onResume must not append page 2 again; after scrolling to the end, the count
        // stays thirteen and row 11 is still page 2's first item.
        c.pause().resume();
        TestServer.settle();
        row(rv, 12);
        TestServer.settle();
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("代县第十七届人民代表大会第一次会议", text(row(rv, 11), R.id.tv_title));
    }

    @Test
    public void liveShowPlaysIntroducesChatsAndShares() {
        // Sending a chat needs a session, so the user is logged in first.
        TestServer.login();
        Intent i = new Intent().putExtra("Id", "11");
        LiveLookBackActivity a = Robolectric.buildActivity(LiveLookBackActivity.class, i).setup().get();
        TestServer.await(() -> playing("https://live.example/dxxr/live11.m3u8"));
        a.findViewById(R.id.tv_introduction).performClick();
        TextView intro = a.findViewById(R.id.tv_live_introduction);
        // The introduction tab shows the show's description text.
        assertTrue(intro.isShown());
        assertEquals("广场舞展演正在直播。", intro.getText().toString());

        a.findViewById(R.id.tv_chat).performClick();
        sendChat(a, "现场很热闹");
        RecyclerView chat = a.findViewById(R.id.rv_chat);
        // A new comment lands at row 0, and the list already held at least one other comment.
        TestServer.await(() -> chat.getAdapter().getItemCount() > 1 && "现场很热闹".equals(text(row(chat, 0), R.id.tv_content)));
        // The name column shows the sender's name followed by a colon and two spaces.
        assertEquals("张三:  ", text(row(chat, 0), R.id.tv_name));

        a.findViewById(R.id.iv_share).performClick();
        // The shared link points at the live share page for show 11.
        assertEquals(Constant.URL.Server.MAIN_URL + "share/live/index.html?id=11", share().getUrl());
    }

    // ---- helpers

    static boolean playing(String url) {
        // Only the most recent source counts; the method returns false when nothing has played
        // since setUp.
        return !played.isEmpty() && played.get(played.size() - 1).equals(DataSource.toDataSource(url));
    }

    /** Sends a chat comment through the dialog that the submit button opens. */
    static void sendChat(LiveLookBackActivity a, String text) {
        // The dialog is located by its first EditText. The parent's child 0 is taken as the input
        // and child 2 as the send button, so the check depends on that layout order.
        a.findViewById(R.id.tv_submit).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null);
        ViewGroup box = (ViewGroup) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getParent();
        ((EditText) box.getChildAt(0)).setText(text);
        box.getChildAt(2).performClick();
    }

    /** The row at the adapter position, scrolled into view. */
    static View row(RecyclerView rv, int pos) {
        // Scrolling first makes the RecyclerView bind the position, which
        // findViewHolderForAdapterPosition needs before it returns a holder.
        rv.scrollToPosition(pos);
        TestServer.await(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean hasText(View v, String text) {
        // Compares the whole text exactly and searches depth-first through all descendants.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static View find(View v, Class<?> type) {
        // Returns the first match in depth-first order, checking the view itself before its
        // children, or null when none matches.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Picks the first platform in the share dialog and returns what was shared. */
    static cn.sharesdk.framework.Platform.ShareParams share() {
        // The latest dialog must be an AlertDialog. Item 0 is clicked, and the last recorded share
        // is returned, so at least one share must have been made.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(0);
        List<cn.sharesdk.framework.Platform.ShareParams> shared = OnekeyShare.getShared();
        return shared.get(shared.size() - 1);
    }
}

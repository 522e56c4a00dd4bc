/*
 * Drives the my-tab screens in Robolectric against TestServer and checks what the screens show.
 * Through direct HTTP calls it also checks what the server recorded. Each test logs in through
 * TestServer where needed, opens activities with open(), clicks views, and waits on
 * TestServer.await until a toast, text or list row appears. The static helpers at the end are
 * imported by MyRulesTest and MyShopJobsTest, so their polling, hand layout and consuming of
 * started intents apply there too. next() takes intents from an activity's started-activity queue,
 * so successive calls in a test see the intents of successive clicks in order.
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltano.dxxr.activity.*;
import com.seltano.dxxr.fragment.my.MyFragment;
import com.seltano.dxxr.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My-tab jobs: the profile header and its entries, the user's lists, the task centre and the draw page. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * Paired index by index with SCREENS: the entry at position i must open the screen at position
     * i when logged in, so both arrays must keep the same length (11 each) and the same order.
     */
    private static final int[] ENTRIES = {R.id.ll_set, R.id.ll_user, R.id.ll_follow, R.id.ll_fans, R.id.rl_my_collect,
            R.id.rl_com, R.id.rl_my_like, R.id.rl_dy, R.id.rl_my_coupon, R.id.rl_task, R.id.rl_invitation};
    private static final Class<?>[] SCREENS = {SetupActivity.class, UserInfoActivity.class, MyFollowsActivity.class,
            MyFansActivity.class, MyCollectActivity.class, MyCommentActivity.class, MyLikeActivity.class,
            SubscribeListActivity.class, MyCouponsActivity.class, TaskCenterActivity.class, InvitationActivity.class};

    @Before
    public void setUp() {
        // Fetches TestServer before each test; the tests and helpers go through it for login and
        // for every wait.
        TestServer.get();
    }

    @Test
    public void myTabLoggedOutSendsEveryEntryToLogin() {
        // Opened without logging in, so the header shows the login prompt instead of a name.
        MainActivity main = open(MainActivity.class, new Intent());
        View my = myTab(main);
        assertEquals("登录/注册", text(my, R.id.tv_name));
        // Each click queues one started intent and next() takes them in click order, so every
        // entry is checked against its own intent rather than an earlier one.
        for (int id : ENTRIES) {
            my.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        }
        // The invite-code row is not in ENTRIES but is held to the same rule.
        my.findViewById(R.id.rl_edeit_yqm).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void myTabLoggedInShowsTheStoredProfileRefreshedOnReturnAndOpensEachScreen() {
        TestServer.login();
        // Profile fields are written to SpUtil after login and before the activity is built, so
        // the tab reads them on its first display.
        SpUtil.put("real_name", "张三");
        SpUtil.put("intro", "热爱家乡");
        // Built through a controller instead of open() so the lifecycle can be driven by hand
        // further down.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View my = myTab(c.get());
        assertEquals("张三", text(my, R.id.tv_name));
        assertEquals("热爱家乡", text(my, R.id.tv_info));
        for (int i = 0; i < ENTRIES.length; i++) {
            my.findViewById(ENTRIES[i]).performClick();
            assertEquals(SCREENS[i].getName(), next(c.get()).getComponent().getClassName());
        }
        // The activity is stopped and resumed without being recreated, and the name changes while
        // it is stopped. The same view object `my` must then show the new value, so the tab has to
        // reread SpUtil on return and not only on creation.
        c.pause().stop();
        SpUtil.put("real_name", "张三丰");
        c.restart().start().resume();
        assertEquals("张三丰", text(my, R.id.tv_name));
    }

    @Test
    public void followingAFanBackShowsInFollowsAndUnfollowingTakesThemOut() {
        TestServer.login();
        MyFansActivity fans = open(MyFansActivity.class, new Intent());
        // row() polls until the list has laid out a row holding the text, so the fan list need not
        // have loaded beforehand.
        View fan = row(fans, R.id.rv_fans, "李四");
        assertEquals("关注", text(fan, R.id.tv_follow));
        fan.findViewById(R.id.tv_follow).performClick();
        // The row is looked up again on each poll because the adapter may rebind or replace the
        // row view after the follow reply.
        TestServer.await(() -> "已关注".equals(text(row(fans, R.id.rv_fans, "李四"), R.id.tv_follow)));

        // A new MyFollowsActivity loads its list from the server, which shows the follow was
        // stored and not only displayed on the fans screen.
        MyFollowsActivity follows = open(MyFollowsActivity.class, new Intent());
        assertEquals("已关注", text(row(follows, R.id.rv_follows, "李四"), R.id.tv_follow));
        row(follows, R.id.rv_follows, "王五").findViewById(R.id.tv_follow).performClick();
        TestServer.await(() -> "关注".equals(text(row(follows, R.id.rv_follows, "王五"), R.id.tv_follow)));
        // Exactly one name is expected on a third, fresh load, so 王五 must be gone from the stored
        // follows rather than just relabelled 关注 in the open screen.
        assertEquals(List.of("李四"), titles(open(MyFollowsActivity.class, new Intent()), R.id.rv_follows, R.id.tv_name));
    }

    @Test
    public void commentsFavouritesAndLikesMadeOnAnArticleShowInTheirLists() {
        TestServer.login();
        // infoId 3 selects the article; the same id is expected back later from the comment list.
        WebViewActivity article = open(WebViewActivity.class, new Intent().putExtra("infoId", "3"));
        // The title stays empty until the article reply arrives, so this wait ends once the detail
        // data has loaded.
        TestServer.await(() -> !text(article, R.id.tv_detail_title).isEmpty());
        String title = text(article, R.id.tv_detail_title);
        article.findViewById(R.id.tv_submit).performClick();
        // The comment box is a dialog; ShadowDialog gives the latest one created, and it must also
        // be showing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View box = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((EditText) find(box, EditText.class, null)).setText("写得好");
        // The send button is found by its label 发送, searching the dialog content depth-first; the
        // EditText above was found the same way with no text filter.
        find(box, TextView.class, "发送").performClick();
        // Each action is confirmed by its own toast before the next click, so a later wait cannot
        // end on an earlier action's reply.
        TestServer.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        article.findViewById(R.id.ll_collection).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        article.findViewById(R.id.ll_like).performClick();
        TestServer.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        MyCommentActivity comments = open(MyCommentActivity.class, new Intent());
        View c = row(comments, R.id.rv_comment, "写得好");
        // The comment row names its article by title, prefixed with 原文：.
        assertEquals("原文：" + title, text(c, R.id.tv_comment));
        c.findViewById(R.id.tv_comment).performClick();
        // Clicking that line must open the article with the same infoId 3 used above.
        assertEquals("3", next(comments).getStringExtra("infoId"));

        MyLikeActivity likes = open(MyLikeActivity.class, new Intent());
        row(likes, R.id.rv_like, title).findViewById(R.id.ll_open).performClick();
        assertEquals(WebViewActivity.class.getName(), next(likes).getComponent().getClassName());

        MyCollectActivity collect = open(MyCollectActivity.class, new Intent());
        // ll_cancel_colloge removes the favourite, and the title must leave both the open list and
        // a freshly loaded one.
        row(collect, R.id.rv_collect, title).findViewById(R.id.ll_cancel_colloge).performClick();
        TestServer.await(() -> !titles(collect, R.id.rv_collect, R.id.tv_title).contains(title));
        assertFalse(titles(open(MyCollectActivity.class, new Intent()), R.id.rv_collect, R.id.tv_title).contains(title));
    }

    @Test
    public void unsubscribingOnTheAccountPageEmptiesTheListAndSubscribingAgainBringsItBack() {
        TestServer.login();
        ActivityController<SubscribeListActivity> c = Robolectric.buildActivity(SubscribeListActivity.class).setup();
        SubscribeListActivity list = c.get();
        // 上馆镇政府 must already be a subscription when the test starts; opening it passes sub_status
        // Y to the account page.
        row(list, R.id.rv_subscribe, "上馆镇政府").findViewById(R.id.ll_open).performClick();
        Intent page = next(list);
        assertEquals("Y", page.getStringExtra("sub_status"));
        // The captured intent is replayed into a new CountryDetailActivity, since Robolectric does
        // not start the next activity by itself.
        CountryDetailActivity detail = open(CountryDetailActivity.class, page);
        RecyclerView rv = detail.findViewById(R.id.rv_country);
        // The subscribe button sits in a row of rv_country, so the list is laid out by hand before
        // findViewById can reach it.
        layout(rv);
        TextView dy = rv.findViewById(R.id.tv_dy);
        assertEquals("已订阅", dy.getText().toString());
        dy.performClick();
        TestServer.await(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cycling the list's lifecycle makes it reload on resume; the empty reply shows the 暂无订阅
        // toast and leaves no rows.
        c.pause().stop().restart().start().resume();
        TestServer.await(() -> "暂无订阅".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(titles(list, R.id.rv_subscribe, R.id.tv_title).isEmpty());
        // The same button view on the still-open account page is clicked again to resubscribe; its
        // text returns to 已订阅 once the reply arrives.
        dy.performClick();
        TestServer.await(() -> "已订阅".equals(dy.getText().toString()));
        c.pause().stop().restart().start().resume();
        // After a second reload the list must hold exactly the one account again.
        TestServer.await(() -> titles(list, R.id.rv_subscribe, R.id.tv_title).equals(List.of("上馆镇政府")));
    }

    @Test
    public void taskCentreSignsInOnceADayAndOpensTasksAndRules() {
        // The login token is reused for direct API calls that read points without the UI.
        String token = TestServer.login();
        JsonObject before = api("signIndex", "userToken=" + token).getAsJsonObject("data");
        // The test needs a day with no sign-in yet; if signBool is already true, the point
        // arithmetic below would not hold.
        assertFalse("already signed in today", before.get("signBool").getAsBoolean());
        int total = before.get("integralTotal").getAsInt();
        TaskCenterActivity a = open(TaskCenterActivity.class, new Intent());
        // This second screen is opened before signing in and keeps that state, so its later click
        // tests that the server refuses a repeat, not just the screen.
        TaskCenterActivity stale = open(TaskCenterActivity.class, new Intent());
        TestServer.await(() -> text(a, R.id.tv_integral).equals("积分:" + total) && text(stale, R.id.tv_integral).equals("积分:" + total));
        assertEquals("0", text(a, R.id.tv_day));
        assertEquals(7, ((RecyclerView) a.findViewById(R.id.rv_sign)).getAdapter().getItemCount());

        a.findViewById(R.id.fl_sign).performClick();
        // One sign-in adds 5 points: with a total of 20 the label must read 积分:25.
        TestServer.await(() -> text(a, R.id.tv_integral).equals("积分:" + (total + 5)));
        assertEquals("1", text(a, R.id.tv_day));
        assertNotNull(row(a, R.id.rv_task, "已完成"));
        // The screen that signed already knows it, so its toast appears at once and needs no wait.
        a.findViewById(R.id.fl_sign).performClick();
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        // Clearing toasts lets the wait below end only on the stale screen's reply, whose text
        // matches the toast just shown.
        ShadowToast.reset();
        stale.findViewById(R.id.fl_sign).performClick();
        TestServer.await(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        // The stored total is still total + 5, so the refused repeat added nothing.
        assertEquals(total + 5, api("signIndex", "userToken=" + token).getAsJsonObject("data").get("integralTotal").getAsInt());

        a.findViewById(R.id.ll_integral_rules).performClick();
        IntegralRulesActivity rules = open(IntegralRulesActivity.class, next(a));
        // The rules are loaded into the WebView as data with a base URL, not by address; the wait
        // ends once that call has been made.
        TestServer.await(() -> shadowOf((WebView) rules.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("每日签到可得积分"));
        // The 去浏览 task returns to MainActivity and finishes the task centre.
        row(a, R.id.rv_task, "去浏览").findViewById(R.id.tv_perform).performClick();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawPageIsServedAndItsEndpointsDrawForPoints() throws Exception {
        String token = TestServer.login();
        TaskCenterActivity a = open(TaskCenterActivity.class, new Intent());
        a.findViewById(R.id.ll_integral_draw).performClick();
        Intent i = next(a);
        Html5Activity page = open(Html5Activity.class, i);
        // The WebView is the first child of web_layout, and its last loaded address must equal the
        // url extra unchanged.
        String url = shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0)).getLastLoadedUrl();
        assertEquals(i.getStringExtra("url"), url);
        assertTrue(url.startsWith(com.seltano.dxxr.util.Constant.URL.Server.MAIN_URL + "draw/myIntegral.html?"));
        // Fetching the page directly checks that the server serves it and that its text names
        // drawSaveUrl.
        assertTrue(http(url, null).contains("drawSaveUrl"));

        android.net.Uri q = android.net.Uri.parse(url);
        // siteId and userToken are copied from the page address into one string, used as a query
        // on GETs and as the form body of the draw.
        String auth = "siteId=" + q.getQueryParameter("siteId") + "&userToken=" + q.getQueryParameter("userToken");
        assertEquals(token, q.getQueryParameter("userToken"));
        // Endpoint addresses are taken from the page's own query parameters, so the test follows
        // whatever addresses the page is given.
        JsonObject prizes = json(http(q.getQueryParameter("prizeListUrl") + "?" + auth, null));
        assertEquals(3, prizes.getAsJsonArray("list").size());
        int points = api("signIndex", "userToken=" + token).getAsJsonObject("data").get("integralTotal").getAsInt();
        int wins = json(http(q.getQueryParameter("winRecordUrl") + "?" + auth, null)).getAsJsonArray("list").size();
        // Passing auth as the form makes http() send a POST, while the prize and record reads are
        // GETs.
        JsonObject draw = json(http(q.getQueryParameter("drawSaveUrl"), auth));
        assertEquals(1, draw.get("code").getAsInt());
        // Points drop by exactly one cost: with 30 points and a cost of 10 the new total must be
        // 20.
        assertEquals(points - prizes.get("cost").getAsInt(), api("signIndex", "userToken=" + token).getAsJsonObject("data").get("integralTotal").getAsInt());
        // A draw that wins nothing has a blank key in its data and adds no win record; any other
        // draw adds exactly one.
        boolean blank = draw.getAsJsonObject("data").has("blank");
        assertEquals(wins + (blank ? 0 : 1), json(http(q.getQueryParameter("winRecordUrl") + "?" + auth, null)).getAsJsonArray("list").size());
    }

    // ---- helpers

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed and visible; the await with an always-true
        // condition then does only what TestServer.await does before its first check.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await(() -> true);
        return a;
    }

    static View myTab(MainActivity main) {
        // ll_tab_5 opens the my tab; fragments are searched after the click, once the tab has been
        // switched.
        main.findViewById(R.id.ll_tab_5).performClick();
        TestServer.await(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    static Intent next(Activity a) {
        // A one-element array lets the lambda hand back what it found. getNextStartedActivity
        // removes the intent it returns, so each call yields the next intent in start order.
        Intent[] i = new Intent[1];
        TestServer.await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    static String text(Activity a, int id) {
        // Searches the whole window through the decor view, so views in any fragment of the
        // activity are found.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // The id must resolve to a TextView under v; otherwise the cast or the null result throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void layout(View v) {
        // Width is fixed at 1080 and height may reach 100000, so a RecyclerView creates rows well
        // beyond one screen and getChildAt can reach them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The laid-out row of a list holding a text view with the text (waits for it). */
    static View row(Activity a, int list, String text) {
        return row(a.getWindow().getDecorView(), list, text);
    }

    static View row(View root, int list, String text) {
        RecyclerView rv = root.findViewById(list);
        View[] found = new View[1];
        // Layout and search are repeated on every poll, since rows appear only after data arrives
        // and the adapter is notified.
        TestServer.await(() -> {
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Matches the exact text of a TextView at any depth of the row, then returns the
                // row itself as the list's direct child.
                if (find(rv.getChildAt(i), TextView.class, text) != null) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of one view in each laid-out row of a list, once its first load (refresh spinner) is done. */
    static List<String> titles(Activity a, int list, int id) {
        return titles(a.getWindow().getDecorView(), list, id);
    }

    static List<String> titles(View root, int list, int id) {
        RecyclerView rv = root.findViewById(list);
        // Waits only when the list's direct parent is a SwipeRefreshLayout; any other list is read
        // at once.
        TestServer.await(() -> !(rv.getParent() instanceof SwipeRefreshLayout) || !((SwipeRefreshLayout) rv.getParent()).isRefreshing());
        layout(rv);
        List<String> out = new ArrayList<>();
        // Rows without the id are skipped, so the result can be shorter than the row count; order
        // follows the laid-out rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    static View find(View v, Class<?> type, String text) {
        // A null text matches any instance of type. With a text given, the view is cast to
        // TextView, so type must then be TextView or a subclass.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        // Depth-first with children in index order; the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static JsonObject api(String name, String query) {
        // GET on MAIN_URL plus api/<name>; the query string is appended as given, with no
        // encoding.
        return json(http(com.seltano.dxxr.util.Constant.URL.Server.MAIN_URL + "api/" + name + "?" + query, null));
    }

    static JsonObject json(String s) {
        // The reply must be a JSON object; arrays or non-JSON text throw.
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** GET, or POST of the form body when there is one; the reply as text. */
    static String http(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                // setDoOutput makes HttpURLConnection send a POST, with the form written as UTF-8.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body; an empty body throws NoSuchElementException.
                return s.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            // I/O failures, including HTTP statuses of 400 and above that make getInputStream
            // throw, become test failures without a throws clause.
            throw new AssertionError(e);
        }
    }
}

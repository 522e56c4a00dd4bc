/*
 * Drives the services screens under Robolectric against the stub server reached through
 * TestServer: the main activity's services tab with its weather header and grid, the four-step
 * cable-TV payment flow, the payment history list and the service guide. Each test builds real
 * activities and acts on their views. It then runs the main looper with TestServer.await until
 * replies from the server's threads have landed, and asserts on views, toasts, started intents or
 * records read out of the server's Store by reflection. tearDown clears the location property
 * after every test, and the deploy test puts its server flag back in a finally block.
 */
package com.seltano.dxxr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.XXPermissions;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.MyBigphotoActivity;
import com.seltano.dxxr.activity.PeopleQueryActivity;
import com.seltano.dxxr.activity.QRcodeNewsActivity;
import com.seltano.dxxr.activity.TVPaymentActivity1;
import com.seltano.dxxr.activity.TVPaymentActivity2;
import com.seltano.dxxr.activity.TVPaymentActivity3;
import com.seltano.dxxr.activity.TVPaymentActivity4;
import com.seltano.dxxr.activity.ToiletsActivity;
import com.seltano.dxxr.activity.TvPayHistoryActivity;
import com.seltano.dxxr.fragment.home.PeopleQueryFragment;
import com.seltano.dxxr.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Services: weather header and service grid, cable-TV payment, payment history, service guide. */
// A tall screen, so that every group of the service grid is laid out.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    /**
     * The coarse and fine location permissions, always handled as one pair: tests grant both, flag
     * both for rationale, or answer both as denied in the same order as a two-element result
     * array.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @After
    public void tearDown() {
        // Cleared after each test so a fixed location set by one test cannot reach the next;
        // clearing a property that was never set does nothing.
        System.clearProperty("dxxr.amap.location");
    }

    @Test
    public void servicesTabShowsWeatherAndOpensGridItems() {
        // A fixed province, city, latitude and longitude; the city header below shows the first
        // two joined by a hyphen.
        System.setProperty("dxxr.amap.location", "山西省,忻州市,39.07,112.96");
        // Granted before the activity is built, so the location path runs without a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity main = openServicesTab();
        // Both the air-quality line and all five grid titles are awaited in one condition, because
        // either may settle last.
        TestServer.await(() -> "空气质量：良".equals(text(main, R.id.tv_aqi)) && gridTitles(main).size() == 5);
        assertEquals("山西省-忻州市", text(main, R.id.tv_city));
        assertEquals("12", text(main, R.id.tv_temperature));
        assertEquals("晴/西北风", text(main, R.id.tv_weather));
        Drawable sunny = ((ImageView) main.findViewById(R.id.iv_weather)).getDrawable().getCurrent(); // weather_iconid 0
        // getCurrent unwraps the container drawable to the shape actually shown, and its solid
        // colour is compared as an ARGB int.
        assertEquals(0xFFFFC107, ((GradientDrawable) sunny).getColor().getDefaultColor());
        assertTrue(gridTitles(main).containsAll(java.util.Arrays.asList("找公厕", "水费缴纳", "社保查询", "有线电视缴费", "三晋通")));

        // click finds the title inside the grid and taps the nearest ancestor that has a click
        // listener.
        click(main, "找公厕");
        assertEquals(ToiletsActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, "社保查询");
        Intent web = next(main);
        assertEquals(Html5Activity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the page address in the url extra.
        assertEquals("https://www.example.com/shebao", web.getStringExtra("url"));
        // 三晋通: after confirming, the missing app falls back to its page, only asked of Android.
        click(main, "三晋通");
        // The confirm dialog opened by the tap is the latest dialog Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition idles the main looper once, so work posted after the tap runs
        // before the toast is read.
        TestServer.await(() -> true);
        assertEquals("您未安装三晋通", ShadowToast.getTextOfLatestToast());
        Intent view = next(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The fallback opens the page through a view intent, and only the host of its data is
        // checked.
        assertEquals("203.0.113.10", view.getData().getHost());
    }

    @Test
    public void deniedLocationShowsItsMessage() {
        System.setProperty("dxxr.amap.location", "山西省,忻州市,39.07,112.96");
        for (String p : LOCATION) {
            // Neither permission is granted; rationale is flagged for both before the activity
            // starts.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        MainActivity main = openServicesTab();
        // The permission library adds a fragment tagged with its class name to carry the request;
        // the test finds it by that tag and delivers the answer itself.
        XXPermissions.RequestFragment asking = (XXPermissions.RequestFragment) main.getSupportFragmentManager()
                .findFragmentByTag(XXPermissions.RequestFragment.class.getName());
        // Request code 1 and two denials, one for each entry of LOCATION in the same order.
        asking.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestServer.await(() -> true);
        assertEquals("获取定位权限失败", ShadowToast.getTextOfLatestToast());
        // With location refused, the city header stays empty.
        assertEquals("", text(main, R.id.tv_city));
    }

    @Test
    public void tvPaymentOpensOnlyWhenSignedInAndDeployed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity main = openServicesTab();
        TestServer.await(() -> gridTitles(main).size() == 5);
        click(main, "有线电视缴费");
        // Not signed in yet, so the first tap goes to the login screen and not to the payment
        // form.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // Puts the token, user id, user name and login flag into shared preferences through
        // SpUtil.
        TestServer.login();
        click(main, "有线电视缴费");
        // Opening the form now waits on a reply, so the test polls for a started intent rather
        // than reading it once.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TVPaymentActivity1.class.getName(), next(main).getComponent().getClassName());
        // The server record of type TvFunctionIsStart in systemFunctions; the test edits this map
        // in place.
        Map<String, Object> flag = store().one("systemFunctions", "systemType", "TvFunctionIsStart");
        flag.put("deploy", false);
        // Everything after the flag change sits in try, so the finally block restores deploy even
        // when an assertion fails and later tests still see the function deployed.
        try {
            click(main, "有线电视缴费");
            TestServer.await(() -> "系统维护中".equals(ShadowToast.getTextOfLatestToast()));
            // No screen is started while the function is switched off.
            assertTrue(shadowOf(main).getNextStartedActivity() == null);
        } finally {
            flag.put("deploy", true);
        }
    }

    @Test
    public void cableTvPaymentIsSubmittedForAudit() throws Exception {
        // Signed in as user 1, the id the saved record is checked against below.
        TestServer.login();
        ActivityController<TVPaymentActivity1> c1 = Robolectric.buildActivity(TVPaymentActivity1.class).setup();
        TVPaymentActivity1 a1 = c1.get();
        type(a1, R.id.et_name, "张三");
        type(a1, R.id.et_card_num, "8301000777");
        type(a1, R.id.et_phone, "13800000001");
        // tv_pay2 picks the second amount, which shows 276 as the sum.
        a1.findViewById(R.id.tv_pay2).performClick();
        assertEquals("276", text(a1, R.id.tv_pay_num));
        a1.findViewById(R.id.tv_go).performClick();
        // The intent to step 2 carries the form's values onward.
        Intent to2 = next(a1);

        TVPaymentActivity2 a2 = Robolectric.buildActivity(TVPaymentActivity2.class, to2).setup().get();
        // Both QR pictures are requested through Glide; glideModel reads the address each request
        // was made with and gives null until a request sits in the view's tag.
        TestServer.await(() -> glideModel(a2, R.id.iv_pay_vx) != null && glideModel(a2, R.id.iv_pay_zfb) != null);
        assertEquals(TestServer.picture("orange"), glideModel(a2, R.id.iv_pay_vx));
        assertEquals(TestServer.picture("green"), glideModel(a2, R.id.iv_pay_zfb));
        // Picks the second payment option, which step 4 later shows as the way paid.
        a2.findViewById(R.id.tv_pay2).performClick();
        a2.findViewById(R.id.tv_go).performClick();
        // Without the notice box ticked, this step refuses to move on.
        assertEquals("请阅读并勾选缴费须知", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a2.findViewById(R.id.cb_pay)).setChecked(true);
        a2.findViewById(R.id.tv_go).performClick();
        Intent to3 = next(a2);

        TVPaymentActivity3 a3 = Robolectric.buildActivity(TVPaymentActivity3.class, to3).setup().get();
        // ll_right submits; with no screenshot yet it only shows a toast.
        a3.findViewById(R.id.ll_right).performClick();
        assertEquals("请上传截图", ShadowToast.getTextOfLatestToast());
        a3.findViewById(R.id.ll_add).performClick();
        // The add button starts a picker; the test answers that intent instead of running it.
        Intent picker = shadowOf(a3).getNextStartedActivity();
        File shot = new File(a3.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A real 40 by 40 PNG is written to the cache, so the upload has actual image bytes.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(shot.getPath());
        // The picker's result hands back file paths under selectItems.
        shadowOf(a3).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        // The latest dialog is the upload's loading dialog; once it closes, the upload has
        // finished.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Counted before submitting, since the test expects the new record at index before.
        int before = store().list("tvPays").size();
        a3.findViewById(R.id.ll_right).performClick();
        TestServer.await(() -> shadowOf(a3).peekNextStartedActivity() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = store().list("tvPays").get(before);
        // userId is compared through Store.s, while the other fields are compared as stored
        // strings.
        assertEquals("1", Store.s(saved.get("userId")));
        assertEquals("8301000777", saved.get("cardNumber"));
        assertEquals("276", saved.get("moneyNum"));
        assertEquals("0", saved.get("auditStatus"));
        // The stored image field is an address the server serves; reading one byte shows the
        // uploaded file can be fetched.
        try (InputStream in = new URL((String) saved.get("imagesImage")).openStream()) {
            assertTrue(in.read() >= 0);
        }

        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now afternoon, so a 12-hour clock would show another hour.
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // floorMod keeps the offset in 0 to 23 even when utcHour is above 14.
        int offset = Math.floorMod(14 - utcHour, 24);
        // Offsets above 12 fold to the negative side. At 01:xx UTC the offset 13 becomes -11, and
        // 1 - 11 = -10, which is 14:xx the day before. The zone's offset is given in milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3600000, "PM"));
        try {
            // HH is the 24-hour field, so in this zone it reads 14 and not 02; the expected text
            // is formatted just before step 4 is built.
            String at = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            TVPaymentActivity4 a4 = Robolectric.buildActivity(TVPaymentActivity4.class, next(a3)).setup().get();
            assertEquals("缴费卡号：8301000777", text(a4, R.id.tv_card_num));
            assertEquals("一年276", text(a4, R.id.tv_pay_num));
            assertEquals("支付方式：支付宝支付", text(a4, R.id.tv_pay_type));
            // startsWith, because the time line may go on past the minute.
            assertTrue(text(a4, R.id.tv_time).startsWith("支付时间：" + at));
            a4.findViewById(R.id.tv_go).performClick();
        } finally {
            // The default zone is JVM-wide, so it is restored in finally.
            TimeZone.setDefault(zone);
        }
        // Finishing step 4 also finishes the three earlier steps.
        assertTrue(a1.isFinishing() && a2.isFinishing() && a3.isFinishing());
    }

    @Test
    public void historyListsTheUsersRecordsWithAuditStatus() throws Exception {
        TestServer.login();
        TvPayHistoryActivity a = Robolectric.buildActivity(TvPayHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_history);
        // Counts this user's stored records; the list must show at least that many rows.
        int mine = store().where("tvPays", "userId", "1").size();
        // Waits for both the row count and the failure text, since rows bind after the reply
        // arrives.
        TestServer.await(() -> rv.getAdapter().getItemCount() >= mine && texts(rv).contains("缴费失败：卡号不存在"));
        List<String> shown = texts(rv);
        assertTrue(shown.contains("缴费卡号：8301000123"));
        // A card that belongs to another user must not appear.
        assertTrue(!shown.contains("缴费卡号：8301000456"));
        View failed = withText(rv, "缴费失败：卡号不存在");
        assertEquals(View.VISIBLE, failed.getVisibility());
        // rowOf climbs from the text to the list's direct child, so the row's own invoice button
        // can be found.
        View row1 = rowOf(rv, "缴费卡号：8301000123");
        row1.findViewById(R.id.tv_fapiao).performClick();
        Intent photo = next(a);
        assertEquals(MyBigphotoActivity.class.getName(), photo.getComponent().getClassName());
        // The invoice tap passes the record's picture address as img.
        assertEquals(TestServer.picture("orange"), photo.getStringExtra("img"));
        rowOf(rv, "缴费卡号：8301000999").findViewById(R.id.tv_fapiao).performClick();
        // A record without an invoice picture only gives a toast.
        assertEquals("暂无发票", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceGuideShowsColumnGridsAndShares() {
        // Starts the server and sets its address property before the activity reads it.
        TestServer.get();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PeopleQueryActivity.class)
                .putExtra("src", "https://www.example.com/bszn");
        PeopleQueryActivity a = Robolectric.buildActivity(PeopleQueryActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_people_query);
        TestServer.await(() -> texts(rv).contains("身份证办理"));
        // Column titles and their items come out as one flat list in view-tree order: each column
        // name followed by its items.
        assertEquals(java.util.Arrays.asList("社保医保", "社保查询", "医保缴费", "户籍证件", "身份证办理"), texts(rv));
        // clickUp climbs from the text to the view holding the click listener.
        clickUp(withText(rv, "社保查询"));
        Intent news = next(a);
        assertEquals(QRcodeNewsActivity.class.getName(), news.getComponent().getClassName());
        // The news screen is told which article list to load through infoId.
        assertEquals("8811", news.getStringExtra("infoId"));
        QRcodeNewsActivity q = Robolectric.buildActivity(QRcodeNewsActivity.class, news).setup().get();
        TestServer.await(() -> texts(q.findViewById(R.id.rv_news)).contains("社保卡申领指南"));

        a.findViewById(R.id.ll_share).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the share menu's first item.
        shadowOf(menu).clickOnItem(0);
        // OnekeyShare.getShared gives the shares made so far, and the last entry is the one this
        // tap made.
        List<cn.sharesdk.framework.Platform.ShareParams> shared = OnekeyShare.getShared();
        assertEquals("办事指南", shared.get(shared.size() - 1).getTitle());
        assertEquals("https://www.example.com/bszn", shared.get(shared.size() - 1).getUrl());
    }

    // ---- helpers

    static MainActivity openServicesTab() {
        // Builds MainActivity through resume and asks the pager's adapter for items from index 0
        // until one is a PeopleQueryFragment, then shows that tab. The server is started first so
        // the app has its address.
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_news);
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int tab = 0;
        while (!(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab) instanceof PeopleQueryFragment)) {
            tab++;
        }
        pager.setCurrentItem(tab);
        // Idles once so the chosen tab's fragment is created and starts loading.
        TestServer.await(() -> true);
        return main;
    }

    static Store store() throws Exception {
        // Reads the server's private store field by reflection; TestServer.get starts the server
        // if it is not running yet.
        Field f = server.StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        return (Store) f.get(TestServer.get());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static Intent next(Activity a) {
        TestServer.await(() -> true);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Object glideModel(Activity a, int id) {
        // Glide keeps its request in the view's tag, and the request's model field holds what was
        // asked for, here an address.
        Object request = a.findViewById(id).getTag();
        try {
            Field f = request.getClass().getDeclaredField("model");
            f.setAccessible(true);
            return f.get(request);
        } catch (ReflectiveOperationException | NullPointerException e) {
            return null;
        }
    }

    private static List<String> gridTitles(Activity a) {
        List<String> out = new ArrayList<>();
        // Only text views with the tv_title id count, which leaves out column names.
        collect(a.findViewById(R.id.rv_people_query), R.id.tv_title, out);
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Id 0 means every text view counts.
        collect(root, 0, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Keeps shown, non-empty text views, matched by id unless id is 0, in depth-first order,
        // which is the order the list assertions compare against.
        if (v instanceof TextView && (id == 0 || v.getId() == id) && v.isShown() && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static View withText(View v, String s) {
        // contentEquals compares against any CharSequence, styled text included; the first match
        // depth-first wins, and null comes back when none matches.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View rowOf(RecyclerView rv, String s) {
        View v = withText(rv, s);
        // A text that is not in the list gives null from withText, and this loop then throws.
        while (v.getParent() != rv) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void click(Activity a, String title) {
        clickUp(withText(a.findViewById(R.id.rv_people_query), title));
    }

    private static void clickUp(View v) {
        // Climbs from the text to the nearest view with a click listener, such as the grid cell
        // that holds it.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}

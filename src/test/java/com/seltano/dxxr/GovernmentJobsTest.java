/*
 * Drives the government and township screens end to end under Robolectric. Activities are built
 * with setup() and their views are clicked; results are read from RecyclerView rows, toasts and
 * started intents. The static helpers are shared with other test classes. await wraps
 * TestServer.await so each check first idles the main looper for 20 ms. rows and texts turn shown
 * views into strings, holder and started fetch a row view or the next started intent, and show
 * attaches a fragment to a host. Tests that file or subscribe call TestServer.login() first; the
 * others call TestServer.get().
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltano.dxxr.activity.AskQuestionsActivity;
import com.seltano.dxxr.activity.ChooseDpActivity;
import com.seltano.dxxr.activity.CountryDetailActivity;
import com.seltano.dxxr.activity.GovernmentActivity;
import com.seltano.dxxr.activity.MyPhotoListActivity;
import com.seltano.dxxr.activity.OfficialPeopleDetailsActivity;
import com.seltano.dxxr.activity.SuggestionDetailActivity;
import com.seltano.dxxr.activity.TownShipActivity;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.activity.WebViewActivity;
import com.seltano.dxxr.fragment.government.OfficialPeopleFragment;
import com.seltano.dxxr.fragment.township.GovernmentFragment;
import com.seltano.dxxr.fragment.township.TownshipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Government and township jobs, from the screens a user opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentJobsTest {

    @Test
    public void complaintsTabRanksDepartmentsByCategoryAndPeriodAndListsComplaints() {
        TestServer.get();
        GovernmentActivity a = Robolectric.buildActivity(GovernmentActivity.class).setup().get();
        RecyclerView rank = a.findViewById(R.id.rv_suggestione);
        // Three departments are ranked, and rows joins each row's name and percentage with a
        // space.
        await(() -> rows(rank, R.id.tv_name, R.id.tv_percentage).size() == 3);
        assertEquals(Arrays.asList("县政府办公室 100.0%", "县交通运输局 100.0%", "县住建局 50.0%"),
                rows(rank, R.id.tv_name, R.id.tv_percentage));
        // The tv_hfl option starts in the theme colour before any tap.
        assertEquals(a.getColor(R.color.theme_color), ((TextView) a.findViewById(R.id.tv_hfl)).getCurrentTextColor());
        // Each tap changes the category or period. Each await keys on a row text that only the
        // reload for that filter produces.
        a.findViewById(R.id.tv_myd).performClick();
        await(() -> rows(rank, R.id.tv_name, R.id.tv_percentage).contains("县政府办公室 50.0%"));
        a.findViewById(R.id.tv_week).performClick();
        await(() -> rows(rank, R.id.tv_name, R.id.tv_percentage).contains("县住建局 0.0%"));
        a.findViewById(R.id.tv_day).performClick();
        // The day period leaves a single department, so the whole list is compared.
        await(() -> rows(rank, R.id.tv_name, R.id.tv_percentage).equals(Arrays.asList("县交通运输局 100.0%")));

        // The complaint list is reached through the more popup, not the pager.
        showComplaints(a);
        assertEquals("民众投诉", text(a, R.id.tv_nametype));
        assertEquals(View.GONE, a.findViewById(R.id.ll_ph).getVisibility());
        RecyclerView list = a.findViewById(R.id.rv_tousu);
        // rows with only tv_title counts the rows; the next check joins each title with its
        // status.
        await(() -> rows(list, R.id.tv_title).size() == 5);
        assertEquals(Arrays.asList("乡村公路坑洼 已办结", "东街路灯连续一周不亮 已办结", "小区楼道墙皮脱落 待处理",
                "政务大厅午间无人值守 已办结", "施工噪音扰民 已办结"), rows(list, R.id.tv_title, R.id.tv_type));
        // Row 1 opens the detail with Id "1" and auditType "0", the same extras the detail test
        // below builds by hand.
        holder(list, 1).findViewById(R.id.ll_open).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SuggestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("Id"));
        assertEquals("0", detail.getStringExtra("auditType"));
    }

    @Test
    public void noticeHotlineAndPolicyTabsLoadWhenShownAndOpenTheirItems() {
        TestServer.get();
        GovernmentActivity a = Robolectric.buildActivity(GovernmentActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_government);
        RecyclerView notices = a.findViewById(R.id.rv_notice);
        // After idling, the notice list is still empty. It loads only once setCurrentItem(1) shows
        // its page.
        idle();
        assertEquals(0, notices.getAdapter().getItemCount());
        pager.setCurrentItem(1);
        await(() -> rows(notices, R.id.tv_title).size() == 2);
        assertEquals("关于国庆假期安排的公告", rows(notices, R.id.tv_title).get(0));
        holder(notices, 0).findViewById(R.id.ll_open).performClick();
        // started also checks the target class, so a wrong screen fails before the infoId check.
        assertEquals("12", started(a, WebViewActivity.class).getStringExtra("infoId"));

        pager.setCurrentItem(2);
        RecyclerView tel = a.findViewById(R.id.rv_tel);
        await(() -> rows(tel, R.id.tv_title).size() == 3);
        assertEquals("政务服务热线 0350-12345", rows(tel, R.id.tv_title, R.id.tv_tel).get(0));
        // The phone row starts ACTION_DIAL with a tel: URI built from the shown number.
        holder(tel, 0).findViewById(R.id.ll_tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0350-12345", dial.getDataString());

        pager.setCurrentItem(3);
        RecyclerView policies = a.findViewById(R.id.rv_policy);
        await(() -> rows(policies, R.id.tv_name).size() == 2);
        holder(policies, 1).findViewById(R.id.ll_open).performClick();
        assertEquals("22", started(a, WebViewActivity.class).getStringExtra("infoId"));
    }

    @Test
    public void filedComplaintWithPhotoIsStoredForReviewAndShownToItsAuthor() throws Exception {
        TestServer.login();
        GovernmentActivity gov = Robolectric.buildActivity(GovernmentActivity.class).setup().get();
        gov.findViewById(R.id.ll_complaints).performClick();
        AskQuestionsActivity ask = Robolectric.buildActivity(AskQuestionsActivity.class,
                started(gov, AskQuestionsActivity.class)).setup().get();
        type(ask, R.id.et_name, "张三");
        type(ask, R.id.et_phone, "13800000001");
        ask.findViewById(R.id.ll_choose).performClick();
        // The department picker is started for a result. The test builds ChooseDpActivity from
        // that intent and feeds its result back by hand with receiveResult.
        ShadowActivity.IntentForResult choose = shadowOf(ask).getNextStartedActivityForResult();
        ChooseDpActivity dp = Robolectric.buildActivity(ChooseDpActivity.class, choose.intent).setup().get();
        RecyclerView departs = dp.findViewById(R.id.rv_depart);
        await(() -> rows(departs, R.id.tv_name).size() == 4);
        // Picking row 1 finishes the picker, and its result sets the department to 县住建局.
        holder(departs, 1).findViewById(R.id.ll_open).performClick();
        assertTrue(dp.isFinishing());
        shadowOf(ask).receiveResult(choose.intent, shadowOf(dp).getResultCode(), shadowOf(dp).getResultIntent());
        assertEquals("县住建局", text(ask, R.id.tv_depart));
        type(ask, R.id.et_title, "垃圾桶长期未清运");
        type(ask, R.id.et_content, "北关巷垃圾桶三天无人清运");
        // The counter shows content length over 300; the 12 characters of the content give 12/300.
        assertEquals("12/300", text(ask, R.id.tv_ask_num));

        ask.findViewById(R.id.ll_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        // A real 40x30 PNG is written to the cache dir, so the upload has a readable file.
        File photo = new File(ask.getCacheDir(), "h11-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo pick result carries file paths under selectItems.
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Arrays.asList(photo.getPath()))));
        RecyclerView photos = ask.findViewById(R.id.rv_img);
        // The photo list shows with one item only after the pick is processed.
        await(() -> photos.getVisibility() == View.VISIBLE && photos.getAdapter().getItemCount() == 1);
        ask.findViewById(R.id.tv_ok).performClick();
        // Submitting must end with the form finishing and the review toast showing.
        await(ask::isFinishing);
        assertEquals("发布成功，请等待管理员审核！", ShadowToast.getTextOfLatestToast());

        // A fresh GovernmentActivity reloads the complaints. The new one must appear with status
        // 待审核 for its author, and row 0 opens it.
        GovernmentActivity again = Robolectric.buildActivity(GovernmentActivity.class).setup().get();
        showComplaints(again);
        RecyclerView list = again.findViewById(R.id.rv_tousu);
        await(() -> rows(list, R.id.tv_title, R.id.tv_type).contains("垃圾桶长期未清运 待审核"));
        holder(list, 0).findViewById(R.id.ll_open).performClick();
        SuggestionDetailActivity d = Robolectric.buildActivity(SuggestionDetailActivity.class,
                started(again, SuggestionDetailActivity.class)).setup().get();
        // texts puts a newline after each TextView's text, so the title wrapped in newlines only
        // matches a TextView that holds exactly that title.
        await(() -> texts(d.getWindow().getDecorView()).contains("\n垃圾桶长期未清运\n"));
        // Author, department and reply status are joined so a single comparison covers all three.
        assertEquals("张三 县住建局 未回复", text(d, R.id.tv_name) + " " + text(d, R.id.tv_gf_name) + " " + text(d, R.id.tv_gfcontent));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rv_img)).getAdapter().getItemCount());
    }

    @Test
    public void complaintDetailShowsReplyAndOpensTheViewerAtTheTappedPhoto() {
        TestServer.get();
        Intent i = new Intent().putExtra("Id", "1").putExtra("auditType", "0");
        SuggestionDetailActivity d = Robolectric.buildActivity(SuggestionDetailActivity.class, i).setup().get();
        await(() -> texts(d.getWindow().getDecorView()).contains("\n东街路灯连续一周不亮\n"));
        assertEquals("李四", text(d, R.id.tv_name));
        assertEquals("县政府办公室", text(d, R.id.tv_gf_name));
        assertEquals("已安排维修，路灯现已恢复。", text(d, R.id.tv_gfcontent));
        assertEquals("东街中段路灯连续一周不亮，夜间行人出行不便。", text(d, R.id.tv_content));
        RecyclerView photos = d.findViewById(R.id.rv_img);
        // Both photos are bound before the second is tapped.
        await(() -> photos.getChildCount() == 2);
        holder(photos, 1).findViewById(R.id.iv_huodong).performClick();
        Intent viewer = started(d, MyPhotoListActivity.class);
        // The viewer opens at the tapped index 1 with both images in its list.
        assertEquals(1, viewer.getIntExtra("currentPosition", -1));
        assertEquals(2, viewer.getParcelableArrayListExtra("img").size());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void accountsOpenWithSubColumnsNewsSubscriptionAndShare() {
        TestServer.login();
        TownShipActivity t = Robolectric.buildActivity(TownShipActivity.class).setup().get();
        ViewPager pager = t.findViewById(R.id.vp_township);
        await(() -> texts(pager).contains("上馆镇政府"));
        pager.setCurrentItem(2);
        await(() -> texts(pager).contains("代县供电公司"));
        Intent open = openAccount(t);
        // The starting subscription state is read so the test works whichever state the store
        // holds. The test restores that state before it ends.
        String was = open.getStringExtra("sub_status");

        CountryDetailActivity c = Robolectric.buildActivity(CountryDetailActivity.class, open).setup().get();
        RecyclerView news = c.findViewById(R.id.rv_country);
        await(() -> rows(news, R.id.tv_title).size() == 4);
        assertEquals(Arrays.asList("上馆镇政府", "上馆镇秋季征兵工作启动", "上馆镇公开九月财务收支", "王建国到上馆镇调研秋粮收购"),
                rows(news, R.id.tv_title));
        RecyclerView subs = c.findViewById(R.id.rv_head);
        await(() -> subs.getChildCount() == 2);
        holder(subs, 0).findViewById(R.id.ll_open).performClick();
        assertEquals("25111", started(c, VillageNewsActivity.class).getStringExtra("infoId"));

        TextView dy = c.findViewById(R.id.tv_dy);
        dy.performClick();
        // now is the flipped state. The button reads 已订阅 when subscribed and the spaced 订阅 label
        // otherwise.
        String now = "Y".equals(was) ? "N" : "Y";
        await(() -> dy.getText().toString().equals("Y".equals(now) ? "已订阅" : "  订    阅  "));
        // A new TownShipActivity reloads the accounts, so its sub_status shows whether the flip
        // reached the server.
        TownShipActivity t2 = Robolectric.buildActivity(TownShipActivity.class).setup().get();
        await(() -> texts(t2.findViewById(R.id.vp_township)).contains("上馆镇政府"));
        assertEquals(now, openAccount(t2).getStringExtra("sub_status"));
        // A second tap flips the state back, leaving the store as it was found.
        dy.performClick();
        await(() -> dy.getText().toString().equals("Y".equals(was) ? "已订阅" : "  订    阅  "));

        c.findViewById(R.id.ll_share).performClick();
        // Sharing opens a list dialog and item 0 is chosen. The last params recorded by
        // OnekeyShare must carry a URL ending in the account id 2511.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        List<?> shared = OnekeyShare.getShared();
        assertTrue(((cn.sharesdk.framework.Platform.ShareParams) shared.get(shared.size() - 1)).getUrl().endsWith("id=2511"));
    }

    @Test
    public void townshipFragmentTabsAndTownsWithTheirVillages() {
        TestServer.get();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TownshipFragment township = new TownshipFragment();
        show(host, township);
        ViewPager pager = township.getView().findViewById(R.id.vp_township);
        await(() -> texts(pager).contains("上馆镇政府"));
        pager.setCurrentItem(1);
        await(() -> texts(pager).contains("县教育局"));
        pager.setCurrentItem(2);
        await(() -> texts(pager).contains("代县供电公司"));

        AppCompatActivity host2 = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GovernmentFragment towns = new GovernmentFragment();
        show(host2, towns);
        // Marked visible by hand, since no pager hosts this fragment; the village list is then
        // awaited.
        towns.setUserVisibleHint(true);
        RecyclerView left = host2.findViewById(R.id.rv_country);
        RecyclerView villages = host2.findViewById(R.id.rv_country_cun);
        // Before any tap the first town's village, 东关村, is listed.
        await(() -> rows(villages, R.id.tv_title).equals(Arrays.asList("东关村")));
        assertEquals(Arrays.asList("上馆镇", "阳明堡镇"), rows(left, R.id.tv_title));
        // Tapping the second town reloads the village list with 阳明堡村.
        holder(left, 1).findViewById(R.id.rl_open).performClick();
        await(() -> rows(villages, R.id.tv_title).equals(Arrays.asList("阳明堡村")));
        holder(villages, 0).findViewById(R.id.ll_open).performClick();
        Intent village = started(host2, VillageNewsActivity.class);
        assertEquals("56821", village.getStringExtra("infoId"));
        // Village intents carry type "government" as well as the village id.
        assertEquals("government", village.getStringExtra("type"));

        Intent i = new Intent().putExtra("name", "东关村").putExtra("infoId", "56811").putExtra("type", "government");
        VillageNewsActivity v = Robolectric.buildActivity(VillageNewsActivity.class, i).setup().get();
        await(() -> rows((RecyclerView) v.findViewById(R.id.rv_news), R.id.tv_title).equals(Arrays.asList("东关村召开村民代表大会")));
    }

    @Test
    public void officialsListAndDetailsWithTheirNews() {
        TestServer.get();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show(host, new OfficialPeopleFragment());
        RecyclerView people = host.findViewById(R.id.rv_people);
        await(() -> rows(people, R.id.tv_offical_name).size() == 2);
        assertEquals("王建国 王建国，男，汉族，1972年生。", rows(people, R.id.tv_offical_name, R.id.tv_synopsis).get(0));
        holder(people, 0).findViewById(R.id.ll_people).performClick();
        OfficialPeopleDetailsActivity d = Robolectric.buildActivity(OfficialPeopleDetailsActivity.class,
                started(host, OfficialPeopleDetailsActivity.class)).setup().get();
        assertEquals("县委书记", text(d, R.id.tv_position));
        assertEquals("王建国，男，汉族，1972年生。", text(d, R.id.tv_personal_profile));
        assertEquals("主持县委全面工作。", text(d, R.id.tv_responsibilities));
        assertEquals("历任乡长、镇党委书记、副县长。", text(d, R.id.tv_resume));
        d.findViewById(R.id.tv_news).performClick();
        RecyclerView news = d.findViewById(R.id.rv_news);
        await(() -> rows(news, R.id.tv_title).equals(Arrays.asList("王建国到上馆镇调研秋粮收购")));
    }

    // ---- helpers

    /** Taps the first account of the first tab (乡镇号) and returns the intent for its page. */
    static Intent openAccount(TownShipActivity t) {
        // Relies on the first fragment in the manager holding the first tab's grid. If row 0 is
        // not laid out, holder gets a null view holder and throws.
        RecyclerView grid = t.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_department);
        holder(grid, 0).findViewById(R.id.ll_open).performClick();
        Intent open = started(t, CountryDetailActivity.class);
        assertEquals("2511", open.getStringExtra("infoId"));
        return open;
    }

    static void showComplaints(Activity a) {
        a.findViewById(R.id.ll_more).performClick();
        // The popup is found as the latest PopupWindow through the application's shadow, and tv_ts
        // is the entry that is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ts).performClick();
    }

    static void idle() {
        // Advances the paused main looper by 20 ms, running work posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void await(java.util.function.BooleanSupplier cond) {
        TestServer.await(() -> {
            // Each poll idles first so UI callbacks run between checks.
            idle();
            return cond.getAsBoolean();
        });
    }

    static void show(AppCompatActivity host, Fragment f) {
        // commitNow attaches the fragment at once, then idle runs the work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static Intent started(Activity a, Class<?> type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    static View holder(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws a NullPointerException there.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Per shown row that has the first id: the texts of the ids, space-joined. */
    static List<String> rows(RecyclerView rv, int... ids) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows that are not laid out are absent. Rows without
        // the first id are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(ids[0]) == null) {
                continue;
            }
            StringBuilder b = new StringBuilder();
            for (int id : ids) {
                // Each id must exist in the row as a TextView, or this throws.
                b.append(b.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(b.toString());
        }
        return out;
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Depth-first: each TextView's text, EditText and Button included since they extend
        // TextView, is followed by a newline.
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}

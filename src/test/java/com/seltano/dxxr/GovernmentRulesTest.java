/*
 * Checks the rules behind the complaint form and the government lists: the order of validation
 * messages, closing the loading dialog after a failed upload, paging and refresh on each list, and
 * no duplicate officials after a fragment is re-attached. It uses the view helpers from
 * GovernmentJobsTest and the paging helpers from the home tests. Tests that edit the store through
 * AccountStoreAccess restore it in finally. The officials are added and removed while holding the
 * monitor of TestServer.get().
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.seltano.dxxr.activity.AskQuestionsActivity;
import com.seltano.dxxr.activity.CountryDetailActivity;
import com.seltano.dxxr.activity.GovernmentActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.bean.DepartBean;
import com.seltano.dxxr.fragment.government.OfficialPeopleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.AccountStoreAccess;
import server.Store;

import static com.seltano.dxxr.GovernmentJobsTest.await;
import static com.seltano.dxxr.GovernmentJobsTest.holder;
import static com.seltano.dxxr.GovernmentJobsTest.rows;
import static com.seltano.dxxr.GovernmentJobsTest.show;
import static com.seltano.dxxr.GovernmentJobsTest.showComplaints;
import static com.seltano.dxxr.HomeJobsTest.items;
import static com.seltano.dxxr.HomeJobsTest.row;
import static com.seltano.dxxr.HomeRulesTest.pagingRules;
import static com.seltano.dxxr.HomeRulesTest.pull;
import static com.seltano.dxxr.GovernmentJobsTest.started;
import static com.seltano.dxxr.GovernmentJobsTest.text;
import static com.seltano.dxxr.GovernmentJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the complaint form and account subscriptions rest on. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentRulesTest {

    @Test
    public void eachMissingFieldShowsItsMessageAndAnonymousNeedsNoNameOrPhone() {
        TestServer.login();
        AskQuestionsActivity ask = Robolectric.buildActivity(AskQuestionsActivity.class).setup().get();
        // An untouched form shows 0/300.
        assertEquals("0/300", text(ask, R.id.tv_ask_num));
        // Each submit misses one field, so the toasts follow the form's order: name, phone,
        // department, title, then content.
        submitShows(ask, "请填写姓名");
        type(ask, R.id.et_name, "张三");
        submitShows(ask, "请填写手机号");
        // With the name cleared and cb_nm checked, the next submit goes straight to the department
        // message, so neither name nor phone is asked for.
        type(ask, R.id.et_name, "");
        ((CheckBox) ask.findViewById(R.id.cb_nm)).setChecked(true);
        submitShows(ask, "请选择部门");
        // The department comes back as the picker's result, under the data extra.
        DepartBean.DepartData dep = new Gson().fromJson("{\"id\":4,\"name\":\"县市场监管局\"}", DepartBean.DepartData.class);
        ask.findViewById(R.id.ll_choose).performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", dep));
        submitShows(ask, "请填写标题");
        type(ask, R.id.et_title, "标题");
        submitShows(ask, "请填写内容");
        // 301 characters are typed, yet the counter reads 300/300.
        char[] longText = new char[301];
        Arrays.fill(longText, '字');
        type(ask, R.id.et_content, new String(longText));
        assertEquals("300/300", text(ask, R.id.tv_ask_num));
        // Nothing is submitted with the full form, so it stays open.
        assertFalse(ask.isFinishing());
    }

    @Test
    public void failedUploadDoesNotLeaveTheLoadingDialogUp() {
        TestServer.login();
        // Refusing invalid image data makes decoding the never-written file fail, which sends the
        // upload down its error path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AskQuestionsActivity ask = Robolectric.buildActivity(AskQuestionsActivity.class).setup().get();
        ask.findViewById(R.id.ll_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Arrays.asList(ask.getCacheDir() + "/gone.jpg"))));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shows right after the pick. It must then close, and the toast 上传失败
        // must appear.
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabListsPageOnAfterAFailedPageAndAnErrorCodeEmptiesThemInStep() throws Exception {
        TestServer.get();
        GovernmentActivity a = Robolectric.buildActivity(GovernmentActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_government);
        showComplaints(a);
        // Each list goes to pagingRules with its SwipeRefreshLayout and the api that feeds it. The
        // complaints list is opened from the popup, and the other lists are shown by moving the
        // pager.
        pagingRules("transactionList", a.findViewById(R.id.rv_tousu), a.findViewById(R.id.srl_suggestione));
        pager.setCurrentItem(1);
        pagingRules("ARTICLE_LIST", a.findViewById(R.id.rv_notice), a.findViewById(R.id.srl_news));
        pager.setCurrentItem(2);
        pagingRules("telephoneList", a.findViewById(R.id.rv_tel), a.findViewById(R.id.sw_tel));
        pager.setCurrentItem(3);
        pagingRules("ARTICLE_LIST", a.findViewById(R.id.rv_policy), a.findViewById(R.id.srl_policy));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show(host, new OfficialPeopleFragment());
        // The officials fragment, hosted on its own, gets the same checks.
        pagingRules("POLITICAL_LIST", host.findViewById(R.id.rv_people), host.findViewById(R.id.srl_official));
    }

    @Test
    public void aComplaintThatLosesItsPhotoShowsNoneOnRefresh() throws Exception {
        TestServer.get();
        GovernmentActivity a = Robolectric.buildActivity(GovernmentActivity.class).setup().get();
        showComplaints(a);
        RecyclerView list = a.findViewById(R.id.rv_tousu);
        await(() -> rows(list, R.id.tv_title).size() == 5);
        ImageView photo = holder(list, 1).findViewById(R.id.iv_img);
        TestServer.shownPicture(photo);
        Map<String, Object> complaint = AccountStoreAccess.of(TestServer.get()).one("complaints", "id", "1");
        // The stored complaint's images are replaced by an empty list, and the old value is kept
        // for the restore in finally.
        Object images = complaint.put("images", new ArrayList<>());
        try {
            SwipeRefreshLayout srl = a.findViewById(R.id.srl_suggestione);
            pull(srl);
            await(() -> !srl.isRefreshing());
            await(() -> holder(list, 1) != null);
            // After the pull, row 1's ImageView must hold no loaded picture.
            assertEquals(null, TestServer.loaded(((ImageView) holder(list, 1).findViewById(R.id.iv_img)).getDrawable()));
        } finally {
            complaint.put("images", images);
        }
    }

    @Test
    public void officialsShownAgainHaveNoRowTwice() {
        Store db = AccountStoreAccess.of(TestServer.get());
        List<Map<String, Object>> more = new ArrayList<>();
        synchronized (TestServer.get()) {
            // Nine copies of official 1 get ids 100–108, names 干部0–干部8 and sort 10–18. That makes
            // the list page: ten rows show at first and an eleventh after scrolling.
            for (int i = 0; i < 9; i++) {
                Map<String, Object> m = new LinkedHashMap<>(db.one("officials", "id", "1"));
                m.put("id", 100 + i);
                m.put("name", "干部" + i);
                m.put("sort", 10 + i);
                more.add(db.add("officials", m));
            }
        }
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            OfficialPeopleFragment officials = new OfficialPeopleFragment();
            show(host, officials);
            RecyclerView first = host.findViewById(R.id.rv_people);
            await(() -> items(first) == 10);
            // Bringing row 9 into view loads the next page.
            row(first, 9);
            await(() -> items(first) == 11);
            // Detaching and re-attaching rebuilds the fragment's view. The two scrolls to the end
            // below must not append rows that are already shown.
            host.getSupportFragmentManager().beginTransaction().detach(officials).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(officials).commitNow();
            RecyclerView again = host.findViewById(R.id.rv_people);
            TestServer.settle();
            row(again, items(again) - 1);
            TestServer.settle();
            row(again, items(again) - 1);
            List<String> names = rows(again, R.id.tv_offical_name);
            // Eleven names that are all distinct mean no official was listed twice.
            assertEquals(11, names.size());
            assertEquals(11, new HashSet<>(names).size());
        } finally {
            synchronized (TestServer.get()) {
                // removeAll drops the maps that add returned, leaving the officials that were
                // there before.
                db.list("officials").removeAll(more);
            }
        }
    }

    private static void submitShows(Activity a, String message) {
        // Taps submit and checks the newest toast.
        a.findViewById(R.id.tv_ok).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the error paths of the services screens under Robolectric: the cable-TV form's check
 * order, a failed screenshot upload, payment-history paging through HomeRulesTest.pagingRules, and
 * a services grid group whose reply goes wrong. The grid test reuses
 * ServicesJobsTest.openServicesTab and swaps the server's ARTICLE_LIST handler through
 * TestServer.route, restoring the old one in finally.
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.TVPaymentActivity1;
import com.seltano.dxxr.activity.TVPaymentActivity3;
import com.seltano.dxxr.activity.TvPayHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

import server.Req;

import static com.seltano.dxxr.HomeRulesTest.pagingRules;
import static com.seltano.dxxr.HomeRulesTest.pull;
import static com.seltano.dxxr.ServicesJobsTest.openServicesTab;
import static com.seltano.dxxr.TestServer.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cable-TV payment form checks name, card number, phone, its format and amount, in that order; a failed upload says so. */
@RunWith(RobolectricTestRunner.class)
public class ServicesRulesTest {

    @Test
    public void paymentFormChecksEachFieldInOrder() {
        TVPaymentActivity1 a = Robolectric.buildActivity(TVPaymentActivity1.class).setup().get();
        // Step 0 fills nothing, and each later step fills one more field and taps again, so each
        // message shows only once every field before it is valid. The phone is typed twice, first
        // in a form the check rejects, then a valid number.
        int[] fields = {0, R.id.et_name, R.id.et_card_num, R.id.et_phone, R.id.et_phone};
        // The first phone value has ten digits, so it passes the empty check but fails the format
        // check.
        String[] values = {null, "张三", "8301000777", "2800000001", "13800000001"};
        String[] messages = {"请输入姓名", "请输入缴费卡号", "请输入手机号", "请输入正确的手机号码", "请选择缴费金额"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) {
                ((EditText) a.findViewById(fields[i])).setText(values[i]);
            }
            a.findViewById(R.id.tv_go).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // No screen is started while any check fails.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        a.findViewById(R.id.tv_pay1).performClick();
        a.findViewById(R.id.tv_go).performClick();
        // tv_pay1 is the first amount, and it sends 半年 as time to the next screen.
        assertEquals("半年", shadowOf(a).getNextStartedActivity().getStringExtra("time"));
    }

    @Test
    public void aFailedScreenshotUploadClosesTheLoadingDialogAndSaysSo() {
        TestServer.login();
        // Robolectric stops faking a bitmap for unreadable data, so a missing file cannot be
        // turned into an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        TVPaymentActivity3 a = Robolectric.buildActivity(TVPaymentActivity3.class).setup().get();
        a.findViewById(R.id.ll_add).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(a.getCacheDir() + "/gone.jpg"))));
        // The loading dialog shown for the upload, held so the test can wait for it to close.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentHistoryPagesOnAfterAFailedPageAndAnErrorCodeEmptiesItInStep() throws Exception {
        TestServer.login();
        TvPayHistoryActivity a = Robolectric.buildActivity(TvPayHistoryActivity.class).setup().get();
        // Runs the shared paging checks against the tvPayList API with this screen's list and
        // refresh layout.
        pagingRules("tvPayList", a.findViewById(R.id.rv_history), a.findViewById(R.id.srl_history));
    }

    @Test
    public void aServiceGroupThatGoesWrongStopsTheSpinnerAndTheGroupsThatCameStay() throws Exception {
        MainActivity main = openServicesTab();
        SwipeRefreshLayout srl = main.findViewById(R.id.srl_query);
        RecyclerView groups = main.findViewById(R.id.rv_people_query);
        // Waits for the first load to end with two groups shown.
        TestServer.await(() -> !srl.isRefreshing() && HomeJobsTest.items(groups) == 2);
        // Putting null briefly fetches the current handler, so it can be wrapped below and
        // restored later.
        Function<Req, Object> old = TestServer.route("ARTICLE_LIST", null);
        try {
            // Two ways to go wrong: a thrown exception, and a reply with code 0 and a message.
            for (Object wrong : new Object[]{null, reply(0, "系统维护中")}) {
                // Group 664 goes wrong first, then 663; requests for any other node id still go to
                // the old handler.
                for (String group : new String[]{"664", "663"}) {
                    TestServer.route("ARTICLE_LIST", r -> {
                        if (!group.equals(r.get("nodeId"))) {
                            return old.apply(r);
                        }
                        if (wrong == null) {
                            throw new IllegalStateException("down");
                        }
                        return wrong;
                    });
                    // Counted before each pull, since the 664 case must leave this count
                    // unchanged.
                    int before = HomeJobsTest.items(groups);
                    pull(srl);
                    TestServer.await(() -> !srl.isRefreshing());
                    // The first group going wrong keeps what was shown; the second keeps the first.
                    assertEquals("664".equals(group) ? before : 1, HomeJobsTest.items(groups));
                }
            }
        } finally {
            // Restores the original handler even when an assertion fails.
            TestServer.route("ARTICLE_LIST", old);
        }
    }
}

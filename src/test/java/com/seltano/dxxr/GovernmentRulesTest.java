package com.seltano.dxxr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltano.dxxr.activity.AskQuestionsActivity;
import com.seltano.dxxr.activity.CountryDetailActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.bean.DepartBean;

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

import static com.seltano.dxxr.GovernmentJobsTest.await;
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
        assertEquals("0/300", text(ask, R.id.tv_ask_num));
        submitShows(ask, "请填写姓名");
        type(ask, R.id.et_name, "张三");
        submitShows(ask, "请填写手机号");
        type(ask, R.id.et_name, "");
        ((CheckBox) ask.findViewById(R.id.cb_nm)).setChecked(true);
        submitShows(ask, "请选择部门");
        DepartBean.DepartData dep = new Gson().fromJson("{\"id\":4,\"name\":\"县市场监管局\"}", DepartBean.DepartData.class);
        ask.findViewById(R.id.ll_choose).performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", dep));
        submitShows(ask, "请填写标题");
        type(ask, R.id.et_title, "标题");
        submitShows(ask, "请填写内容");
        char[] longText = new char[301];
        Arrays.fill(longText, '字');
        type(ask, R.id.et_content, new String(longText));
        assertEquals("300/300", text(ask, R.id.tv_ask_num));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void failedUploadDoesNotLeaveTheLoadingDialogUp() {
        TestServer.login();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AskQuestionsActivity ask = Robolectric.buildActivity(AskQuestionsActivity.class).setup().get();
        ask.findViewById(R.id.ll_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Arrays.asList(ask.getCacheDir() + "/gone.jpg"))));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }

    @Test
    public void subscribingAsksForLoginFirstThenSubscribes() {
        TestServer.get();
        Intent i = new Intent().putExtra("infoId", "2521").putExtra("name", "县教育局");
        CountryDetailActivity c = Robolectric.buildActivity(CountryDetailActivity.class, i).setup().get();
        TextView dy = c.findViewById(R.id.tv_dy);
        dy.performClick();
        started(c, LoginActivity.class);
        TestServer.login();
        dy.performClick();
        await(() -> "已订阅".equals(dy.getText().toString()));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        dy.performClick();
        await(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("  订    阅  ", dy.getText().toString());
    }

    private static void submitShows(Activity a, String message) {
        a.findViewById(R.id.tv_ok).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}

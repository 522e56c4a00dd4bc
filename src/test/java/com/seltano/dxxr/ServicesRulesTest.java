package com.seltano.dxxr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.seltano.dxxr.activity.TVPaymentActivity1;
import com.seltano.dxxr.activity.TVPaymentActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cable-TV payment form checks name, card number, phone, its format and amount, in that order; a failed upload says so. */
@RunWith(RobolectricTestRunner.class)
public class ServicesRulesTest {

    @Test
    public void paymentFormChecksEachFieldInOrder() {
        TVPaymentActivity1 a = Robolectric.buildActivity(TVPaymentActivity1.class).setup().get();
        int[] fields = {0, R.id.et_name, R.id.et_card_num, R.id.et_phone, R.id.et_phone};
        String[] values = {null, "张三", "8301000777", "2800000001", "13800000001"};
        String[] messages = {"请输入姓名", "请输入缴费卡号", "请输入手机号", "请输入正确的手机号码", "请选择缴费金额"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) {
                ((EditText) a.findViewById(fields[i])).setText(values[i]);
            }
            a.findViewById(R.id.tv_go).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        a.findViewById(R.id.tv_pay1).performClick();
        a.findViewById(R.id.tv_go).performClick();
        assertEquals("半年", shadowOf(a).getNextStartedActivity().getStringExtra("time"));
    }

    @Test
    public void aFailedScreenshotUploadClosesTheLoadingDialogAndSaysSo() {
        TestServer.login();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        TVPaymentActivity3 a = Robolectric.buildActivity(TVPaymentActivity3.class).setup().get();
        a.findViewById(R.id.ll_add).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(a.getCacheDir() + "/gone.jpg"))));
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }
}

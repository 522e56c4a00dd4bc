package com.seltano.dxxr;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.seltano.dxxr.activity.CitylifeActivity;
import com.seltano.dxxr.activity.HuoDongDetailActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.PushCircleActivity;
import com.seltano.dxxr.activity.PushCityLIfeActivity;
import com.seltano.dxxr.bean.ZanListBean;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.seltano.dxxr.LifeJobsTest.await;
import static com.seltano.dxxr.LifeJobsTest.loginAs;
import static com.seltano.dxxr.LifeJobsTest.next;
import static com.seltano.dxxr.LifeJobsTest.open;
import static com.seltano.dxxr.LifeJobsTest.row;
import static com.seltano.dxxr.LifeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the life-circle jobs rest on: login first, praise once per user, sign-up while open, input checks. */
@RunWith(RobolectricTestRunner.class)
public class LifeRulesTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void lifeTabAsksForLoginFirstExceptCityLife() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tab_4).performClick();
        View head = row(await(main, R.id.rv_life, 2), 0);
        int[] ids = {R.id.iv_push, R.id.ll_task1, R.id.ll_task2, R.id.ll_task3, R.id.ll_task4};
        for (int i = 0; i < ids.length; i++) {
            head.findViewById(ids[i]).performClick();
            Class<?> shown = i < 4 ? LoginActivity.class : CitylifeActivity.class;
            assertEquals(shown.getName(), next(main).getComponent().getClassName());
        }
        row(await(main, R.id.rv_life, 2), 1).findViewById(R.id.ll_open).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void praiseCountsOncePerUserAndNeedsASession() {
        assertEquals(-1, request(Constant.URL.Api.praiseCirclesSave, "Y").getCode());
        loginAs("13800000201", "201");
        request(Constant.URL.Api.praiseCirclesSave, "Y");
        request(Constant.URL.Api.praiseCirclesSave, "Y");
        ZanListBean zan = request(Constant.URL.Api.praiseCirclesList, null);
        assertEquals(Collections.singletonList("李四"), zan.getData().getPraiseData());
        assertTrue(zan.getData().isPraiscCheck());
        request(Constant.URL.Api.praiseCirclesSave, "N");
        assertTrue(request(Constant.URL.Api.praiseCirclesList, null).getData().getPraiseData().isEmpty());
    }

    @Test
    public void eventSignsUpOnlyWhileOpenAndOnce() {
        loginAs("13800000201", "201");
        HuoDongDetailActivity ended = open(HuoDongDetailActivity.class, new Intent().putExtra("activityId", "2"));
        TestServer.await(() -> "已结束".equals(text(ended, R.id.tv_sign_up)));
        assertFalse(ended.findViewById(R.id.tv_sign_up).isEnabled());
        HuoDongDetailActivity open = open(HuoDongDetailActivity.class, new Intent().putExtra("activityId", "1"));
        TestServer.await(() -> "雁门关徒步志愿活动".equals(text(open, R.id.tv_title)));
        open.findViewById(R.id.tv_sign_up).performClick();
        TestServer.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        open.findViewById(R.id.tv_sign_up).performClick();
        TestServer.await(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishingChecksItsInputBeforeSending() {
        TestServer.login();
        PushCircleActivity circle = open(PushCircleActivity.class, new Intent());
        circle.findViewById(R.id.ll_title).findViewById(R.id.ll_right).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        PushCityLIfeActivity city = open(PushCityLIfeActivity.class, new Intent().putExtra("classify", "2"));
        assertEquals("发布转让", text(city.findViewById(R.id.ll_title), R.id.tv_title));
        ((EditText) city.findViewById(R.id.et_title)).setText("旧书转让");
        ((EditText) city.findViewById(R.id.et_content)).setText("旧书若干。");
        ((EditText) city.findViewById(R.id.et_name)).setText("孙先生");
        ((EditText) city.findViewById(R.id.et_phone)).setText("12345");
        city.findViewById(R.id.ll_title).findViewById(R.id.ll_right).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(city.isFinishing());
    }

    /** Sends circlesId 3 (and oper) to the API as the signed-in user, if any, and waits for the reply. */
    private static ZanListBean request(String api, String oper) {
        Map<String, Object> map = new HashMap<>();
        map.put("circlesId", "3");
        if (oper != null) {
            map.put("oper", oper);
        }
        ZanListBean[] got = new ZanListBean[1];
        new FinalOkGo(RuntimeEnvironment.getApplication()).request(OkBaseUtil.getOkBase("post", api, map), new Callback<ZanListBean>() {
            @Override
            public void onSuccess(ZanListBean bean) {
                got[0] = bean;
            }
        }, false);
        TestServer.await(() -> got[0] != null);
        return got[0];
    }
}

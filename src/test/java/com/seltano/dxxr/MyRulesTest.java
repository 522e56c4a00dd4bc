/*
 * Checks server-side limits through the my-tab screens and direct requests: a coupon claimed from
 * two screens, a draw without enough points, which comments the user's list includes, and paging
 * of the travel and food list. It reuses the helpers of MyJobsTest and MyShopJobsTest and the
 * paging check of HomeRulesTest.
 */
package com.seltano.dxxr;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.seltano.dxxr.activity.CouponActivity;
import com.seltano.dxxr.activity.CouponDetailsActivity;
import com.seltano.dxxr.activity.MyCommentActivity;
import com.seltano.dxxr.activity.MyCouponsActivity;
import com.seltano.dxxr.activity.TravelFoodActivity;
import com.seltano.dxxr.bean.FoodBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.seltano.dxxr.HomeRulesTest.pagingRules;
import static com.seltano.dxxr.MyJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's checks behind the my-tab jobs. */
@RunWith(RobolectricTestRunner.class)
public class MyRulesTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void aCouponClaimedElsewhereIsRefusedTheSecondTime() {
        TestServer.login();
        // Nothing is claimed between the two calls, so both return the intent for the same first
        // unclaimed coupon, as the next check confirms.
        Intent i = MyShopJobsTest.unclaimed(open(CouponActivity.class, new Intent()));
        Intent other = MyShopJobsTest.unclaimed(open(CouponActivity.class, new Intent()));
        String name = ((FoodBean.DataBean) i.getSerializableExtra("bean")).getName();
        assertEquals(name, ((FoodBean.DataBean) other.getSerializableExtra("bean")).getName());
        CouponDetailsActivity first = open(CouponDetailsActivity.class, i);
        // This second screen is opened before the claim and still offers 立即领取, so its click must
        // be refused by the server.
        CouponDetailsActivity stale = open(CouponDetailsActivity.class, other);
        first.findViewById(R.id.btn_receive).performClick();
        TestServer.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the wait below cannot end on the first screen's toast.
        ShadowToast.reset();
        stale.findViewById(R.id.btn_receive).performClick();
        TestServer.await(() -> "一人只能领取一次哦".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the button text unchanged.
        assertEquals("立即领取", text(stale, R.id.btn_receive));
        MyCouponsActivity mine = open(MyCouponsActivity.class, new Intent());
        TestServer.await(() -> titles(mine, R.id.rv_coupons, R.id.tv_money).contains(name));
        // The coupon appears once in the user's list, so the refused claim stored nothing.
        assertEquals(1, titles(mine, R.id.rv_coupons, R.id.tv_money).stream().filter(name::equals).count());
    }

    @Test
    public void aDrawNeedsEnoughPoints() {
        // A session made directly for another phone number, not through the login the other tests
        // use; the draw is posted with it.
        String token = TestServer.get().createSession("13800000202");
        JsonObject reply = json(http(com.seltano.dxxr.util.Constant.URL.Api.drawSave, "siteId=1&userToken=" + token));
        assertEquals(0, reply.get("code").getAsInt());
        assertEquals("积分不足", reply.get("msg").getAsString());
        // The refused draw leaves no win record.
        assertEquals(0, api("drawWinList", "userToken=" + token).getAsJsonArray("list").size());
    }

    @Test
    public void myCommentsListOnlyCommentsOnArticles() {
        String token = TestServer.login();
        // Two comments on infoId 1 are posted directly, one with type 2 and one with type 0, and
        // both are accepted with code 1.
        assertEquals(1, json(http(com.seltano.dxxr.util.Constant.URL.Api.submitComment,
                "infoId=1&type=2&text=直播真好看&userToken=" + token)).get("code").getAsInt());
        assertEquals(1, json(http(com.seltano.dxxr.util.Constant.URL.Api.submitComment,
                "infoId=1&type=0&text=文章真好&userToken=" + token)).get("code").getAsInt());
        MyCommentActivity mine = open(MyCommentActivity.class, new Intent());
        // Waiting for the type-0 comment first ensures the list has loaded before the absence of
        // the other is checked.
        row(mine, R.id.rv_comment, "文章真好");
        assertFalse(titles(mine, R.id.rv_comment, R.id.tv_content).contains("直播真好看"));
        // The listed comment names its article, infoId 1, by title.
        assertTrue(titles(mine, R.id.rv_comment, R.id.tv_comment).contains("原文：代县召开全县经济工作会议"));
    }

    @Test
    public void travelAndFoodListPagesOnAfterAFailedPageAndAnErrorCodeEmptiesItInStep() throws Exception {
        TravelFoodActivity food = open(TravelFoodActivity.class, new Intent().putExtra("title", "美食").putExtra("tag", "food"));
        // Hands the list and its refresh layout to HomeRulesTest.pagingRules under the
        // ARTICLE_LIST key.
        pagingRules("ARTICLE_LIST", food.findViewById(R.id.rv_shopping), food.findViewById(R.id.srl_food));
    }
}

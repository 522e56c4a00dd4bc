/*
 * Covers coupons and the shop lists: claiming an offered coupon once, dialling its store, finding
 * it in the user's coupons and reading its code back from the QR image. It then checks the shop
 * tabs and travel and food lists and where their rows lead. unclaimed() is shared with
 * MyRulesTest, and tab() finds a shop tab's fragment by its tag argument. As in MyJobsTest, each
 * started intent is taken with next() and opened by hand.
 */
package com.seltano.dxxr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltano.dxxr.activity.*;
import com.seltano.dxxr.bean.FoodBean;
import com.seltano.dxxr.fragment.shopping.FoodFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltano.dxxr.MyJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons (offer list, claim once, the user's coupons and their QR codes) and the shop lists. */
@RunWith(RobolectricTestRunner.class)
public class MyShopJobsTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void claimedCouponShowsInMyCouponsWithItsCodeAsQr() throws Exception {
        TestServer.login();
        Intent i = unclaimed(open(CouponActivity.class, new Intent()));
        // The intent carries the coupon as a serialized FoodBean.DataBean under bean.
        FoodBean.DataBean bean = (FoodBean.DataBean) i.getSerializableExtra("bean");
        CouponDetailsActivity d = open(CouponDetailsActivity.class, i);
        assertEquals(bean.getName(), text(d, R.id.tv_name));
        assertEquals("立即领取", text(d, R.id.btn_receive));
        d.findViewById(R.id.btn_receive).performClick();
        TestServer.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the 领取成功 toast the button switches from 立即领取 to 已领取.
        assertEquals("已领取", text(d, R.id.btn_receive));
        d.findViewById(R.id.btn_receive).performClick();
        // A second click on the same screen is refused at once, without a wait.
        assertEquals("一人只能领取一次哦", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.ll_play_phone).performClick();
        Intent dial = next(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Calling the store starts an ACTION_DIAL intent with tel: followed by the store's number.
        assertEquals("tel:" + bean.getStoreMobile(), dial.getDataString());

        MyCouponsActivity mine = open(MyCouponsActivity.class, new Intent());
        // ll_status on the claimed row opens the code screen with the coupon, which now carries
        // its coupon code.
        row(mine, R.id.rv_coupons, bean.getName()).findViewById(R.id.ll_status).performClick();
        Intent c = next(mine);
        String code = ((FoodBean.DataBean) c.getSerializableExtra("bean")).getCouponCode();
        assertTrue(code.matches("\\d{12}"));
        CouponCodeActivity shown = open(CouponCodeActivity.class, c);
        assertEquals("凭证码：" + code, text(shown, R.id.tv_coupon_code));
        // The QR image's pixels are read as ARGB ints and decoded with ZXing; the decoded text
        // must equal the code shown as text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_coupon_code)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        // CouponDetailActivity opened with an empty intent still shows its title.
        assertEquals("优惠券详情", text(open(CouponDetailActivity.class, new Intent()), R.id.tv_title));
    }

    @Test
    public void shopTabsAndTravelFoodListTheirNodesAndOpenItemsByType() {
        ShoppingMallActivity mall = open(ShoppingMallActivity.class, new Intent());
        ViewPager vp = mall.findViewById(R.id.vp_shop);
        assertEquals("美食", vp.getAdapter().getPageTitle(0));
        assertEquals("旅游", vp.getAdapter().getPageTitle(1));
        View food = tab(mall, "food");
        // Rows open different targets: this one opens an Html5Activity with a url extra, and the
        // next passes infoId 17.
        row(food, R.id.rv_food, "代县美食：麻片").findViewById(R.id.ll_food).performClick();
        Intent web = next(mall);
        assertEquals(Html5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/food/mapian", web.getStringExtra("url"));
        row(food, R.id.rv_food, "代县小吃：豆腐干").findViewById(R.id.ll_food).performClick();
        assertEquals("17", next(mall).getStringExtra("infoId"));
        vp.setCurrentItem(1);
        // The travel tab's fragment is looked up after switching to it, and it must not list food
        // items.
        View travelTab = tab(mall, "travel");
        row(travelTab, R.id.rv_food, "雁门关一日游");
        assertTrue(!titles(travelTab, R.id.rv_food, R.id.tv_title).contains("代县美食：麻片"));
        mall.findViewById(R.id.ll_coupon).performClick();
        assertEquals(CouponActivity.class.getName(), next(mall).getComponent().getClassName());

        // The standalone list takes its header from the title extra and lists only travel items
        // for the travel tag.
        TravelFoodActivity travel = open(TravelFoodActivity.class, new Intent().putExtra("title", "旅游").putExtra("tag", "travel"));
        assertEquals("旅游", text(travel, R.id.tv_title));
        row(travel, R.id.rv_shopping, "赵杲观游览指南").findViewById(R.id.ll_food).performClick();
        assertEquals("19", next(travel).getStringExtra("infoId"));
        List<String> shown = titles(travel, R.id.rv_shopping, R.id.tv_title);
        assertTrue(shown.contains("雁门关一日游") && !shown.contains("代县美食：麻片"));
    }

    /** The detail intent of the first offered coupon the user has not claimed. */
    static Intent unclaimed(CouponActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_coupon);
        // Waits for more than one adapter item before laying out rows.
        TestServer.await(() -> rv.getAdapter().getItemCount() > 1);
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View img = rv.getChildAt(i).findViewById(R.id.iv_coupon);
            // Only rows holding iv_coupon are clicked; each click starts a detail intent that
            // next() consumes whether or not it is returned.
            if (img != null) {
                img.performClick();
                Intent next = next(list);
                // receiveStatus 0 marks a coupon the user has not claimed.
                if (((FoodBean.DataBean) next.getSerializableExtra("bean")).getReceiveStatus() == 0) {
                    return next;
                }
                layout(rv);
            }
        }
        // Fails when no coupon row yields an unclaimed coupon.
        throw new AssertionError("no unclaimed coupon");
    }

    private static View tab(ShoppingMallActivity mall, String tag) {
        TestServer.await(() -> true);
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            // Matches only FoodFragments whose tag argument equals the wanted tag; those fragments
            // must have arguments set.
            if (f instanceof FoodFragment && tag.equals(f.getArguments().getString("tag"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tag);
    }
}

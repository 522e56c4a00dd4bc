/*
 * Shows a shop screen with two tabbed pages, each a FoodFragment created with a different category
 * key, under a back button and a coupon entry. The fragments list and the static homes title list
 * are filled in the same order, and the adapter pairs them by position.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityShoppingMallBinding;
import com.seltano.dxxr.fragment.shopping.FoodFragment;
import com.seltano.dxxr.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallActivity extends BaseActivity {

    ActivityShoppingMallBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    TabFragmentAdapter tabFragmentAdapter;
    /**
     * Static and public, so this one list is shared by every instance; initAdapter clears it
     * before adding titles so they do not pile up when the screen is recreated.
     */
    public static final List<String> homes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_mall, null);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(mContext, CouponActivity.class, null);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        fragments.clear();
        homes.clear();

        // Index 0 pairs "food" with "美食" and index 1 pairs "travel" with "旅游"; adding to one list
        // without the other would put the wrong title on a page.
        fragments.add(FoodFragment.newInstance("food"));
        fragments.add(FoodFragment.newInstance("travel"));
        homes.add("美食");
        homes.add("旅游");

        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        binding.vpShop.setOffscreenPageLimit(2);
        tabFragmentAdapter = new TabFragmentAdapter(fragments, homes, getSupportFragmentManager(), mContext);
        binding.vpShop.setAdapter(tabFragmentAdapter);

        binding.tabShop.setupWithViewPager(binding.vpShop);
        // The first color is for unselected tabs and the second for the selected tab.
        binding.tabShop.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        TypefaceUtil.changeTabsFont(mContext, binding.tabShop);
    }
}

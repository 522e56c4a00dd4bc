/*
 * Hosts three CityLifeFragment tabs in a ViewPager linked to a TabLayout, each fragment filtered
 * by the code passed to newInstance. Titles are added in the same order as the fragments, so each
 * tab label lines up with its page.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityCitylifeBinding;
import com.seltano.dxxr.fragment.life.CityLifeFragment;
import com.seltano.dxxr.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市生活: tabs of city-life posts, all of them, job offers (zhaoping) and transfers (zhuanrang).
 */
public class CitylifeActivity extends BaseActivity {
    private ActivityCitylifeBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_citylife);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("城市生活");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Codes other than zhaoping and zhuanrang make the fragment list every post.
        fragments.add(CityLifeFragment.newInstance("all"));
        fragments.add(CityLifeFragment.newInstance("zhaoping"));
        fragments.add(CityLifeFragment.newInstance("zhuanrang"));
        titles.add("全部");
        titles.add("招聘");
        titles.add("转让");
        // With three pages, a limit of 3 keeps every page alive while switching, so a tab's list
        // is not rebuilt on each swipe.
        binding.vpCityLife.setOffscreenPageLimit(3);
        binding.vpCityLife.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), mContext));
        binding.tabCityLife.setupWithViewPager(binding.vpCityLife);
        // Unselected tabs use black_font and the selected tab uses theme_color.
        binding.tabCityLife.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        // Runs after setupWithViewPager, because that call is what creates the tabs whose font is
        // changed.
        TypefaceUtil.changeTabsFont(mContext, binding.tabCityLife);
    }
}

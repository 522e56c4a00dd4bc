/*
 * Shows four government-service pages as swipeable tabs. onCreate binds the layout and tints the
 * status bar, then initAdapter fills a fragment list and a title list in the same order and hands
 * both to a TabFragmentAdapter. That adapter drives the ViewPager, and the tab bar follows the
 * pager.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityGovernmentBinding;
import com.seltano.dxxr.fragment.government.NoticeFragment;
import com.seltano.dxxr.fragment.government.PolicyFragment;
import com.seltano.dxxr.fragment.government.SuggestionFragment;
import com.seltano.dxxr.fragment.government.WorkTelFragment;
import com.seltano.dxxr.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class GovernmentActivity extends BaseActivity {

    ActivityGovernmentBinding binding;

    private List<Fragment> fragments = new ArrayList<>();
    TabFragmentAdapter tabFragmentAdapter;
    /**
     * Public and static, so every instance shares this one title list. initAdapter clears it
     * before refilling, which keeps it at four titles when the activity is created again.
     */
    public static final List<String> homes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_government);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));

        initAdapter();
    }

    private void initAdapter() {
        // Both lists are cleared and refilled together so that fragment i always lines up with
        // title i.
        fragments.clear();
        homes.clear();
        fragments.add(new SuggestionFragment());
        fragments.add(new NoticeFragment());
        fragments.add(new WorkTelFragment());
        fragments.add(new PolicyFragment());

        homes.add("马上办");
        homes.add("公告栏");
        homes.add("办事热线");
        homes.add("政策法规");
        // There are four pages, so a limit of 4 covers the three pages beside the one on screen,
        // and every page stays alive while swiping.
        binding.vpGovernment.setOffscreenPageLimit(4);
        tabFragmentAdapter = new TabFragmentAdapter(fragments, homes, getSupportFragmentManager(), mContext);
        binding.vpGovernment.setAdapter(tabFragmentAdapter);
        // The tabs are created from the pager's adapter here, so the text colours and font below
        // are set only after the tabs exist.
        binding.tabGovernment.setupWithViewPager(binding.vpGovernment);
        binding.tabGovernment.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        TypefaceUtil.changeTabsFont(mContext, binding.tabGovernment);
    }
}

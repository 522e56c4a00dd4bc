/*
 * Hosts two tabbed pages in a ViewPager: a live list page and a page built from the "ClumId"
 * intent extra. initVpAdapter fills the fragment list and the static title list in matching order,
 * hands both to TabFragmentAdapter and links the TabLayout to the pager. setIndicator then runs
 * after the tabs are laid out and uses reflection on private TabLayout fields to resize each tab
 * view and set its side margins. Tapping either the title text or the back control closes the
 * screen.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityTabLiveListBinding;
import com.seltano.dxxr.fragment.home.LiveListFragment;
import com.seltano.dxxr.fragment.news.OtherCountyFragment;
import com.seltano.dxxr.util.SizeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TabLiveListActivity extends BaseActivity {

    ActivityTabLiveListBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static and public, so the titles are shared by every instance of this screen and outlive it;
     * initVpAdapter clears the list before refilling it.
     */
    public static final List<String> homes = new ArrayList<>();
    TabFragmentAdapter tabFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_tab_live_list);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));

        // The title text also closes the screen, in addition to the back control below.
        binding.llTitle.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.llTitle.tvTitle.setText("代县直播");
        //返回键
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initVpAdapter();
    }

    private void initVpAdapter() {
        fragments.clear();
        // Without clearing, reopening the screen would append a second pair of titles to the
        // shared static list while the fragment list starts again at two.
        homes.clear();
        LiveListFragment liveListFragment = new LiveListFragment();
        OtherCountyFragment otherCountyFragment = OtherCountyFragment.newInstance(getIntent().getStringExtra("ClumId"));
        fragments.add(liveListFragment);
        fragments.add(otherCountyFragment);

        // Titles must stay in the same order as the fragments above: index 0 pairs with the live
        // list and index 1 with the page built from ClumId.
        homes.add("正在直播");
        homes.add("往期直播");
        // With a limit equal to the page count (2), both pages stay attached while the user
        // switches tabs.
        binding.vpOtherNews.setOffscreenPageLimit(fragments.size());
        tabFragmentAdapter = new TabFragmentAdapter(fragments, homes, getSupportFragmentManager(), mContext);
        binding.vpOtherNews.setAdapter(tabFragmentAdapter);
        binding.tabOtherNews.setupWithViewPager(binding.vpOtherNews);
        binding.tabOtherNews.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        setIndicator(binding.tabOtherNews);

    }

    public static void setIndicator(TabLayout tabs) {
        // Posted so it runs after the TabLayout has created its tab views; run earlier, the strip
        // could have no children to adjust.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getDeclaredField looks only at the runtime class, so a TabLayout subclass,
                    // or a TabLayout without a field of this name, throws NoSuchFieldException,
                    // which is printed and leaves the tabs unchanged.
                    Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                    LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);
                    int dp2px = SizeUtils.dp2px(10);
                    SizeUtils.dp2px(5);
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView mtextview = (TextView) mTextView.get(child);
                        child.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) child.getLayoutParams();
                        l.width = 2;
                        l.leftMargin = dp2px;
                        l.rightMargin = dp2px;
                        child.setLayoutParams(l);

                        child.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}

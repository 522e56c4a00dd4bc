/*
 * Hosts three DepartmentFragment pages in a tabbed pager. Each page is created with its own id
 * string and titled by the entry at the same index in homes.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.databinding.ActivityTownShipBinding;
import com.seltano.dxxr.fragment.township.DepartmentFragment;
import com.seltano.dxxr.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TownShipActivity extends BaseActivity {
    ActivityTownShipBinding binding;
    TabFragmentAdapter tabFragmentAdapter;
    /**
     * Static and shared, so it is cleared before refilling; otherwise each new instance would
     * append three more titles.
     */
    public static final List<String> homes = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        binding = DataBindingUtil.setContentView(this, R.layout.activity_town_ship);    
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        fragments.clear();
        homes.clear();
        fragments.add(DepartmentFragment.newInstance("251"));
        fragments.add(DepartmentFragment.newInstance("252"));
        fragments.add(DepartmentFragment.newInstance("253"));
        homes.add("乡镇号");
        homes.add("部门号");
        homes.add("企业号");
        // A limit of 3 keeps all three pages alive while the user swipes between them.
        binding.vpTownship.setOffscreenPageLimit(3);
        tabFragmentAdapter = new TabFragmentAdapter(fragments, homes,getSupportFragmentManager(),mContext);
        binding.vpTownship.setAdapter(tabFragmentAdapter);
        // The tabs take their titles from the adapter. Their colours are black_font when normal
        // and theme_color when selected.
        binding.tabTownship.setupWithViewPager(binding.vpTownship);
        binding.tabTownship.setTabTextColors(getResources().getColor(R.color.black_font),getResources().getColor(R.color.theme_color));
        TypefaceUtil.changeTabsFont(mContext, binding.tabTownship);
    }
}

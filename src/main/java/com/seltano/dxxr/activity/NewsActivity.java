/*
 * Builds a tabbed news screen whose tabs are the child columns of a fixed parent column, fetched
 * at start-up. getColumn requests the column list, and on success code 1 initAdapter makes one
 * fragment per column, each paired with a tab title. The first fragment is a CountyFragment and
 * the rest are OtherCountyFragment. The activity listens on the default EventBus for "VISIBLE" and
 * "INVISIBLE" strings, which show or hide the tab strip and turn paging on or off. It registers in
 * onCreate and unregisters in onDestroy.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.seltano.dxxr.R;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.ActivityNewsBinding;
import com.seltano.dxxr.fragment.news.CountyFragment;
import com.seltano.dxxr.fragment.news.OtherCountyFragment;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsActivity extends BaseActivity {
    ActivityNewsBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static and public, so the tab titles are shared across instances and can be read from other
     * classes; initAdapter clears and refills it on each load.
     */
    public static final List<String> homes = new ArrayList<>();
    TabFragmentAdapter tabFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("资讯");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EventBus.getDefault().register(this);
        getColumn();
    }


    private void initAdapter(List<ColumnBean.ColumnData> list) {
        // Both lists are cleared first so a repeated load does not duplicate tabs, and they stay
        // index-aligned with one title per fragment.
        fragments.clear();
        homes.clear();
        for (int i = 0; i < list.size(); i++) {
            // Only index 0 gets a CountyFragment; three columns give the tabs CountyFragment,
            // OtherCountyFragment, OtherCountyFragment, and an empty list gives no tabs.
            if (i == 0) {
                fragments.add(CountyFragment.newInstance(list.get(0).getId()));
            } else {
                fragments.add(OtherCountyFragment.newInstance(list.get(i).getId()));
            }
            homes.add(list.get(i).getName());
        }
        // Swiping between pages starts disabled; only a "VISIBLE" event turns it on.
        binding.vpNews.setScanScroll(false);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        binding.vpNews.setOffscreenPageLimit(5);
        tabFragmentAdapter = new TabFragmentAdapter(fragments, homes, getSupportFragmentManager(), mContext);
        binding.vpNews.setAdapter(tabFragmentAdapter);
        binding.tabNews.setupWithViewPager(binding.vpNews);
        binding.tabNews.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        TypefaceUtil.changeTabsFont(mContext, binding.tabNews);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        if (msg.equals("VISIBLE")) {
            binding.vpNews.setScanScroll(true);
            binding.tabNews.setVisibility(View.VISIBLE);
        } else if (msg.equals("INVISIBLE")) {
            binding.vpNews.setScanScroll(false);
            binding.tabNews.setVisibility(View.GONE);
        }
    }

    private void getColumn() {
        HashMap<String, Object> params = new HashMap<>();
        // The parent column id is fixed here, while NewCloumTypeActivity takes it from its intent.
        params.put("parentColumnId", "210");
        OkBase request = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, params);
        finalOkGo.request(request, new com.seltano.dxxr.httpModule.callback.Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean data) {
                if (data.getCode() == 1) {
                    initAdapter(data.getList());
                } else {
                    FToast.show(mContext, data.getMsg());
                }
            }
        }, false);
    }
}

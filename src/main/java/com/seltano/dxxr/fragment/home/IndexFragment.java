/*
 * Builds the home screen's tabbed news pager from a column list fetched from the server.
 * onCreateView inflates the layout, starts the column request and wires the search bar; when the
 * response carries a success code, initAdapter turns each column into a page fragment plus a title
 * and binds the pager and tab strip together. The public static homes list holds the tab titles,
 * so it outlives this instance and is refilled on each build. Hidden-state changes are passed on
 * to the first-tab fragment.
 */
package com.seltano.dxxr.fragment.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.SearchActivity;
import com.seltano.dxxr.adapter.TabFragmentAdapter;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.databinding.FragmentIndexBinding;
import com.seltano.dxxr.fragment.news.FangzhiFragment;
import com.seltano.dxxr.fragment.news.OtherCountyFragment;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.SizeUtils;
import com.seltano.dxxr.util.TypefaceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexFragment extends BaseFragment {
    /**
     * Tab titles in column order, kept parallel by index with fragments; cleared and refilled in
     * initAdapter.
     */
    public static final List<String> homes = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    FragmentIndexBinding binding;
    /**
     * Created with this fragment and reused on every rebuild; homeFragment always becomes the
     * first page.
     */
    HomeFragment homeFragment = new HomeFragment();
    FangzhiFragment fazhiFragment = new FangzhiFragment();
    PeopleQueryFragment peopleQueryFragment = new PeopleQueryFragment();
    TabFragmentAdapter tabFragmentAdapter;

    @Override
    protected void lazyLoadData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        // The request runs asynchronously, so the pager stays empty until the column response
        // arrives.
        getColumn();
        initClick();
        return binding.getRoot();
    }

    private void initClick() {
        binding.llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.llCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitys(mContext, SearchActivity.class, null);
            }
        });
    }

    //    获取栏目
    private void getColumn() {
        HashMap<String, Object> map = new HashMap<>();
        // Asks for the child columns of the fixed parent id "210"; the order of the returned list
        // decides the tab order.
        map.put("parentColumnId", "210");
        OkBase ok = OkBaseUtil.getOkBase("get", Constant.URL.Api.columnList, map);
        finalOkGo.request(ok, new Callback<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean columnBean) {
                // Only code 1 builds the tabs; any other code shows the server message and leaves
                // the pager without an adapter.
                if (columnBean.getCode() == 1) {
                    initAdapter(columnBean.getList());
                } else {
                    FToast.show(mContext, columnBean.getMsg());
                }
            }
        }, false);
    }

    private void initAdapter(List<ColumnBean.ColumnData> list) {
        fragments.clear();
        homes.clear();
        for (int i = 0; i < list.size(); i++) {
            // The first column always maps to homeFragment whatever its number; for example,
            // columns [A, FAZHI, B] give homeFragment, fazhiFragment, then an OtherCountyFragment
            // built from B's id.
            if (i == 0) {
                fragments.add(homeFragment);
            } else {
                if (list.get(i).getNumber().equals("FAZHI")) {
                    fragments.add(fazhiFragment);
                } else if (list.get(i).getNumber().equals("msljl")) {
                    fragments.add(peopleQueryFragment);
                } else {
                    fragments.add(OtherCountyFragment.newInstance(list.get(i).getId()));
                }
            }
            // A title is added for every column, including the first, so homes and fragments
            // always end up the same length.
            homes.add(list.get(i).getName());
        }
        // An offscreen limit equal to the column count keeps every created page alive, so
        // switching tabs does not rebuild them.
        binding.vpNews.setOffscreenPageLimit(list.size());
        // The child fragment manager is used because the pages are nested inside this fragment.
        tabFragmentAdapter = new TabFragmentAdapter(fragments, homes, getChildFragmentManager(), mContext);
        binding.vpNews.setAdapter(tabFragmentAdapter);
        // setupWithViewPager creates one tab per adapter page and takes the titles from the
        // adapter.
        binding.tabNews.setupWithViewPager(binding.vpNews);
        // Normal text uses black_font and the selected tab uses theme_color.
        binding.tabNews.setTabTextColors(getResources().getColor(R.color.black_font), getResources().getColor(R.color.theme_color));
        binding.tabNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is attached lazily on the first selection, so a tab that is
                // never selected keeps its default view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View tabView = tab.getCustomView();
                TextView text = tabView.findViewById(android.R.id.text1);
                // The whole colour state list is passed, so the custom text still switches between
                // the two colours set above.
                text.setTextColor(binding.tabNews.getTabTextColors());
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The custom view is ensured here too, so the bold typeface can be reset even on a
                // tab that gets its custom view at this point.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                View tabUnsel = tab.getCustomView();
                TextView textUnsel = tabUnsel.findViewById(android.R.id.text1);
                //           将文字恢复默认样式
                textUnsel.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after setupWithViewPager, so the tabs it changes already exist.
        TypefaceUtil.changeTabsFont(mContext, binding.tabNews);
    }

    /**
     * Posting the work makes it run after layout, when each tab's label has a measured width. It
     * reads private fields by name; if a field is missing or inaccessible, the stack trace is
     * printed and the remaining tabs are left as they were.
     */
    public static void setIndicator(TabLayout tabs) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class<?> tabLayout = tabs.getClass();
                    Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                    LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
                    // 10dp, used below as the margin on both sides of each tab.
                    int left = SizeUtils.dp2px(10);
                    SizeUtils.dp2px(5);
                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);
                        Field textViewField = child.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);
                        child.setPadding(0, 0, 0, 0);
                        //设置tab左右间距,
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // The tab is narrowed to its label's width; for example, a 60px label
                        // gives a 60px tab with dp2px(10) on each side.
                        params.width = mTextView.getWidth();
                        params.leftMargin = left;
                        params.rightMargin = left;
                        child.setLayoutParams(params);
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

    /**
     * Passing the call to homeFragment lets the first page react when this whole fragment is
     * hidden or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (homeFragment != null) {
            homeFragment.onHiddenChanged(hidden);
        }
    }
}

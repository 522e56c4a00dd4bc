/*
 * Shows a paged, pull-to-refresh list of city-life posts for one category, passed in as the "code"
 * argument and fetched by GET from the cityLifeList endpoint in pages of 10. newInstance stores
 * the code. onCreateView reads it, shows the publish button only for "zhaoping" and "zhuanrang",
 * and builds the adapter and listeners through initAdapter. lazyLoadData sends the first request.
 * After that, swipe-refresh resets pageNoNum to 1 and load-more advances it, and both call
 * getData, whose callback replaces or extends the shared list and sets the adapter's load-more
 * state. Each row shows no image, one image, or a three-column grid, depending on how many images
 * the item carries.
 */
package com.seltano.dxxr.fragment.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.CityLIfeDetailActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.PushCityLIfeActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.CityLIfeBean;
import com.seltano.dxxr.bean.ImgsBean;
import com.seltano.dxxr.databinding.FragmentCityLifeBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityLifeFragment extends BaseFragment {

    FragmentCityLifeBinding binding;
    BaseQuickAdapter<CityLIfeBean.CityLifeData, BaseViewHolder> adapter;
    /**
     * Backing list given to the adapter and passed again to setNewData; getData clears and refills
     * this same instance rather than creating a new one.
     */
    private List<CityLIfeBean.CityLifeData> list = new ArrayList<>();
    /**
     * Page number sent as pageNoNum, starting at 1. Refresh resets it to 1, load-more increments
     * it before the request, and every failure decrements it, so the next load-more asks for the
     * same page again.
     */
    private int pageNoNum = 1;
    /**
     * Reassigned on every row bind, so it only refers to the grid adapter of the most recently
     * bound row.
     */
    private BaseQuickAdapter<ImgsBean, BaseViewHolder> imgAdapter;
    private List<ImgsBean> listImg = new ArrayList<>();
    /**
     * Category key read in onCreateView; the publish button's visibility and the classify value it
     * sends both depend on it.
     */
    private String code;

    /**
     * Stores the category under "code" in the arguments, where onCreateView and getData read it
     * back.
     */
    public static CityLifeFragment newInstance(String code) {

        Bundle args = new Bundle();
        CityLifeFragment fragment = new CityLifeFragment();
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_city_life, container, false);
        code = getArguments().getString("code");
        // Only the two codes that map to a classify value get the publish button; any other code
        // hides it.
        if (code.equals("zhaoping") || code.equals("zhuanrang")) {
            binding.tvPush.setVisibility(View.VISIBLE);
        } else {
            binding.tvPush.setVisibility(View.GONE);
        }

        // getData's callback uses adapter, which is created only in initAdapter, so this must run
        // before any request completes.
        initAdapter();
        return binding.getRoot();
    }

    private void initAdapter() {
        binding.tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing requires the stored login flag; without it the user is sent to
                // LoginActivity. The classify values "1" and "2" match the ones getData sends for
                // the same codes.
                if (SpUtil.getBoolean("is_login")) {
                    Bundle bundle = new Bundle();
                    if (code.equals("zhaoping")) {
                        bundle.putString("classify", "1");
                    } else if (code.equals("zhuanrang")) {
                        bundle.putString("classify", "2");
                    }
                    startActivitys(mContext, PushCityLIfeActivity.class, bundle);
                } else {
                    startActivitys(mContext, LoginActivity.class, null);

                }
            }
        });
        adapter = new BaseQuickAdapter<CityLIfeBean.CityLifeData, BaseViewHolder>(R.layout.item_city_life, list) {
            @Override
            protected void convert(BaseViewHolder helper, final CityLIfeBean.CityLifeData item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getBeforeDate());
                // Tapping the row's open area starts the detail screen with the item's id.
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId());

                        startActivitys(mContext, CityLIfeDetailActivity.class, bundle);
                    }
                });
                ImageView view = helper.getView(R.id.iv_img);
                // A null or empty image list hides both image areas. Exactly one image loads into
                // the single ImageView, and two or more show the grid instead; for example, 5
                // images fill a 3-column grid as rows of 3 and 2.
                if (item.getImages()==null||item.getImages().size() == 0) {
                    helper.setVisible(R.id.rl_img, View.GONE);
                    helper.setVisible(R.id.rv_img, View.GONE);
                } else if (item.getImages().size() == 1) {
                    GlideUtil.intoDefault(mContext, item.getImages().get(0).getImage().trim(), view);
                    helper.setVisible(R.id.rl_img, View.VISIBLE);
                    helper.setVisible(R.id.rv_img, View.GONE);
                } else {
                    helper.setVisible(R.id.rl_img, View.GONE);
                    helper.setVisible(R.id.rv_img, View.VISIBLE);

                }
                // A fresh grid adapter is built on every bind over the current item's image list,
                // so a recycled row's grid is rebound to this item.
                RecyclerView view1 = helper.getView(R.id.rv_img);
                imgAdapter = new BaseQuickAdapter<ImgsBean, BaseViewHolder>(R.layout.item_city_life_img, item.getImages()) {
                    @Override
                    protected void convert(BaseViewHolder holder, ImgsBean bean) {
                        ImageView view = holder.getView(R.id.iv_huodong);
                        GlideUtil.intoDefault(mContext, bean.getImage().trim(), view);
                    }
                };
                view1.setLayoutManager(new GridLayoutManager(mContext, 3));
                view1.setAdapter(imgAdapter);
                // On finger-up in the nested grid, the tap is forwarded to the row's open area so
                // it opens the detail screen like the rest of the row. Returning false leaves the
                // event unconsumed.
                view1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            helper.getView(R.id.ll_open).performClick();

                        }
                        return false;
                    }
                });
            }
        };
        binding.rvCityLife.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvCityLife.setAdapter(adapter);
        // The spinner is turned on by hand because the first load is not started by a pull; each
        // getData callback turns it off.
        binding.srlCityLife.setRefreshing(true);
        binding.srlCityLife.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCityLife.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getData();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The category is read again from the arguments. Codes other than the two known ones send
        // no classify parameter.
        String code = getArguments().getString("code");

        if ("zhaoping".equals(code)) {
            map.put("classify", "1");
        } else if ("zhuanrang".equals(code)) {
            map.put("classify", "2");
        }
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase base = OkBaseUtil.getOkBase("get", Constant.URL.Api.cityLifeList, map);
        finalOkGo.request(base, new Callback<CityLIfeBean>() {
            @Override
            public void onSuccess(CityLIfeBean cityLIfeBean) {
                // Page 1 replaces the list and later pages append to it. This check runs before
                // the response code is examined; an error code shows the list emptied.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (cityLIfeBean.getCode() == 1) {
                    list.addAll(cityLIfeBean.getList());

                    adapter.setNewData(list);
                    // Paging stops when the number of items collected reaches the server total. For
                    // example, with a total of 23 and pages of 10, the list holds 23 after page 3
                    // and loadMoreEnd is called.
                    if (list.size() >= cityLIfeBean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // On a non-1 code the server message is shown and the page number is rolled
                    // back. loadMoreFail then lets the user retry the same page.
                    FToast.show(mContext, cityLIfeBean.getMsg());
                    adapter.notifyDataSetChanged();
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlCityLife.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo info) {
                // Network or parse failures also roll back the page number and stop the spinner,
                // mirroring the error-code branch.
                super.onFailed(info);
                binding.srlCityLife.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);


    }
}

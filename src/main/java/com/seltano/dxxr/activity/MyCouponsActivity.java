/*
 * Shows the user's claimed coupons as a paged list from the myShopList endpoint, ten rows per
 * request. onCreate wires the adapter, pull-to-refresh and load-more, then makes the first
 * request. Both triggers set the shared pageNoNum counter before calling getData, and getData's
 * callback reads that same counter to decide whether to replace or append rows. Each row can
 * expand its usage rules in place or open CouponCodeActivity with the whole item.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.FoodBean;
import com.seltano.dxxr.databinding.ActivityMyCouponsBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的优惠券: the coupons this user claimed; a tap shows the coupon code (CouponCodeActivity).
 */
public class MyCouponsActivity extends BaseActivity {
    private ActivityMyCouponsBinding binding;
    private BaseQuickAdapter<FoodBean.DataBean, BaseViewHolder> adapter;
    /**
     * This one list backs the adapter from construction on. getData clears and appends to this
     * same object rather than replacing it, so the adapter and the activity share its contents.
     */
    private List<FoodBean.DataBean> list = new ArrayList<>();
    /**
     * This is the 1-based page to request. Refresh resets it to 1 and load-more increments it, and
     * the response callback reads it again to tell a first page from a later one.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupons);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的优惠券");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<FoodBean.DataBean, BaseViewHolder>(R.layout.item_my_coupons, list) {
            @Override
            protected void convert(final BaseViewHolder helper, final FoodBean.DataBean item) {
                helper.setText(R.id.tv_money, item.getName());
                helper.setText(R.id.tv_classify_name, item.getClassifyName());
                helper.setText(R.id.tv_store_name, item.getStoreName());
                helper.setText(R.id.tv_service_time, item.getStartDate() + " 至 " + item.getOffDate());
                helper.setText(R.id.tv_describe, item.getDescribe());
                helper.setText(R.id.tv_status, "查看券码");
                helper.setOnClickListener(R.id.ll_use_rules, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View describe = helper.getView(R.id.ll_describe);
                        // Each tap flips this row's description panel between visible and gone,
                        // with no request involved.
                        describe.setVisibility(describe.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
                helper.setOnClickListener(R.id.ll_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole item travels in the Bundle under "bean" through
                        // putSerializable, so FoodBean.DataBean has to stay Serializable for this
                        // hand-off to work.
                        bundle.putSerializable("bean", item);
                        startActivitys(mContext, CouponCodeActivity.class, bundle);
                    }
                });
            }
        };
        binding.rvCoupons.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvCoupons.setAdapter(adapter);
        // The spinner is started by hand because the first getData call at the end of onCreate is
        // not triggered by a swipe.
        binding.srlCoupons.setRefreshing(true);
        binding.srlCoupons.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCoupons.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the fetch, so the callback sees a value above 1 and
                // appends instead of clearing.
                pageNoNum++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        // The page size is fixed at 10. The end of the data is found by comparing the rows held
        // with the server's total, not by counting a short page.
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.myShopList, map);
        finalOkGo.request(okBase, new Callback<FoodBean>() {
            @Override
            public void onSuccess(FoodBean bean) {
                // The clear runs before the code check, so any page-one response starts from an
                // empty list instead of stacking a refresh on top of old rows.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // The list is complete when the rows held equal the server's total. For
                    // example, with a total of 23, after pages 1 to 3 the list holds 10+10+3 = 23,
                    // and loadMoreEnd stops further requests. At 20 rows, loadMoreComplete lets
                    // the next scroll ask for page 3.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // The spinner is stopped on both the success and the error-code branch.
                binding.srlCoupons.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // The spinner is also stopped on a failed request so it does not keep turning.
                binding.srlCoupons.setRefreshing(false);
            }
        }, false);
    }
}

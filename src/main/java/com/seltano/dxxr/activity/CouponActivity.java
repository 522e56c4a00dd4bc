/*
 * Lists shop coupons from shopList ten at a time as images, with swipe-to-refresh and load-more
 * paging driven by pageNoNum. Each tap sends the whole item to CouponDetailsActivity as the
 * Serializable "bean" extra. Coming back to this screen through onRestart reloads from page 1, so
 * the first page replaces whatever was shown.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.FoodBean;
import com.seltano.dxxr.databinding.ActivityCouponBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Coupons the shops offer, ten a page; a tap opens CouponDetailsActivity, where it is claimed.
 */
public class CouponActivity extends BaseActivity {
    private ActivityCouponBinding binding;
    private BaseQuickAdapter<FoodBean.DataBean, BaseViewHolder> adapter;
    private List<FoodBean.DataBean> list = new ArrayList<>();
    /**
     * Page to request next; refresh and onRestart set it back to 1, and load-more increments it
     * before calling getData.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("优惠券");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<FoodBean.DataBean, BaseViewHolder>(R.layout.item_coupon, list) {
            @Override
            protected void convert(BaseViewHolder helper, final FoodBean.DataBean item) {
                ImageView iv = helper.getView(R.id.iv_coupon);
                GlideUtil.intoDefault(mContext, item.getPreferentialImg(), iv);
                helper.setOnClickListener(R.id.iv_coupon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        startActivitys(mContext, CouponDetailsActivity.class, bundle);
                    }
                });
            }
        };
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvCoupon.setAdapter(adapter);
        // The spinner is shown from the start so the first load gives feedback; both callbacks
        // stop it.
        binding.srlCoupon.setRefreshing(true);
        binding.srlCoupon.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCoupon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A coupon claimed in the detail screen comes back with its new status.
        pageNoNum = 1;
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.shopList, map);
        finalOkGo.request(okBase, new Callback<FoodBean>() {
            @Override
            public void onSuccess(FoodBean bean) {
                // Page 1 clears the list before the response is applied, so a refresh or restart
                // replaces the rows instead of adding to them.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // When the loaded count reaches the server's total, for example 30 of 30 after
                    // three pages, load-more is turned off; otherwise the adapter is told this
                    // page is done.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // Other codes show the server message and add nothing, though on page 1 the
                    // list has already been cleared above.
                    FToast.show(mContext, bean.getMsg());
                }
                binding.srlCoupon.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                // Stops the spinner so the screen does not stay in its loading state after a
                // failed request.
                binding.srlCoupon.setRefreshing(false);
            }
        }, false);
    }
}

/*
 * Lists articles of one node chosen by the intent's tag, ten per page, with pull-to-refresh and
 * load-more. Refresh resets the page to 1 and load-more raises it, and both call getData. Its
 * callback clears the list on page 1, appends the results, and tells the adapter whether more
 * pages remain. Tapping an item opens it through UserUtil.startNew, and the coupon button opens
 * CouponActivity.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityTravelFoodBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TravelFoodActivity extends BaseActivity {
    ActivityTravelFoodBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> list = new ArrayList<>();
    /**
     * 1-based page number shared by refresh, load-more and the request callbacks.
     */
    private int pageNoNum =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_travel_food);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        initClick();
        // initAdapter must run before getData because the callbacks use adapter; it also starts
        // the refresh spinner for the first load.
        initAdapter();
        getData();
    }

    private void initClick() {
        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //优惠券
        binding.llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivitys(mContext, CouponActivity.class,null);
            }
        });
    }

    private void initAdapter() {
            adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_shopping_food, list) {
                @Override
                protected void convert(BaseViewHolder helper, NewBean item) {
                    helper.setText(R.id.tv_title,item.getTitle());
                    ImageView iv_shop = helper.getView(R.id.iv_shop);
                    // Items without a small image skip the Glide load.
                    if (!TextUtils.isEmpty(item.getSmallImage())) {
                        GlideUtil.intoDefault(mContext, item.getSmallImage(), iv_shop);
                    }
                    helper.setOnClickListener(R.id.ll_food, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserUtil.startNew(mContext, item);
                        }
                    });
                }
            };
            binding.rvShopping.setLayoutManager(new LinearLayoutManager(mContext));
            binding.rvShopping.setAdapter(adapter);

        // The spinner runs during the initial request and is stopped in both callbacks.
        binding.srlFood.setRefreshing(true);
        binding.srlFood.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlFood.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 so the success callback replaces the list instead of
                // appending.
                pageNoNum = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is incremented before the request is sent; a failed page lowers
                // it again.
                pageNoNum++;
                getData();
            }
        });
    }

    private void getData() {
        // A tag other than food or travel sends no nodeId.
        String tag = getIntent().getStringExtra("tag");
        HashMap<String, Object> parmas = new HashMap<>();
        if (tag.equals("food")){
            //nodeId 581 美食
            parmas.put("nodeId", "581");
        }else if (tag.equals("travel")){
            //nodeId 582 美景
            parmas.put("nodeId", "582");
        }
        parmas.put("pageNoNum", pageNoNum);
        // The page size of 10 is the step the total check below counts in.
        parmas.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, parmas);
        finalOkGo.request(okBase, new Callback<NewData>() {

            @Override
            public void onSuccess(NewData response) {
                // The list is cleared before the code check, so page 1 with a non-1 code leaves
                // the list empty, and the adapter is told.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (response.getCode() == 1) {
                    list.addAll(response.getList());
                    adapter.setNewData(list);
                    // Paging ends once the loaded count equals the server total. With a total of
                    // 23, pages of 10, 10 and 3 reach 23, and loadMoreEnd stops further requests.
                    if(list.size()==response.getPage().getTotal()){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // The server message is shown and the page number is stepped back, so the next
                    // load-more asks for the same page.
                    FToast.show(mContext, response.getMsg());
                    adapter.notifyDataSetChanged();
                    pageNoNum--;
                    adapter.loadMoreFail();
                }
                binding.srlFood.setRefreshing(false);
            }
            @Override
            public void onFailed(ErrorInfo errorinfo) {
                // The spinner is stopped and the items already loaded are kept; the footer offers
                // the failed page again.
                super.onFailed(errorinfo);
                binding.srlFood.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        }, false);

    }
}

/*
 * Lists the user's favourite articles ten a page, with pull-to-refresh and load-more, and lets
 * each row open its article or remove it. pageNoNum drives getData: page 1 replaces list, later
 * pages append, and load-more stops once list holds the server's total. cancel posts a removal for
 * one item. On success it drops that item from the same list locally instead of reloading.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.ActivityMyCollectBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏: the user's favourite articles, ten a page; each row opens the article or, through
 * 取消收藏, removes it from the favourites.
 */
public class MyCollectActivity extends BaseActivity {
    private ActivityMyCollectBinding binding;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> list = new ArrayList<>();
    /**
     * The next page to fetch; refresh resets it to 1 and load-more increases it.
     */
    private int pageNoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("我的收藏");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_news, list) {
            @Override
            protected void convert(BaseViewHolder helper, final NewBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getSource());
                helper.setText(R.id.tv_time, item.getPublishDate().substring(0, 10));
                UserUtil.isVideo("" + item.getP0(), helper.getView(R.id.iv_video));
                // The row image is the first entry of images, trimmed, when there is one;
                // otherwise it is the small image. If the result is empty, the whole image block
                // is hidden.
                String img = item.getImages() != null && item.getImages().size() > 0
                        ? item.getImages().get(0).getImage().trim() : item.getSmallImage();
                if (TextUtils.isEmpty(img)) {
                    helper.setVisible(R.id.rl_img, View.GONE);
                } else {
                    helper.setVisible(R.id.rl_img, View.VISIBLE);
                    GlideUtil.intoDefault(mContext, img, helper.getView(R.id.iv_img));
                }
                // In the shared news item layout this screen hides rv_img and shows
                // ll_cancel_colloge, the remove action.
                helper.setVisible(R.id.rv_img, View.GONE);
                helper.setVisible(R.id.ll_cancel_colloge, View.VISIBLE);
                helper.setOnClickListener(R.id.ll_cancel_colloge, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's own item is passed on, so cancel removes that element from
                        // list.
                        cancel(item);
                    }
                });
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserUtil.startNew(mContext, item);
                    }
                });
            }
        };
        binding.rvCollect.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvCollect.setAdapter(adapter);
        // The spinner is shown at once because the first getData runs at the end of onCreate.
        binding.srlCollect.setRefreshing(true);
        binding.srlCollect.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlCollect.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.favoriteList, map);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData bean) {
                // Page 1 clears the list before the code check, so a refresh that returns an error
                // code leaves it empty.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (bean.getCode() == 1) {
                    list.addAll(bean.getList());
                    adapter.setNewData(list);
                    // Load-more stops when the collected count reaches the total. With a total of
                    // 15, it ends after page 2 with 10+5 rows.
                    if (list.size() == bean.getPage().getTotal()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
                // The spinner stops after every success callback; onFailed below stops it when the
                // request itself fails.
                binding.srlCollect.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
                binding.srlCollect.setRefreshing(false);
            }
        }, false);
    }

    /** Same request as the favourite toggle of the article screens, with oper "N". */
    private void cancel(final NewBean item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoId", item.getId());
        // The device IP is sent along with the article id and the oper flag.
        map.put("ip", Utils.getIPAddress(mContext));
        map.put("oper", "N");
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.FAVORITE, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    // list.remove(Object) drops the first element equal to item. The row
                    // disappears without a new request, and pageNoNum is left as it was.
                    list.remove(item);
                    adapter.setNewData(list);
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, false);
    }
}

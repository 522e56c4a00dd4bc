/*
 * Shows two lists on one screen: a feedback ranking fetched in a single request, and a paged list
 * of complaint items; a popup menu switches which one is visible. onCreateView wires the tab
 * clicks and both adapters, then fires both requests. The ranking request reads the shared fields
 * type and classify, and the tab clicks in onClick set them before requesting again. The complaint
 * list pages with pageNoNums, which swipe-to-refresh resets to 1, load-more raises, and a failure
 * lowers again. Both callbacks stop the one shared SwipeRefreshLayout spinner.
 */
package com.seltano.dxxr.fragment.government;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.AskQuestionsActivity;
import com.seltano.dxxr.activity.SuggestionDetailActivity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.RankingBean;
import com.seltano.dxxr.bean.SuggestBean;
import com.seltano.dxxr.databinding.FragmentSuggestioneBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 反馈建议
 */
public class SuggestionFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every view access in this class goes through it, so no method may
     * run before inflation.
     */
    FragmentSuggestioneBinding binding;

    BaseQuickAdapter<RankingBean.RankingData, BaseViewHolder> adapter;

    /**
     * Backs the ranking adapter, and the same instance is handed to setNewData, so clear and
     * addAll here change the adapter's data directly.
     */
    List<RankingBean.RankingData> list = new ArrayList<>();
    /**
     * Nothing shown changes this, so it stays 1 and every ranking reply first clears the list.
     */
    private int pageNoNum = 1;
    /**
     * Period filter sent with the ranking request, set to 0 to 3 by the year, month, week and day
     * tabs.
     */
    private int type = 0;
    /**
     * Category filter sent with the ranking request, set to 0 to 2 by the tv_myd, tv_hfl and tv_zh
     * tabs; it starts at 1.
     */
    private int classify = 1;
    /**
     * Page number of the complaint list, separate from the ranking's pageNoNum.
     */
    private int pageNoNums = 1;
    private List<SuggestBean.Suggestdata> listNews = new ArrayList<>();
    private BaseQuickAdapter<SuggestBean.Suggestdata, BaseViewHolder> adapterNews;
    /**
     * Built on the first showMore call and reused after that, so its item listeners are attached
     * only once.
     */
    PopupWindow mMorePopupWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggestione, container, false);
        // The adapters must exist before the requests below, because their callbacks write into
        // them.
        initClick();
        initAdapter();
        getData();
        getSugData();
        return binding.getRoot();
    }

    private void initClick() {

        // The fragment itself is the listener; onClick dispatches on the view id.
        binding.tvMyd.setOnClickListener(this);
        binding.tvHfl.setOnClickListener(this);
        binding.tvZh.setOnClickListener(this);

        binding.tvYear.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvWeek.setOnClickListener(this);
        binding.tvDay.setOnClickListener(this);

    }

    private void initAdapter() {

        adapter = new BaseQuickAdapter<RankingBean.RankingData, BaseViewHolder>(R.layout.item_sug1, list) {
            @Override
            protected void convert(BaseViewHolder helper, RankingBean.RankingData item) {
                helper.setText(R.id.tv_name, item.getName());
                // getPercentage is a fraction shown with one decimal: 0.12345 * 1000 = 123.45,
                // rounds to 123, and / 10.0 gives "12.3%".
                helper.setText(R.id.tv_percentage, Math.round(item.getPercentage() * 1000) / 10.0 + "%");

                ProgressBar progress = helper.getView(R.id.pb_rank);

                progress.setMax(100);
                // The bar truncates rather than rounds: 0.12345 * 100 becomes 12 of 100.
                progress.setProgress((int) (item.getPercentage() * 100));

                // The int addition runs before the string concatenation, so position 0 shows "1",
                // not "01".
                helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "");

                // The top three rows get coloured badges. The default branch restores the white
                // background and black text, because recycled holders would otherwise keep a badge
                // from an earlier row.
                switch (helper.getAdapterPosition()) {
                    case 0:
                        helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_red);
                        helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.white));
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_them);
                        helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.white));
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.tv_num, R.drawable.shape_yell);
                        helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.white));
                        break;
                    default:
                        helper.setBackgroundRes(R.id.tv_num, R.color.white);
                        helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.black_font));
                        break;
                }
            }
        };
        binding.rvSuggestione.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvSuggestione.setAdapter(adapter);


        // Opens AskQuestionsActivity with no extras.
        binding.llComplaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(mContext, AskQuestionsActivity.class, null);
            }
        });

        //更多
        binding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMore(binding.llMore);
            }
        });
        //投诉列表
        adapterNews = new BaseQuickAdapter<SuggestBean.Suggestdata, BaseViewHolder>(R.layout.item_suggestion, listNews) {
            @Override
            protected void convert(BaseViewHolder helper, SuggestBean.Suggestdata item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getDepartment());
                helper.setText(R.id.tv_time, item.getBeforeDate());

                // Only "0", "1" and "2" set the status text.
                if (item.getAuditType().equals("0")) {
                    helper.setText(R.id.tv_type, "已办结");
                } else if (item.getAuditType().equals("1")) {
                    helper.setText(R.id.tv_type, "待审核");
                } else if (item.getAuditType().equals("2")) {
                    helper.setText(R.id.tv_type, "待处理");
                }

                ImageView img = helper.getView(R.id.iv_img);
                // An image load starts only when there is a non-empty URL; otherwise a reused row
                // drops the picture it showed.
                if (!TextUtils.isEmpty(item.getImageTitle())) {
                    GlideUtil.intoDefault(mContext, item.getImageTitle(), img);
                } else {
                    Glide.clear(img);
                }
                // The detail screen receives the row's Id and auditType under those exact keys.
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Id", item.getId());
                        bundle.putString("auditType", item.getAuditType());
                        startActivitys(mContext, SuggestionDetailActivity.class, bundle);
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.rvTousu.setLayoutManager(layoutManager);
        binding.rvTousu.setAdapter(adapterNews);
        // This one refresh layout serves both lists, so both request callbacks turn its spinner
        // off.
        binding.srlSuggestione.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlSuggestione.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts only the complaint list at page 1; the ranking is not requested
                // again here.
                pageNoNums = 1;
                getSugData();
            }
        });
        adapterNews.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and the failure paths in getSugData lower
                // it again.
                pageNoNums++;
                getSugData();
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onClick(View view) {
        // The first three cases set classify and the last four set type. Each case first resets
        // its whole tab group, then highlights the tapped tab, then reloads the ranking with both
        // filters as they now stand.
        switch (view.getId()) {
            case R.id.tv_myd:
                setTextcolor1();
                binding.tvMyd.setTextColor(getResources().getColor(R.color.theme_color));
                classify = 0;
                getData();
                break;
            case R.id.tv_hfl:
                setTextcolor1();
                binding.tvHfl.setTextColor(getResources().getColor(R.color.theme_color));
                classify = 1;
                getData();
                break;
            case R.id.tv_zh:
                setTextcolor1();
                binding.tvZh.setTextColor(getResources().getColor(R.color.theme_color));
                classify = 2;
                getData();
                break;
            case R.id.tv_year:
                setTextcolor2();
                binding.tvYear.setTextColor(getResources().getColor(R.color.white));
                binding.tvYear.setBackgroundResource(R.drawable.shape_coupon);
                type = 0;
                getData();
                break;
            case R.id.tv_month:
                setTextcolor2();
                binding.tvMonth.setTextColor(getResources().getColor(R.color.white));
                binding.tvMonth.setBackgroundResource(R.drawable.shape_coupon);
                type = 1;
                getData();
                break;
            case R.id.tv_week:
                setTextcolor2();
                binding.tvWeek.setTextColor(getResources().getColor(R.color.white));
                binding.tvWeek.setBackgroundResource(R.drawable.shape_coupon);
                type = 2;
                getData();
                break;
            case R.id.tv_day:
                setTextcolor2();
                binding.tvDay.setTextColor(getResources().getColor(R.color.white));
                binding.tvDay.setBackgroundResource(R.drawable.shape_coupon);
                type = 3;
                getData();
                break;
            default:
                break;
        }
    }


    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNoNum", pageNoNum);
        // The page size is Integer.MAX_VALUE, so the whole ranking comes back in one page.
        params.put("pageSizeNum", Integer.MAX_VALUE);
        params.put("type", type);
        params.put("classify", classify);

        OkBase rondbase = OkBaseUtil.getOkBase("post", Constant.URL.Api.feedbackRanking, params);
        finalOkGo.request(rondbase, new Callback<RankingBean>() {
            @Override
            public void onSuccess(RankingBean data) {
                // The list is cleared before the code is checked, so a page-1 reply with an error
                // code leaves the list empty, and the adapter is told.
                if (pageNoNum == 1) {
                    list.clear();
                }
                if (data.getCode() == 1) {
                    list.addAll(data.getList());
                    adapter.setNewData(list);
                    // The accumulated size is compared with the server total. Equal marks the end
                    // of loading; otherwise the adapter is ready for another page.
                    if (list.size() == data.getPage().getTotal()) {
                        //数据全部加载完毕
                        adapter.loadMoreEnd();
                    } else {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                    }
                } else {
                    // On an error code the message is shown and the adapter is redrawn with
                    // whatever remains in the list.
                    FToast.show(mContext, data.getMsg());
                    adapter.notifyDataSetChanged();
                }
                binding.srlSuggestione.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlSuggestione.setRefreshing(false);
            }
        }, false);
    }

    private void getSugData() {
        HashMap<String, Object> params = new HashMap<>();
        // The complaint list is fetched 10 items per page, starting from pageNoNums.
        params.put("pageNoNum", pageNoNums);
        params.put("pageSizeNum", 10);
        OkBase listOkbase = OkBaseUtil.getOkBase("get", Constant.URL.Api.transactionList, params);
        finalOkGo.request(listOkbase, new Callback<SuggestBean>() {
            @Override
            public void onSuccess(SuggestBean data) {
                // Only page 1 replaces the contents; later pages are appended to what is already
                // there.
                if (pageNoNums == 1) {
                    listNews.clear();
                }
                if (data.getCode() == 1) {
                    listNews.addAll(data.getList());
                    adapterNews.setNewData(listNews);
                    // With a total of 23, pages 1 and 2 leave 10 and 20 items and call
                    // loadMoreComplete; page 3 brings the list to 23 and ends loading.
                    if (listNews.size() == data.getPage().getTotal()) {
                        //数据全部加载完毕
                        adapterNews.loadMoreEnd();
                    } else {
                        //成功获取更多数据
                        adapterNews.loadMoreComplete();
                    }
                } else {
                    FToast.show(mContext, data.getMsg());
                    adapterNews.notifyDataSetChanged();
                    // Undoes the raise made by load-more, so the next attempt asks for the same
                    // page: a failed page 3 sets the counter back to 2, and the retry requests 3
                    // again.
                    pageNoNums--;
                    adapterNews.loadMoreFail();
                }
                binding.srlSuggestione.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlSuggestione.setRefreshing(false);
                // A network failure rolls the page back in the same way as an error code does.
                pageNoNums--;
                adapterNews.loadMoreFail();
            }
        }, false);
    }

    private void showMore(View anchor) {
        View contentView;
        // The popup and its two item listeners are built only on the first call.
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.layout_more_suggestion, null, false);
            mMorePopupWindow = new PopupWindow(contentView,
                    SizeUtils.dp2px(120), SizeUtils.dp2px(90));
            // A background drawable together with setOutsideTouchable lets a tap outside the popup
            // close it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            mMorePopupWindow.setAnimationStyle(R.style.pop_animation);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            contentView = mMorePopupWindow.getContentView();

            TextView tvComplaint = contentView.findViewById(R.id.tv_ts);
            TextView tvRanking = contentView.findViewById(R.id.tv_pm);

            tvComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each menu item closes the popup, shows one list, hides the other and sets
                    // the header text to match.
                    if (mMorePopupWindow.isShowing()) {
                        mMorePopupWindow.dismiss();
                    }
                    binding.llPh.setVisibility(View.GONE);
                    binding.rvTousu.setVisibility(View.VISIBLE);
                    binding.tvNametype.setText("民众投诉");
                }
            });

            tvRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMorePopupWindow.isShowing()) {
                        mMorePopupWindow.dismiss();
                    }
                    binding.llPh.setVisibility(View.VISIBLE);
                    binding.rvTousu.setVisibility(View.GONE);
                    binding.tvNametype.setText("反馈排名");
                }
            });


        }
        // The same button both opens and closes the popup.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {

            int height = anchor.getHeight();
            mMorePopupWindow.showAsDropDown(anchor);

        }
    }

    /**
     * Returns all three category tabs to the default text colour before onClick highlights the
     * chosen one.
     */
    private void setTextcolor1() {
        binding.tvMyd.setTextColor(getResources().getColor(R.color.black_font));
        binding.tvHfl.setTextColor(getResources().getColor(R.color.black_font));
        binding.tvZh.setTextColor(getResources().getColor(R.color.black_font));
    }

    /**
     * Returns all four period tabs to default text and background, so only the tab onClick then
     * styles stays highlighted.
     */
    private void setTextcolor2() {
        binding.tvYear.setTextColor(getResources().getColor(R.color.black_font));
        binding.tvMonth.setTextColor(getResources().getColor(R.color.black_font));
        binding.tvWeek.setTextColor(getResources().getColor(R.color.black_font));
        binding.tvDay.setTextColor(getResources().getColor(R.color.black_font));

        binding.tvYear.setBackgroundResource(R.drawable.shape_sug);
        binding.tvMonth.setBackgroundResource(R.drawable.shape_sug);
        binding.tvWeek.setBackgroundResource(R.drawable.shape_sug);
        binding.tvDay.setBackgroundResource(R.drawable.shape_sug);
    }
}

/*
 * Shows a paged article list for one node, whose code comes from the newInstance arguments, with a
 * rotating banner as the list header. Loading always starts with getBannerData, either from
 * lazyLoadData or from pull-to-refresh. The banner callback then calls getData for the list page,
 * whether the banner succeeded or failed. Load-more calls getData alone with the next page number.
 * While the list scrolls, the fragment posts "VISIBLE" or "INVISIBLE" on the default EventBus.
 * pageNoNum is shared by refresh, load-more and the callbacks, which step it back when a page
 * fails.
 */
package com.seltano.dxxr.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.TextHintView;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.WebViewActivity;
import com.seltano.dxxr.adapter.CountyAdapter;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.FragmentCountyBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountyFragment extends BaseFragment {

    FragmentCountyBinding binding;

    private CountyAdapter bannerAdapter;

    /**
     * Shared with bannerAdapter. It is emptied at the start of each banner request and refilled
     * only from a code-1 reply.
     */
    private List<NewBean> listbanner = new ArrayList<>();

    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> listNews = new ArrayList<>();

    /**
     * Page currently requested. A failed or rejected page rolls it back, so the next load-more
     * asks for the same page again.
     */
    private int pageNoNum = 1;//分页的页码 默认为1

    /**
     * The fragment must be created through this method, because both requests read "code" from
     * getArguments().
     */
    public static CountyFragment newInstance(String code){

        CountyFragment fragment = new CountyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code",code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_county,container,false);

        initAdapter();

        return binding.getRoot();
    }

    private LinearLayoutManager layoutManager;
    private void initAdapter() {

        // The header is inflated without a parent and added as a header view below. The banner
        // therefore scrolls with the list and takes adapter position 0.
        View bannerView = getLayoutInflater().inflate(R.layout.layout_county_head,null);
        RollPagerView vp_county = bannerView.findViewById(R.id.vp_county);

        bannerAdapter = new CountyAdapter(vp_county,mContext,listbanner);

        vp_county.setHintView(new TextHintView(mContext));
        vp_county.setAdapter(bannerAdapter);

        // A banner tap passes the item's infoId to WebViewActivity.
        bannerAdapter.setOnItemClickListerner(infoId->{

            Bundle bundle = new Bundle();
            bundle.putString("infoId",infoId);

            startActivitys(mContext,WebViewActivity.class,bundle);
        });

        adapter = UserUtil.baseNewAdapter(adapter,listNews);

        layoutManager = new LinearLayoutManager(mContext);
        binding.rvCounty.setLayoutManager(layoutManager);
        binding.rvCounty.setAdapter(adapter);
        adapter.addHeaderView(bannerView);

        binding.rvCounty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(layoutManager != null){
                    // Position 0 is the banner header, so a value above 0 means the banner has
                    // scrolled fully off screen. For example, the first article sits at 1; once
                    // the header leaves the screen, the value becomes 1 and "VISIBLE" is posted. A
                    // message is posted on every scroll callback, not only when the state changes.
                    if(layoutManager.findFirstVisibleItemPosition() > 0){
                        EventBus.getDefault().post("VISIBLE");
                    }else{
                        EventBus.getDefault().post("INVISIBLE");
                    }
                }
            }
        });

        //下拉刷新
        binding.srlCounty.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // A refresh resets paging and reloads the banner first. The list follows once the
        // banner's reply is in.
        binding.srlCounty.setOnRefreshListener(()->{
            pageNoNum = 1;
            getBannerData();
        });

        adapter.setOnLoadMoreListener(()->{

            // The page is incremented before the request. The failure paths decrement it, so a
            // retry asks for the same page.
            pageNoNum++;
            getData();
        });

    }

    @Override
    protected void lazyLoadData() {

        getBannerData();
    }


    private void getData(){

        HashMap<String,Object> map = new HashMap<>();
        // Each list page holds 10 items of this node. p1 differs from the banner request's value.
        map.put("nodeId",getArguments().getString("code"));
        map.put("pageNoNum",pageNoNum);
        map.put("pageSizeNum",10);
        map.put("p1", 3);

        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST,map);
        finalOkGo.request(okBase,new Callback<NewData>(){
            @Override
            public void onSuccess(NewData data) {

                // The list is cleared on page 1 before the code is checked. For example, a refresh
                // with a non-1 code empties the list, notifyDataSetChanged redraws it empty, and
                // pageNoNum drops from 1 to 0, so the next load-more requests page 1.
                if(pageNoNum == 1) listNews.clear();

                if(data.getCode() == 1){

                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);

                    // Paging ends when the loaded count equals the server total. For example, with
                    // a total of 23, page 1 gives 10 (complete), page 2 gives 20 (complete), and
                    // page 3 gives 23 (end).
                    if(listNews.size() == data.getPage().getTotal()){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }else{
                    FToast.show(mContext,data.getMsg());
                    adapter.notifyDataSetChanged();
                    pageNoNum--;
                    adapter.loadMoreFail();
                }

                // The refresh spinner stops on every reply, whatever the code.
                binding.srlCounty.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);

                binding.srlCounty.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        },false);
    }


    private void getBannerData(){

        // Emptied up front, before the request goes out.
        listbanner.clear();

        HashMap<String,Object> map = new HashMap<>();
        map.put("nodeId",getArguments().getString("code"));
        // The banner always takes the first page of 5 items.
        map.put("pageNoNum",1);
        map.put("pageSizeNum",5);
        map.put("p1",2);

        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST,map);
        finalOkGo.request(okBase,new Callback<NewData>(){
            @Override
            public void onSuccess(NewData data) {

                if(data.getCode() == 1){

                    listbanner.addAll(data.getList());
                    bannerAdapter.update(listbanner);

                    // The list is requested after the banner response, so the two load one
                    // after the other.
                    getData();
                }else{
                    // A non-1 code shows the server message, but the list is still loaded.
                    FToast.show(mContext,data.getMsg());
                    getData();
                }

            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                // A failed banner request still triggers the list request, so the list never
                // depends on the banner succeeding.
                getData();
            }
        },false);
    }
}

/*
 * Shows two lists for fixed node ids: a 3-column grid filled in one request, and a paged article
 * list below it. onCreateView and pull-to-refresh both call getWangmeiData. Its callback, whatever
 * the outcome, then calls getData for the current list page, while load-more calls getData alone.
 * lazyLoadData is empty, so loading starts as soon as the view is created. pageNoNum is shared
 * between refresh, load-more and the callbacks, which roll it back on failure.
 */
package com.seltano.dxxr.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.databinding.FragmentFazhiBinding;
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

public class FangzhiFragment extends BaseFragment {

    FragmentFazhiBinding binding;

    private BaseQuickAdapter<NewBean, BaseViewHolder> typeAdapter;
    private List<NewBean> listtype = new ArrayList<>();

    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;
    private List<NewBean> listNews = new ArrayList<>();

    /**
     * Page of the lower list. Only getData reads it; the grid always requests page 1.
     */
    private int pageNoNum = 1;//分页的页码 默认为1


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_fazhi,container,false);

        initAdapter();

        // The first load happens here rather than in lazyLoadData, so it runs every time the view
        // is recreated.
        getWangmeiData();

        return binding.getRoot();
    }



    private void initAdapter() {


        // Each grid cell shows the title and, when present, the small image.
        typeAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_blog_list,listtype) {
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {

                helper.setText(R.id.tv_title,item.getTitle());

                ImageView iv_img = helper.getView(R.id.iv_img);
                // When the image URL is empty, no Glide load is started for this cell.
                if(!TextUtils.isEmpty(item.getSmallImage())){
                    GlideUtil.intoDefault(mContext,item.getSmallImage(), iv_img);
                }

                // A tap opens Html5Activity only when webUrl is non-empty; otherwise it does
                // nothing.
                helper.setOnClickListener(R.id.ll_open,v->{

                    if(!TextUtils.isEmpty(item.getWebUrl())){

                        Bundle bundle = new Bundle();
                        bundle.putString("url",item.getWebUrl());
                        bundle.putString("title",item.getTitle());
                        bundle.putString("imgUrl",item.getSmallImage());
                        // The id is turned into a String because the bundle stores every value
                        // with putString.
                        bundle.putString("id",item.getId()+"");
                        bundle.putString("type","1");

                        startActivitys(mContext, Html5Activity.class,bundle);
                    }
                });

            }
        };

        // The grid uses 3 columns; rvBook below it uses a vertical linear layout.
        binding.rvBlog.setLayoutManager(new GridLayoutManager(mContext,3));
        binding.rvBlog.setAdapter(typeAdapter);


        adapter = UserUtil.baseNewAdapter(adapter,listNews);

        binding.rvBook.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvBook.setAdapter(adapter);


        //下拉刷新
        binding.srlPublicBlog.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.srlPublicBlog.setOnRefreshListener(()->{
            // A refresh resets paging and reloads the grid first. The list follows from the grid
            // callback.
            pageNoNum = 1;
            getWangmeiData();
        });

        adapter.setOnLoadMoreListener(()->{
            // The page is incremented before the request and decremented in both failure paths, so
            // a retry asks for the same page.
            pageNoNum++;
            getData();
        });
    }

    @Override
    protected void lazyLoadData() {
    }


    private void getData(){

        HashMap<String,Object> map = new HashMap<>();
        map.put("nodeId","732");
        map.put("pageNoNum",pageNoNum);
        map.put("pageSizeNum",10);

        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST,map);
        finalOkGo.request(okBase,new Callback<NewData>(){
            @Override
            public void onSuccess(NewData data) {

                // On page 1 the list is cleared before the code is checked, so a rejected refresh
                // shows an empty list.
                if(pageNoNum == 1) listNews.clear();

                if(data.getCode() == 1){

                    listNews.addAll(data.getList());
                    adapter.setNewData(listNews);

                    // Paging ends when the loaded count equals the server total. For example, with
                    // a total of 15, page 1 gives 10 (complete) and page 2 gives 15 (end).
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

                // The spinner stops on every reply, whatever the code.
                binding.srlPublicBlog.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);

                binding.srlPublicBlog.setRefreshing(false);
                pageNoNum--;
                adapter.loadMoreFail();
            }
        },false);

    }


    /**
     * Requests page 1 with a page size of Integer.MAX_VALUE, so the whole node arrives in one
     * reply and the grid has no paging.
     */
    private void getWangmeiData(){

        HashMap<String,Object> map = new HashMap<>();
        map.put("nodeId","731");
        map.put("pageNoNum",1);
        map.put("pageSizeNum",Integer.MAX_VALUE);

        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST,map);
        finalOkGo.request(okBase,new Callback<NewData>(){
            @Override
            public void onSuccess(NewData data) {

                if(data.getCode() == 1){

                    // The grid is cleared only on a code-1 reply, so a rejected or failed refresh
                    // keeps the previous grid.
                    listtype.clear();
                    listtype.addAll(data.getList());
                    typeAdapter.setNewData(listtype);

                    // The article list loads once the grid reply is in, whatever it says.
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
                getData();
            }
        },false);
    }


}

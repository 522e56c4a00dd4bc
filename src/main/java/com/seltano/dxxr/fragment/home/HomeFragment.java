/*
 * Builds the home screen from one index request and keeps its banners, lists and pagers in step
 * with the reply. onCreateView inflates the binding, creates adapters over the field lists,
 * attaches click handlers and the two pagers, then calls getALLData; this order matters because
 * the reply callback writes through every one of those adapters. A successful reply empties each
 * section list, refills it from IndexBean and hands it back to its adapter, then getAdData fetches
 * a separate link list. Pull-to-refresh repeats getALLData, column tiles open screens chosen by
 * column type, and the scrolling notice banner starts and stops with the fragment's visibility.
 */
package com.seltano.dxxr.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.hintview.TextHintView;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.seltano.dxxr.R;
import com.seltano.dxxr.activity.FaZhiActivity;
import com.seltano.dxxr.activity.HistoryPartyActivity;
import com.seltano.dxxr.activity.Html5Activity;
import com.seltano.dxxr.activity.MoreMediaActivity;
import com.seltano.dxxr.activity.NewCloumTypeActivity;
import com.seltano.dxxr.activity.SpecialActivity;
import com.seltano.dxxr.activity.TvPlayActivity;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.activity.WonderfulCityActivity;
import com.seltano.dxxr.adapter.HomeTopAdapter;
import com.seltano.dxxr.adapter.HomeZTAdapter;
import com.seltano.dxxr.adapter.PagingAdapter;
import com.seltano.dxxr.base.BaseFragment;
import com.seltano.dxxr.bean.AdInfoBean;
import com.seltano.dxxr.bean.ColumDetail;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.bean.IndexBean;
import com.seltano.dxxr.bean.MediaBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.SpecialBean;
import com.seltano.dxxr.databinding.FragmentHomeBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.view.FastScrollLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Set in onCreateView; every view access below goes through it, and onHiddenChanged is the
     * only method that checks it for null before use.
     */
    private FragmentHomeBinding binding ;

    //适配器，广告轮播图
    private HomeTopAdapter top_adapter ;
    /**
     * Backing list of the top pager; top_adapter is built over this same object and is handed it
     * again through update after each reload.
     */
    private List<NewBean> listtop = new ArrayList<>() ;
    /**
     * Pager adapter for the specials carousel, built over listzt in initTopBanner.
     */
    private HomeZTAdapter zt_adapter ;

    /**
     * Created only on the first successful load, while isBanner is still true; later refreshes
     * keep the grid built from the first reply.
     */
    private PagingAdapter pagingAdapter;
    private BaseQuickAdapter<ColumnBean.ColumnData,BaseViewHolder> typeAdapter ;
    /**
     * Replaced by the reply's icon list object rather than filled in place, and only on that first
     * load.
     */
    private List<ColumnBean.ColumnData> listtype = new ArrayList<>() ;

    //滚动公告
    private List<NewBean> listNotice = new ArrayList<>() ;

    //文学雁门
    private BaseQuickAdapter<NewBean,BaseViewHolder> newsAdapter ;
    /**
     * Shared with newsAdapter: getALLData clears and refills this object in place, then passes the
     * same object to setNewData.
     */
    private List<NewBean> listnews = new ArrayList<>() ;

    //代县要闻
    private BaseQuickAdapter<NewBean,BaseViewHolder> newsAdapter2 ;
    /**
     * Backing list of newsAdapter2, refilled in place on each successful load.
     */
    private List<NewBean> listnews2 = new ArrayList<>() ;

    //时政要闻
    private BaseQuickAdapter<NewBean,BaseViewHolder> szyw_newsAdapter ;
    /**
     * Backing list of szyw_newsAdapter, refilled in place on each successful load.
     */
    private List<NewBean> list_szyw_news = new ArrayList<>() ;

    //直播
    private List<NewBean> listZB = new ArrayList<>() ;
    //互动
    private List<NewBean> listHD = new ArrayList<>() ;

    //代县视频新闻
    private MediaBean.ListBean listDx_news = new MediaBean.ListBean() ;

    //吃喝玩乐
    private BaseQuickAdapter<NewBean,BaseViewHolder> shopAdapter ;
    /**
     * Backing list of the horizontal shopping row, refilled in place on each successful load.
     */
    private List<NewBean> listshopping = new ArrayList<>() ;

    //法治
    private BaseQuickAdapter<NewBean,BaseViewHolder> fazhiAdapter ;
    /**
     * Legal section list, cleared with the others when each reload's reply arrives.
     */
    private List<NewBean> fazhi = new ArrayList<>() ;

    //专题（栏目）
    private BaseQuickAdapter<ColumnBean.ColumnData,BaseViewHolder> ZTAdapter ;
    /**
     * Column tiles from the reply's trabeculate list, shown by ZTAdapter on rvZt and dispatched by
     * column type when clicked.
     */
    private List<ColumnBean.ColumnData> listztxdd = new ArrayList<>() ;
    /**
     * Specials shown by zt_adapter in the second pager; cleared and refilled with the other lists.
     */
    private List<SpecialBean.SpecialData> listzt = new ArrayList<>() ;

    private View home_top_incold ;

    //订阅
    private BaseQuickAdapter<NewBean,BaseViewHolder> subscribeAdapter ;
    /**
     * Backing list for subscribeAdapter, which UserUtil.baseNewAdapter builds in initAdapter.
     */
    private List<NewBean> subscribeNews = new ArrayList<>() ;

    //页码
    private int pageNoNum=1;

    /**
     * Sets isBanner back to true so a newly created view gets its icon grid on its first load. The
     * adapters, handlers and pagers are all created before getALLData is called because its reply
     * callback writes through them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        isBanner = true;
        initAdapter();
        initClick();
        initTopBanner();

        getALLData();
        return binding.getRoot();
    }

    /**
     * Builds the two pagers: the top one over listtop with dot hints in the theme and silver
     * colours, the second over listzt with text hints. Both start empty and are filled through
     * update in getALLData.
     */
    private void initTopBanner() {
        //初始化顶部轮播图
        top_adapter = new HomeTopAdapter(binding.vpHome,mContext,listtop);
        binding.vpHome.setHintView(new ColorPointHintView(mContext,getResources().getColor(R.color.theme_color),getResources().getColor(R.color.silver)));
        binding.vpHome.setAdapter(top_adapter);
        top_adapter.setOnItemClickListerner(new HomeTopAdapter.ItemClickListener() {
            @Override
            public void onClick(NewBean bean) {
                // Banner items open through UserUtil.startNew, the same call the news rows use.
                UserUtil.startNew(mContext,bean);
            }
        });

        //政务大厅轮播图
        zt_adapter = new HomeZTAdapter(binding.vpZt,mContext,listzt);
        binding.vpZt.setHintView(new TextHintView(mContext));
        binding.vpZt.setAdapter(zt_adapter);
        zt_adapter.setOnItemClickListerner(new HomeZTAdapter.ItemClickListener() {
            @Override
            public void onClick(SpecialBean.SpecialData data) {
                // A special opens the news list screen with its title, its id as infoId (turned
                // into a string by concatenation) and type "zt".
                Bundle bundle = new Bundle() ;
                bundle.putString("name",data.getTitle());
                bundle.putString("infoId",data.getId()+"");
                bundle.putString("type","zt");
                startActivitys(mContext, VillageNewsActivity.class,bundle);
            }
        });
    }

    /**
     * Creates the list adapters with their layout managers, the refresh listener and the link list
     * adapter. The three news lists share one item layout and identical binding code; the shopping
     * and legal lists share another layout and scroll horizontally.
     */
    private void initAdapter(){
        //时政要闻
        szyw_newsAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_home_news, list_szyw_news) {
            // Binds one news row: title and source always; the top marker, thumbnail frame and
            // picture-count badge only when their data calls for them.
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_source,item.getSource());
                // The top marker is shown only when P1 is 1.
                if (item.getP1()==1){
                    helper.setVisible(R.id.tv_zd,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.tv_zd,View.GONE);
                }
                // Keeps the first ten characters of publishDate; substring throws when the value
                // is shorter than ten characters, so each row expects at least that length.
                helper.setText(R.id.tv_time,item.getPublishDate().substring(0,10));
                ImageView iv_img = helper.getView(R.id.iv_img);
                // With a small image the thumbnail is loaded and its frame shown; without one the
                // whole frame is hidden so the row shrinks to text only.
                if (!TextUtils.isEmpty(item.getSmallImage())){
                    GlideUtil.intoDefault(mContext,item.getSmallImage(),iv_img, item.getId()+"");
                    helper.setVisible(R.id.rl_img,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.rl_img,View.GONE);
                }
                // P0 is passed as a string together with the play icon view; UserUtil.isVideo
                // decides the icon's state from that value.
                UserUtil.isVideo(item.getP0()+"",helper.getView(R.id.iv_video));
                // The badge needs both a non-empty image list and P0 equal to 4; for example three
                // images give the text "3图", while P0 of 4 with an empty list hides the badge.
                if (item.getImages()!=null && item.getImages().size()>0 && item.getP0()==4){
                    helper.setVisible(R.id.ll_img_list,View.VISIBLE);
                    helper.setText(R.id.tv_img_num,item.getImages().size()+"图");
                }else {
                    helper.setVisible(R.id.ll_img_list,View.GONE);
                }
                // The listener is set again on every bind, so a recycled row always opens the item
                // it is currently showing.
                helper.setOnClickListener(R.id.ll_home, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtil.startNew(mContext,item);
                    }
                });
            }
        };
        // No orientation is set, so LinearLayoutManager lays the rows out vertically by default.
        LinearLayoutManager szyw_manager = new LinearLayoutManager(mContext);
        binding.rvHomeSzywNews.setLayoutManager(szyw_manager);
        binding.rvHomeSzywNews.setAdapter(szyw_newsAdapter);

        //文学雁门
        newsAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_home_news, listnews) {
            // Same row binding as the politics list above, over listnews.
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_source,item.getSource());
                if (item.getP1()==1){
                    helper.setVisible(R.id.tv_zd,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.tv_zd,View.GONE);
                }
                helper.setText(R.id.tv_time,item.getPublishDate().substring(0,10));
                ImageView iv_img = helper.getView(R.id.iv_img);
                if (!TextUtils.isEmpty(item.getSmallImage())){
                    GlideUtil.intoDefault(mContext,item.getSmallImage(),iv_img, item.getId()+"");
                    helper.setVisible(R.id.rl_img,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.rl_img,View.GONE);
                }
                UserUtil.isVideo(item.getP0()+"",helper.getView(R.id.iv_video));
                if (item.getImages()!=null && item.getImages().size()>0 && item.getP0()==4){
                    helper.setVisible(R.id.ll_img_list,View.VISIBLE);
                    helper.setText(R.id.tv_img_num,item.getImages().size()+"图");
                }else {
                    helper.setVisible(R.id.ll_img_list,View.GONE);
                }
                helper.setOnClickListener(R.id.ll_home, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtil.startNew(mContext,item);
                    }
                });
            }
        };
        LinearLayoutManager newsmanager = new LinearLayoutManager(mContext);
        binding.rvHomeNews.setLayoutManager(newsmanager);
        binding.rvHomeNews.setAdapter(newsAdapter);

        //代县要闻（综合）
        newsAdapter2 = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_home_news, listnews2) {
            // Same row binding as the politics list above, over listnews2.
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_source,item.getSource());
                if (item.getP1()==1){
                    helper.setVisible(R.id.tv_zd,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.tv_zd,View.GONE);
                }
                helper.setText(R.id.tv_time,item.getPublishDate().substring(0,10));
                ImageView iv_img = helper.getView(R.id.iv_img);
                if (!TextUtils.isEmpty(item.getSmallImage())){
                    GlideUtil.intoDefault(mContext,item.getSmallImage(),iv_img, item.getId()+"");
                    helper.setVisible(R.id.rl_img,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.rl_img,View.GONE);
                }
                UserUtil.isVideo(item.getP0()+"",helper.getView(R.id.iv_video));
                if (item.getImages()!=null && item.getImages().size()>0 && item.getP0()==4){
                    helper.setVisible(R.id.ll_img_list,View.VISIBLE);
                    helper.setText(R.id.tv_img_num,item.getImages().size()+"图");
                }else {
                    helper.setVisible(R.id.ll_img_list,View.GONE);
                }
                helper.setOnClickListener(R.id.ll_home, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtil.startNew(mContext,item);
                    }
                });
            }
        };
        LinearLayoutManager news2manager = new LinearLayoutManager(mContext);
        binding.rvHomeNews2.setLayoutManager(news2manager);
        binding.rvHomeNews2.setAdapter(newsAdapter2);

        //吃喝玩乐
        shopAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_shopping, listshopping) {
            // Binds one tile: the title always, and the icon only when a small image URL is
            // present; with none, no image load is made for that tile.
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                helper.setText(R.id.tv_title,item.getTitle());
                ImageView imageView = helper.getView(R.id.iv_icon);
                if (!TextUtils.isEmpty(item.getSmallImage())){
                    GlideUtil.intoDefault(mContext,item.getSmallImage(),imageView);
                }
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtil.startNew(mContext,item);
                    }
                });
            }
        };
        // Horizontal orientation puts the shopping tiles in one sideways-scrolling row.
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvShopping.setLayoutManager(manager1);
        binding.rvShopping.setAdapter(shopAdapter);

        //法治
        fazhiAdapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.item_shopping, fazhi) {
            // Same tile binding as the shopping list, over the fazhi list.
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                helper.setText(R.id.tv_title,item.getTitle());
                ImageView imageView = helper.getView(R.id.iv_icon);
                if (!TextUtils.isEmpty(item.getSmallImage())){
                    GlideUtil.intoDefault(mContext,item.getSmallImage(),imageView);
                }
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtil.startNew(mContext,item);
                    }
                });
            }
        };
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvFazhi.setLayoutManager(manager2);
        binding.rvFazhi.setAdapter(fazhiAdapter);

        //订阅
        subscribeAdapter = UserUtil.baseNewAdapter(subscribeAdapter,subscribeNews);

        FastScrollLayoutManager layoutManager = new FastScrollLayoutManager(mContext, 0.05f);
        binding.srlHome.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // A pull resets pageNoNum to 1 and reloads everything; the spinner is turned off in each
        // of getALLData's reply branches, success, error code and failure alike.
        binding.srlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNoNum   = 1 ;
                getALLData();
            }
        });

        // Link rows filled by getAdData. Each row shows only the iv_zt image, with iv_hd hidden,
        // and a click opens the link in Html5Activity with the link's name and image, id "0" and
        // type "1".
        ZTAdapter3 = new BaseQuickAdapter<AdInfoBean.ListBean, BaseViewHolder>(R.layout.item_home_zt_lj, listzt3) {
            @Override
            protected void convert(BaseViewHolder helper, AdInfoBean.ListBean item) {
                ImageView iv_home_zt = helper.getView(R.id.iv_zt);
                ImageView iv_hd = helper.getView(R.id.iv_hd);
                iv_hd.setVisibility(View.GONE);
                GlideUtil.intoDefault(mContext,item.getImage(),iv_home_zt,item.getLink());
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle() ;
                        bundle.putString("url",item.getLink());
                        bundle.putString("title",item.getName());
                        bundle.putString("imgUrl",item.getImage());
                        bundle.putString("id","0");
                        bundle.putString("type","1");
                        startActivitys(mContext, Html5Activity.class,bundle);
                    }
                });
            }
        };
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter the list's
        // own size, so it can skip a full relayout of its parent when items change.
        LinearLayoutManager ztmanager3 = new LinearLayoutManager(mContext);
        ztmanager3.setSmoothScrollbarEnabled(true);
        ztmanager3.setAutoMeasureEnabled(true);
        binding.rvStxkz.setLayoutManager(ztmanager3);
        binding.rvStxkz.setHasFixedSize(true);
        binding.rvStxkz.setFocusable(false);
        binding.rvStxkz.setNestedScrollingEnabled(false);
        binding.rvStxkz.setAdapter(ZTAdapter3);
    }

    /**
     * Built in initAdapter; getAdData is the only method that fills it.
     */
    private BaseQuickAdapter<AdInfoBean.ListBean,BaseViewHolder> ZTAdapter3 ;
    /**
     * Backing list of ZTAdapter3, emptied at the start of each getAdData call.
     */
    private List<AdInfoBean.ListBean> listzt3 = new ArrayList<>() ;
    /**
     * Requests the link list keyed by number "home_vod_certificate" through getOkBase2 and shows
     * it in rvStxkz. The list is emptied before the request is sent, so each call replaces the
     * items rather than appending; on a code other than 1, or on failure, the list itself stays
     * empty.
     */
    private void getAdData() {
        listzt3.clear() ;
        HashMap<String,Object> map = new HashMap<>() ;
        map.put("number","home_vod_certificate");
        OkBase okBase = OkBaseUtil.getOkBase2("get",Constant.URL.Api.info,map);
        finalOkGo.request(okBase, new Callback<AdInfoBean>() {
            @Override
            public void onSuccess(AdInfoBean bean) {
                if (1==bean.getCode()){
                    listzt3.addAll(bean.getList());
                    // setNewData is handed the same list object the adapter was built with, now
                    // refilled in place.
                    ZTAdapter3.setNewData(listzt3);
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
            }
        },false);
    }

    /**
     * Attaches the section links, the video and interaction tiles, the notice link, and builds the
     * column tile adapter. Most links open VillageNewsActivity with a fixed name, a fixed infoId
     * and an empty type, unlike the "zt" and "new" types used for specials and column tiles.
     */
    private void initClick() {
        //代县政务大厅更多
        binding.tvMoreZt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(mContext, SpecialActivity.class,null);
            }
        });
        //欢乐城事
        binding.tvMoreHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(mContext, WonderfulCityActivity.class,null);
            }
        });
        //文学雁门更多
        binding.tvMoreTechan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle() ;
                bundle.putString("name","文学雁门");
                bundle.putString("infoId","740");
                bundle.putString("type","");
                startActivitys(mContext, VillageNewsActivity.class,bundle);
            }
        });
        //法治代县更多
        binding.tvMoreFazhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(mContext, FaZhiActivity.class,null);
            }
        });
        //时政要闻更多
        binding.tvMoreSzywNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle() ;
                bundle.putString("name","时政要闻");
                bundle.putString("infoId","729");
                bundle.putString("type","");
                startActivitys(mContext, VillageNewsActivity.class,bundle);
            }
        });
        //代县要闻更多
        binding.tvMoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle() ;
                bundle.putString("name","代县要闻");
                bundle.putString("infoId","211");
                bundle.putString("type","");
                startActivitys(mContext, VillageNewsActivity.class,bundle);
            }
        });
        //代县综合更多
        binding.tvMoreNews2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle() ;
                bundle.putString("name","代县综合");
                bundle.putString("infoId","1402");
                bundle.putString("type","");
                startActivitys(mContext, VillageNewsActivity.class,bundle);
            }
        });
        //代县新闻更多
        binding.tvDxxw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listDx_news holds whatever the last reply gave; the guard skips the click when
                // that was null, and otherwise passes its typeId to MoreMediaActivity.
                if (listDx_news!=null){
                    Bundle bundle = new Bundle() ;
                    bundle.putString("name","代县视频新闻");
                    bundle.putString("typeId",listDx_news.getTypeId());
                    startActivitys(mContext, MoreMediaActivity.class,bundle);
                }
            }
        });

        //立即观看
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the first video item only when there is one and it has case info.
                if (listDx_news!=null && listDx_news.getVodData().size()>0 && listDx_news.getVodData().get(0).getCaseInfoList()!=null && listDx_news.getVodData().get(0).getCaseInfoList().size()>0){
                    // Only the first video entry is used: its subject id, turned into a string,
                    // and its title go to TvPlayActivity.
                    Bundle bundle = new Bundle() ;
                    bundle.putString("SubjectId",listDx_news.getVodData().get(0).getSubjectId()+"");
                    bundle.putString("title",listDx_news.getVodData().get(0).getVodTitle());
                    startActivitys(mContext, TvPlayActivity.class,bundle);
                }
            }
        });

        //互动
        binding.llHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first interaction item; listHD is the reply's own list object,
                // replaced on each load, and an empty list makes the click do nothing.
                if (listHD.size()>0){
                    UserUtil.startNew(mContext,listHD.get(0));
                }
            }
        });

        //关闭引导页
        binding.ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding ivTop is the only effect; nothing in this fragment shows it again.
                binding.ivTop.setVisibility(View.GONE);
            }
        });

        //公告更多
        binding.llGg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle() ;
                bundle.putString("name","公告");
                bundle.putString("infoId","597");
                bundle.putString("type","");
                startActivitys(mContext, VillageNewsActivity.class,bundle);
            }
        });

        // Column tiles bound over listztxdd. Column type "5" draws its image into iv_hd and hides
        // iv_zt; every other type does the reverse, so exactly one of the two images is visible
        // per row.
        ZTAdapter = new BaseQuickAdapter<ColumnBean.ColumnData, BaseViewHolder>(R.layout.item_home_zt_list, listztxdd) {
            @Override
            protected void convert(BaseViewHolder helper, ColumnBean.ColumnData item) {
                ImageView iv_home_zt = helper.getView(R.id.iv_zt);
                ImageView iv_hd = helper.getView(R.id.iv_hd);
                // Expects a non-null column type, since equals is called on it; the same value
                // picks the target screen in the click switch below.
                if (item.getColumnType().equals("5")){
                    GlideUtil.intoDefault(mContext,item.getUrl(),iv_hd,item.getId());
                    iv_hd.setVisibility(View.VISIBLE);
                    iv_home_zt.setVisibility(View.GONE);
                }else {
                    GlideUtil.intoDefault(mContext,item.getUrl(),iv_home_zt,item.getId());
                    iv_hd.setVisibility(View.GONE);
                    iv_home_zt.setVisibility(View.VISIBLE);
                }
                helper.setOnClickListener(R.id.ll_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The common bundle carries title, code and number for every type; types
                        // 1, 2, 4 and 5 add to it and launch with it, type 3 builds its own
                        // bundle, and a type with no case does nothing.
                        Bundle bundle = new Bundle();
                        bundle.putString("title",item.getName());
                        bundle.putString("code",item.getId());
                        bundle.putString("number",item.getNumber());
                        FLog.d("type----------111111-----"+item.getColumnType());
                        // Worked case: type "4" adds ColumnType "4" and the large image and opens
                        // HistoryPartyActivity, the same screen type "2" opens.
                        switch (item.getColumnType()){
                            case "1":
                                bundle.putString("name",item.getName());
                                bundle.putString("infoId",item.getId()+"");
                                bundle.putString("type","new");
                                startActivitys(mContext, VillageNewsActivity.class,bundle);
                                break;
                            case "2":
                            case "4":
                                bundle.putString("ColumnType",item.getColumnType());
                                bundle.putString("LargeImage",item.getLargeImage());
                                startActivitys(mContext, HistoryPartyActivity.class,bundle);
                                break;
                            case "3":
                                //网址
                                Bundle bundle1 = new Bundle() ;
                                // Type "3" opens a web page with webUrl as the address and url as
                                // the image, in a fresh bundle, so code and number from the common
                                // bundle are not passed.
                                bundle1.putString("url",item.getWebUrl());
                                bundle1.putString("title",item.getName());
                                bundle1.putString("imgUrl",item.getUrl());
                                bundle1.putString("id",item.getId()+"");
                                bundle1.putString("type","1");
                                startActivitys(mContext, Html5Activity.class,bundle1);
                                break;
                            case "5":
                                // Type "5" passes only the common title, code and number.
                                startActivitys(mContext, NewCloumTypeActivity.class,bundle);
                                break;
                            case "6":
                                // Type "6" opens nothing by itself; it fetches the column named by
                                // typeNodeId, and getColumnDetail dispatches on that column's own
                                // type.
                                getColumnDetail(item.getTypeNodeId());
                                break;
                        }
                    }
                });
            }

        };
        LinearLayoutManager ztmanager1 = new LinearLayoutManager(mContext);
        binding.rvZt.setLayoutManager(ztmanager1);
        binding.rvZt.setAdapter(ZTAdapter);
    }

    /**
     * Left empty: loading starts in onCreateView and on pull-to-refresh instead.
     */
    @Override
    protected void lazyLoadData() {

    }
    /**
     * Restarts the notice animation whenever the fragment resumes; onStop and onHiddenChanged stop
     * it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // tvBanner is checked for null but binding is not, so this expects onCreateView to have
        // run first.
        if (binding.tvBanner!=null){
            binding.tvBanner.startViewAnimator();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding.tvBanner!=null){
            binding.tvBanner.stopViewAnimator();
        }
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onResume or onStop, so the
     * animator is toggled here as well; the early return covers a call made while no binding
     * exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (binding == null || binding.tvBanner == null) {
            return;
        }
        if (hidden) {
            binding.tvBanner.stopViewAnimator();
        } else {
            binding.tvBanner.startViewAnimator();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
    /**
     * True from declaration and again in each onCreateView; cleared after the first successful
     * load so the icon grid is built once per view.
     */
    private boolean isBanner = true ;

    //滚动公告
    private void initTopTextBanner(final List<NewBean> listnews){
        // Feeds the notice titles, in order, into the text banner so a title's position equals its
        // index in the list; the click listener relies on that to find the item. With an empty
        // list the titles are still set but no listener is added.
        List<String> list1 = new ArrayList<>();
        for (int i=0;i<listnews.size();i++){
            list1.add(listnews.get(i).getTitle());
        }
        binding.tvBanner.setDatas(list1);
        if (listnews.size()>0){
            binding.tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    // The list passed in is the listNotice field object, refilled in place on
                    // later loads, so the lookup reads the current notices.
                    UserUtil.startNew(mContext,listnews.get(position));
                }
            });
        }
    }

    //获取所有数据
    private void getALLData() {
        // Fetches the whole home page in one request with no parameters and, on code 1, rebuilds
        // every section from it. On another code the server message is shown; in both cases and on
        // failure the refresh spinner is turned off.
        HashMap<String,Object> map = new HashMap<>() ;
        OkBase okBase = OkBaseUtil.getOkBase("get",Constant.URL.Api.INDEX_HOME,map);
        finalOkGo.request(okBase, new Callback<IndexBean>() {
            @Override
            public void onSuccess(IndexBean bean) {
                // Only code 1 counts as success; any other code leaves the current lists and views
                // untouched.
                if (bean.getCode()==1){
                    // The shown lists are emptied only now, as the new ones are handed to their
                    // adapters, so no pager or list shows a list emptied under it.
                    listtop.clear();
                    listNotice.clear();
                    list_szyw_news.clear();
                    listnews.clear();
                    listnews2.clear();
                    listZB.clear();
                    listshopping.clear();
                    listzt.clear();
                    listHD.clear();
                    listztxdd.clear();
                    fazhi.clear();

                    listtop.addAll(bean.getData().getBannerList());
                    // update receives the same listtop object, now holding the new banners.
                    top_adapter.update(listtop);

                    // isBanner is true only until this first success, so later refreshes leave the
                    // first icon grid in place even if the reply's icons change.
                    if (isBanner){
                        listtype = bean.getData().getIconList();
                        pagingAdapter = new PagingAdapter(mContext, listtype);
                        binding.pagingGridView2.setAdapter(pagingAdapter);
                        binding.pagingGridView2.setOnItemClickListener(pagingAdapter);
                        binding.pagingGridView2.setPageIndicator(binding.pageindicator);
                    }
                    isBanner = false ;

                    // The column tiles are refilled before the notices so every section is rebuilt
                    // from the same reply.
                    listztxdd.addAll(bean.getData().getTrabeculateList());
                    ZTAdapter.setNewData(listztxdd);
                    //滚动公告
                    listNotice.addAll(bean.getData().getNoticeList());
                    // The notice titles are reset on every load, and the banner's click listener
                    // is set again whenever there are notices.
                    initTopTextBanner(listNotice);
                    //时政要闻
                    list_szyw_news.addAll(bean.getData().getCurrentPoliticsList());
                    szyw_newsAdapter.setNewData(list_szyw_news);
                    //文学雁门
                    listnews.addAll(bean.getData().getInfoList());
                    newsAdapter.setNewData(listnews);
                    //代县要闻
                    listnews2.addAll(bean.getData().getDaixianPoliticsList());
                    newsAdapter2.setNewData(listnews2);
                    //代县视频新闻
                    listDx_news = bean.getData().getVodShowList();
                    // Only the first video's picture is loaded onto ivPlay; with no entries
                    // nothing is loaded.
                    if (listDx_news!=null && listDx_news.getVodData().size()>0){
                        GlideUtil.intoDefault(mContext,listDx_news.getVodData().get(0).getVodPic(),binding.ivPlay);
                    }

                    //吃喝玩乐
                    listshopping.addAll(bean.getData().getEnjoyList());
                    shopAdapter.setNewData(listshopping);
                    //轮播政务大厅
                    listzt.addAll(bean.getData().getSpecialList());
                    zt_adapter.update(listzt);
                    //互动
                    listHD = bean.getData().getVideoList();
                    // listHD now points at the reply's list, so the clear() above emptied the
                    // previous reply's list, not this one; the tile shows the first entry's image,
                    // title, source and the first ten characters of its date.
                    if (listHD.size()>0){
                        NewBean newBean = bean.getData().getVideoList().get(0);
                        if (!TextUtils.isEmpty(newBean.getSmallImage())){
                            GlideUtil.intoDefault(mContext,newBean.getSmallImage(),binding.ivHd);
                        }
                        binding.tvHdTitle.setText(newBean.getTitle());
                        binding.tvHdSoure.setText(newBean.getSource());
                        binding.tvHdDate.setText(newBean.getPublishDate().substring(0,10));
                    }
                    //法治
                    fazhi.addAll(bean.getData().getLegalFocusList());
                    fazhiAdapter.setNewData(fazhi);
                    // The link list is requested only after a successful index load, so it
                    // refreshes with each pull.
                    getAdData();

                    binding.srlHome.setRefreshing(false);
                }else {
                    FToast.show(mContext,bean.getMsg());
                    binding.srlHome.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(ErrorInfo info) {
                // On failure no list is touched; the base callback's handling runs first, then the
                // spinner stops.
                super.onFailed(info);
                binding.srlHome.setRefreshing(false);
            }
        },false);
    }

    //获取二级栏目
    private void getColumnDetail(String nodeId) {
        // Fetches one column by node id and opens it with the same type mapping as the column
        // tiles. A type "6" reply starts another fetch for its own typeNodeId, so a chain of such
        // columns is followed one request at a time until a column of another type arrives.
        HashMap<String,Object> map = new HashMap<>() ;
        map.put("nodeId",nodeId);
        OkBase okBase = OkBaseUtil.getOkBase("get",Constant.URL.Api.columnDetail,map);
        finalOkGo.request(okBase, new Callback<ColumDetail>() {
            @Override
            public void onSuccess(ColumDetail bean) {
                // getData is read before the code check but used only when the code is 1.
                ColumnBean.ColumnData listBean = bean.getData();
                if (bean.getCode()==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("title",listBean.getName());
                    bundle.putString("code",listBean.getId());
                    bundle.putString("number",listBean.getNumber());
                    // Same mapping as the tile click: 1 to the news list with type "new", 2 and 4
                    // to HistoryPartyActivity, 3 to Html5Activity with its own bundle, 5 to
                    // NewCloumTypeActivity, 6 to another detail fetch.
                    switch (listBean.getColumnType()){
                        case "1":
                            bundle.putString("name",listBean.getName());
                            bundle.putString("infoId",listBean.getId()+"");
                            bundle.putString("type","new");
                            startActivitys(mContext, VillageNewsActivity.class,bundle);
                            break;
                        case "2":
                        case "4":
                            bundle.putString("ColumnType",listBean.getColumnType());
                            bundle.putString("LargeImage",listBean.getLargeImage());
                            startActivitys(mContext, HistoryPartyActivity.class,bundle);
                            break;
                        case "3":
                            //网址
                            Bundle bundle1 = new Bundle() ;
                            bundle1.putString("url",listBean.getWebUrl());
                            bundle1.putString("title",listBean.getName());
                            bundle1.putString("imgUrl",listBean.getUrl());
                            bundle1.putString("id",listBean.getId()+"");
                            bundle1.putString("type","1");
                            startActivitys(mContext, Html5Activity.class,bundle1);
                            break;
                        case "5":
                            startActivitys(mContext, NewCloumTypeActivity.class,bundle);
                            break;
                        case "6":
                            getColumnDetail(listBean.getTypeNodeId());
                            break;
                    }
                }else {
                    // Any other code shows the server message and opens nothing.
                    FToast.show(mContext,bean.getMsg());
                }

            }
        },false);
    }
}

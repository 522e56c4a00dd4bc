/*
 * Shows one TV channel's live stream and its catch-up schedule. The channel id from the intent
 * drives two requests: one fills a day list and a programme list, and the other fetches the
 * channel name and an encrypted live address, which is decrypted and played at once. Tapping a day
 * swaps the programme list to that day's shows, and tapping an available show plays its on-demand
 * address in the same player. The live button returns to the stream. Both kinds of playback share
 * one video view, which is released before each new source, and the live start time is kept for
 * the viewing log written on destroy.
 */
package com.seltano.dxxr.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.ChannelDetail;
import com.seltano.dxxr.bean.TimeShiftBean;
import com.seltano.dxxr.databinding.ActivityTimeShiftBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.DateUtil;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.TVSM4Utils;
import com.seltano.dxxr.util.VisitorStatisticsTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;

public class TimeShiftActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTimeShiftBinding binding;
    private Integer channelId;
    /**
     * Programmes of the selected day. It is reassigned to the chosen day's own show list, so flag
     * changes made through it land on the same beans held in weekList.
     */
    private List<TimeShiftBean.ListBean.ShowListBean> dlist = new ArrayList<>();
    private BaseQuickAdapter<TimeShiftBean.ListBean.ShowListBean, BaseViewHolder> adapter_live_detail;
    private StandardVideoController controller;
    private String url_live;
    private String title_live;
    private String catId_live;
    private BaseQuickAdapter<TimeShiftBean.ListBean, BaseViewHolder> adapter_week;
    /**
     * currentWeek holds the label of the selected day and todayWeek the label given to the last
     * day. The programme adapter compares them to decide whether end times must be checked.
     */
    private String currentWeek;
    private TimeShiftBean.ListBean current_week_bean;
    private String todayWeek;
    private String iv_live;
    /**
     * Live stream address and channel name from the detail request. The live button and the
     * viewing log read them, so they stay null until that request succeeds.
     */
    String url;
    String title;
    /**
     * True while the screen is landscape; set in onConfigurationChanged and read by onBackPressed.
     */
    private boolean isfull = false;
    private List<TimeShiftBean.ListBean> weekList = new ArrayList<>();
    /**
     * Time in milliseconds, as a string, when the live stream last started. Only the live overload
     * of playVideo sets it.
     */
    String startTime;
    TimeShiftBean.ListBean.ShowListBean lives;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_shift);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        // Defaults to 0 when the intent carries no id; both requests send it as channelId.
        channelId = getIntent().getIntExtra("id",0);
        // The adapters must exist before the requests are made, since both callbacks call
        // setNewData on them.
        initAdapter();
        getDate();
        getDetailDate();
        initClick();
    }

    //直播去看
    private void initClick() {
        //直播
        binding.tvLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the stream from the detail response and leaves catch-up mode. Before that
                // response arrives, all three arguments are still null.
                playVideo(title,url,iv_live);
            }
        });
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.showTVLiveShare(mContext,finalOkGo,channelId,title,iv_live);
            }
        });
    }

    //getdate
    private void getDate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channelId",channelId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.tvShowDetail, hashMap);
        finalOkGo.request(okBase, new Callback<TimeShiftBean>() {
            @Override
            public void onSuccess(TimeShiftBean response) {
                // Only code 1 counts as success; any other response leaves both lists as they
                // were.
                if (1 == response.getCode()){
                   weekList = response.getList();
                   adapter_week.setNewData(weekList);
                   if (null != weekList && weekList.size() > 0){
                       // The last entry is taken as today: it is marked selected, relabelled 今天,
                       // and its shows fill the programme list. With seven days, index 6 becomes
                       // today.
                       current_week_bean = weekList.get(weekList.size() - 1);
                       current_week_bean.setFull(true);
                       current_week_bean.setWeek("今天");
                       // Both labels are read from the same bean, so the programme adapter starts
                       // in today mode.
                       todayWeek = current_week_bean.getWeek();
                       currentWeek = current_week_bean.getWeek();
                       dlist = current_week_bean.getShowList();
                       adapter_live_detail.setNewData(dlist);
                   }
                }
            }

        }, false);

    }

    //获取详情
    private void getDetailDate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channelId",channelId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.channelDetail, hashMap);
        finalOkGo.request(okBase, new Callback<ChannelDetail>() {
            @Override
            public void onSuccess(ChannelDetail response) {
                if (1 == response.getCode()){
                    title = response.getData().getChannelName();
                    String channelLiveUrl = response.getData().getChannelLiveUrl();
                    try {
                        // The decryption key is read from shared preferences under channeltv. If
                        // decryption throws, url keeps its previous value (null on first load) and
                        // playback still starts.
                        url = TVSM4Utils.decryptECBUrl(channelLiveUrl, SpUtil.getString("channeltv"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.tvTitle.setText(title);

                    iv_live = response.getData().getChannelIcon();
                    // Playback starts as soon as the details arrive, so the page opens on the live
                    // stream.
                    playVideo(title,url,iv_live);
                }
            }
        }, false);
    }

    /**
     * White marks the selected day and line_color marks the rest.
     */
    public void setColorOrBg(TextView tview, boolean flag) {
        if (flag) {
            tview.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tview.setBackgroundColor(getResources().getColor(R.color.line_color));
        }
    }

    private void initAdapter() {
        // The intent title is shown until the detail request replaces it with the channel name.
        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);
        adapter_week = new BaseQuickAdapter<TimeShiftBean.ListBean, BaseViewHolder>(R.layout.item_week, weekList) {
            @Override
            protected void convert(BaseViewHolder helper, TimeShiftBean.ListBean item) {
                helper.setText(R.id.tv_week,item.getWeek());
                helper.setText(R.id.tv_date,item.getData());
                // isFull is the selection mark, so only a selected day's label gets the white
                // background.
                setColorOrBg(helper.getView(R.id.tv_week), item.isFull());
                helper.setOnClickListener(R.id.ll_week, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only days whose label equals the tapped one stay selected. A label that
                        // throws during the comparison, such as a null one, is marked selected as
                        // well.
                        for (TimeShiftBean.ListBean bean : weekList) {
                            try {
                                if (bean.getWeek().equals(item.getWeek())) {
                                    bean.setFull(true);
                                } else {
                                    bean.setFull(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                bean.setFull(true);
                            }
                        }
                        currentWeek = item.getWeek();
                        // The programme list switches to the tapped day's shows, and
                        // notifyDataSetChanged then redraws the day list with the new selection.
                        dlist = item.getShowList();
                        adapter_live_detail.setNewData(dlist);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        binding.rvWeek.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvWeek.setAdapter(adapter_week);
        binding.llBack.setOnClickListener(this);

        adapter_live_detail = new BaseQuickAdapter<TimeShiftBean.ListBean.ShowListBean, BaseViewHolder>
                (R.layout.item_shift_item, dlist) {
            @Override
            protected void convert(BaseViewHolder helper, TimeShiftBean.ListBean.ShowListBean item) {
                helper.setText(R.id.tv_time,item.getShowStarttime());
                helper.setText(R.id.tv_title,item.getShowName());
                TextView tv_play = helper.getView(R.id.tv_play);
                // flag marks the show last picked for playback; that show gets the cdcd background
                // and all others get the gradient.
                if (item.isFlag()) {
                    tv_play.setBackgroundResource(R.color.cdcd);
                } else {
                    tv_play.setBackgroundResource(R.drawable.shape_gradient);
                }
                // For today only, a show that CompareTime reports as ended can be replayed.
                // Otherwise the button shows 暂无 and the method returns before a click listener is
                // attached. Shows on earlier days always offer 回看.
                if (todayWeek == currentWeek) {
                    boolean isBegin = new DateUtil().CompareTime(item.getShowEndtime());
                    if (isBegin) {
                        helper.setText(R.id.tv_play,"回看");
                    } else {
                        helper.setText(R.id.tv_play,"暂无");
                        return;
                    }
                } else {
                    helper.setText(R.id.tv_play,"回看");
                }
                TextView tv_play_click = helper.getView(R.id.tv_play);
                helper.setOnClickListener(R.id.tv_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flags are cleared across every day first, so only one show in the whole
                        // schedule stays highlighted. The tapped show is then flagged within the
                        // current day by equals.
                        for (TimeShiftBean.ListBean bean : weekList) {
                            for (TimeShiftBean.ListBean.ShowListBean show : bean.getShowList()) {
                                show.setFlag(false);
                            }
                        }
                        for (TimeShiftBean.ListBean.ShowListBean show : dlist) {
                            if (item.equals(show)) {
                                show.setFlag(true);
                            } else {
                                show.setFlag(false);
                            }

                        }
                        // Playback happens only when the button reads 回看, and the redraw then
                        // shows the new highlight.
                        if (tv_play_click.getText().toString().equals("回看")) {
                            playVideo(item);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        binding.rvLive.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvLive.setAdapter(adapter_live_detail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
            }
    }

    //直播视频
    private void playVideo(String title,String url,String iv_url) {
        // The previous source is released before the new address is set, because both overloads
        // share one video view.
        binding.video.release();
        binding.video.setUrl(url);
        binding.tvLiveName.setText(title);
        // A fresh controller is built for each start, with the channel title passed to its default
        // components.
        controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent(title,true);
        binding.video.setVideoController(controller);
        binding.video.start();
        // Reset on every live start, so the viewing log covers the span from the latest live start
        // to destroy.
        startTime = System.currentTimeMillis()+"" ;

    }

    //视频
    private void playVideo(TimeShiftBean.ListBean.ShowListBean bean) {
        // A null bean is ignored and the current playback continues.
        if (null == bean){
            return;
        }
        // Plays the show's on-demand address rather than the live stream, and leaves startTime
        // untouched.
        url_live = bean.getChannelVodUrl();
        title_live = bean.getShowName();
        binding.video.release();
        binding.video.setUrl(url_live);
        binding.tvLiveName.setText(title_live);
        controller = new StandardVideoController(mContext);
        binding.video.setVideoController(controller);
        binding.video.start();
    }

    //暂停播放
    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused with the page and is not resumed automatically, since onResume does
        // nothing extra.
        binding.video.pause();
    }

    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.video.release();
        // The log sends the channel id, the channel name, the last live start time and the current
        // time, both times in milliseconds as strings.
        VisitorStatisticsTool.watchlogSave(finalOkGo,"0",channelId+"",title,startTime,System.currentTimeMillis()+"");
    }

    //开启
    @Override
    public void onResume() {
        super.onResume();
    }

    //监听开始屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //检测屏幕的方向：纵向或横向
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mViewStatusBarPlace.setVisibility(View.VISIBLE);
            isfull = false;
        } else {
            mViewStatusBarPlace.setVisibility(View.GONE);
            isfull = true;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the back press goes to the player so it can leave full screen instead of
        // closing the page.
        if (isfull) {
            binding.video.onBackPressed();
        } else {
            finish();
        }
    }

    private void showShare() {
        // The share link points at the server's tvlive page for this channel id.
        String share_url = Constant.URL.Server.MAIN_URL + "/share/tvlive/index.html?id=" + channelId;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(share_url);
        // Fallbacks are the app name when the title is empty and a fixed logo address when the
        // channel icon is empty.
        if (TextUtils.isEmpty(title)) {
            oks.setText(getString(R.string.app_name));
        } else {
            oks.setText(title);
        }
        if (TextUtils.isEmpty(iv_live)) {
            oks.setImageUrl("https://cdn.example/app_logo/app_logo.png");
        } else {
            oks.setImageUrl(iv_live);
        }
        oks.setUrl(share_url);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(share_url);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        // 启动分享
        oks.show(this);
    }

    /**
     * Passed to the share dialog; its onShare leaves the share parameters as they were set.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, final Platform.ShareParams params) {
        }
    }
}

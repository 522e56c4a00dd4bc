/*
 * Shows a live session's playback page: getDetail loads the session by the intent's "Id" extra,
 * fills the title and introduction, starts the video player and only then asks for the first page
 * of comments. The bean field it sets is shared state that every later comment, reply and share
 * action reads. Two tabs switch between the introduction, shown as plain text or as an embedded
 * web page when the text holds an http/https address, and a paged comment list driven by pageNoNum
 * with pull to refresh and load more. Posting a comment reloads the list from page one, and the
 * lifecycle methods pause and release the player and tear down the web view.
 */
package com.seltano.dxxr.activity;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.CommentListBean;
import com.seltano.dxxr.bean.LiveDetailBean;
import com.seltano.dxxr.bean.LiveDetailData;
import com.seltano.dxxr.databinding.ActivityLiveLookBackBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.view.Html5WebView;
import com.seltano.dxxr.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;

public class LiveLookBackActivity extends BaseActivity {
    /**
     * Created only when the introduction is a web address, so it stays null for plain-text
     * introductions; onDestroy checks for that.
     */
    private Html5WebView mWebView;
    private ActivityLiveLookBackBinding binding;
    private BaseQuickAdapter<LiveCommentBean.ListBean, BaseViewHolder> adapter_comment;
    /**
     * Backing list for adapter_comment; getCommentList clears and refills this same instance and
     * hands it back to setNewData.
     */
    private List<LiveCommentBean.ListBean> commentBean = new ArrayList<>();
    private KeyMapDailog dailog;

    /**
     * One-based page number sent to the server; load more raises it before the request and a
     * failed request lowers it again, so the next attempt asks for the same page.
     */
    private int pageNoNum = 1;
    /**
     * Null until getDetail succeeds.
     */
    private LiveDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_live_look_back);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Introduction tab: initWebLayout decides between the text view and the web container, the
        // comment views are hidden, and the colors mark the active tab.
        binding.tvIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebLayout();
                binding.rvChat.setVisibility(View.GONE);
                binding.srlChat.setVisibility(View.GONE);
                binding.tvIntroduction.setTextColor(getResources().getColor(R.color.theme_color));
                binding.tvChat.setTextColor(getResources().getColor(R.color.black));
            }
        });
        // Comment tab: both introduction views are hidden and the refresh layout and list are
        // shown.
        binding.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvLiveIntroduction.setVisibility(View.GONE);
                binding.webLayout.setVisibility(View.GONE);
                binding.srlChat.setVisibility(View.VISIBLE);
                binding.rvChat.setVisibility(View.VISIBLE);
                binding.tvIntroduction.setTextColor(getResources().getColor(R.color.black));
                binding.tvChat.setTextColor(getResources().getColor(R.color.theme_color));
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens before the detail has loaded. Commenting needs the stored login
                // flag; without it the login screen opens instead.
                if (bean == null) {
                    return;
                }
                if (SpUtil.getBoolean("is_login")) {
                    dailog=new KeyMapDailog(LiveLookBackActivity.this,"我来说两句", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String msg) {
                            submitComment(msg);
                        }
                    });
                    dailog.show(getSupportFragmentManager(),"55");


                } else {
                    startActivitys(mContext, LoginActivity.class, null);
                }

            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.showLiveShare(mContext,finalOkGo,bean);
            }
        });
        // The adapter and refresh layout must exist before getDetail, because its success path
        // calls getCommentList, which uses both.
        initAdapter();
        getDetail();
    }
    /**
     * Introduction text from the detail; the same string is shown as text or loaded as a page
     * address.
     */
    private String mUrl;
    private void initWebLayout() {

        if(TextUtils.isEmpty(mUrl)){
            binding.tvLiveIntroduction.setVisibility(View.VISIBLE);
        }else {
            if(mUrl.contains("http://")||mUrl.contains("https://")){
                binding.tvLiveIntroduction.setVisibility(View.GONE);
                binding.webLayout.setVisibility(View.VISIBLE);
            }else{
                binding.tvLiveIntroduction.setVisibility(View.VISIBLE);
                binding.webLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any earlier playback is released before the new address is set, and a fresh controller
     * carrying the title is attached on each call.
     */
    private void playVideo(String title,String url,String imgUrl) {

        binding.video.release();
        binding.video.setUrl(url);
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent(title, true);
        binding.video.setVideoController(controller);
        binding.video.start();
    }

    private void initAdapter() {
        // Each row loads the avatar as a circle with icon_round as placeholder, and appends a
        // colon and two spaces to the name.
        adapter_comment = new BaseQuickAdapter<LiveCommentBean.ListBean, BaseViewHolder>(R.layout.item_chat_chat, commentBean) {
            @Override
            protected void convert(BaseViewHolder helper, LiveCommentBean.ListBean item) {
                GlideUtil.loadCirclePic(mContext, item.getAvatar(), R.mipmap.icon_round, helper.getView(R.id.iv_headSrc));
                helper.setText(R.id.tv_name, item.getRealName() + ":  ");
                helper.setText(R.id.tv_content, item.getText());
                helper.setText(R.id.tv_create_date, item.getTime());
            }
        };
        binding.rvChat.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvChat.setAdapter(adapter_comment);
        // The spinner shows from the start and is cleared by the first comment response, success
        // or failure, or by a failed detail request.
        binding.srlChat.setRefreshing(true);
        binding.srlChat.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Pull to refresh restarts at page 1, which makes onSuccess clear the list before adding
        // the fresh page.
        binding.srlChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                pageNoNum = 1;
                getCommentList();
            }
        });
        // The counter is raised before the request. After page 2 has loaded, for instance, page 3
        // is requested, and it falls back to 2 if that request fails.
        adapter_comment.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNoNum++;
                getCommentList();
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // The live id comes from the loaded detail; before getDetail has set bean there is nothing
        // to fetch.
        if (bean == null) {
            binding.srlChat.setRefreshing(false);
            return;
        }
        // Fixed page size of 10, so the end test below depends on the server's total, not on the
        // page size.
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", bean.getId());

        map.put("pageNoNum", pageNoNum);
        map.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.live_commentList, map);
        finalOkGo.request(okBase, new Callback<LiveCommentBean>() {
            @Override
            public void onSuccess(LiveCommentBean data) {
                // The list is cleared for page 1 before the code is checked, so a refresh answered
                // with an error code leaves the list empty, and the adapter is told.
                if (pageNoNum == 1) {
                    commentBean.clear();
                }
                if (data.getCode() == 1) {
                    commentBean.addAll(data.getList());
                    adapter_comment.setNewData(commentBean);
                    // End is detected by exact equality of the accumulated count with the server
                    // total. With a total of 23, two pages give 20, so loading stays open; the
                    // third page adds 3 to reach 23, and loadMoreEnd is called.
                    if (commentBean.size()== data.getPage().getTotal()) {
                        adapter_comment.loadMoreEnd();
                    } else {
                        adapter_comment.loadMoreComplete();

                    }

                } else {
                    // On an error code the message is shown, the adapter is refreshed for the
                    // possibly cleared list, and the page is stepped back for a retry.
                    FToast.show(mContext, data.getMsg());
                    adapter_comment.notifyDataSetChanged();
                    pageNoNum--;
                    adapter_comment.loadMoreFail();
                }
                // The spinner is cleared on both branches.
                binding.srlChat.setRefreshing(false);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                binding.srlChat.setRefreshing(false);
                // A failed refresh leaves the counter at 0, so the next load more asks for page 1
                // again.
                pageNoNum--;
                adapter_comment.loadMoreFail();
            }
        }, false);

    }
    private KeyMapDailog replyDialog;

    /**
     * 提交回复，或者在子评论中回复
     */

    private void submitReply(CommentListBean.ListBean item) {
        replyDialog=new KeyMapDailog(LiveLookBackActivity.this,"说点什么", new KeyMapDailog.SendBackListener() {


            @Override
            public void sendBack(String msg) {
                // Login token and user id come from SpUtil, infoId is the live id, and the device
                // IP is sent along with the text.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userToken", SpUtil.getString("userToken"));
                map.put("userId", SpUtil.getString("user_id"));
                map.put("infoId", bean.getId());
                map.put("ip", Utils.getIPAddress(mContext));

                map.put("text", msg);
                map.put("parentId", item.getId());
                map.put("type", "2");
                OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, map);
                finalOkGo.request(okBase, new Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        FToast.show(mContext,data.getMsg());
                        replyDialog.hideProgressdialog();
                        replyDialog.dismiss();

                    }
                }, false);
            }
        });
        replyDialog.show(getSupportFragmentManager(), "444");
    }

    /**
     * 提交评论
     */
    private void submitComment(String disqus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userToken", SpUtil.getString("userToken"));
        map.put("userId", SpUtil.getString("user_id"));
        map.put("infoId", bean.getId());
        map.put("ip", Utils.getIPAddress(mContext));
        map.put("text", disqus);
        map.put("type", "2");
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                FToast.show(mContext,data.getMsg());
                // dailog is the dialog opened by the submit button. It is closed only on success,
                // and the list is then fetched again from the first page.
                dailog.hideProgressdialog();
                dailog.dismiss();
                pageNoNum = 1;
                getCommentList();

            }
        }, false);
    }
    /**
     * Collects each of the two permissions not yet granted. If any are missing, only those are
     * requested with code 100 and false is returned; the user's answer arrives later through the
     * activity's permission callback. For example, with camera granted and storage denied, only
     * storage is requested.
     */
    private boolean checkPublishPermission() {
        List<String> applyList = new ArrayList<>();
        String[] permission = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",

        };
        if (ActivityCompat.checkSelfPermission(this, permission[0]) != PackageManager.PERMISSION_GRANTED) {
            applyList.add(permission[0]);
        }
        if (ActivityCompat.checkSelfPermission(this, permission[1]) != PackageManager.PERMISSION_GRANTED) {
            applyList.add(permission[1]);
        }
        if (0 != applyList.size()) {
            ActivityCompat.requestPermissions(this, applyList.toArray(new String[0]), 100);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the activity is not in the foreground.
        binding.video.pause();
    }


    @Override
    public void onDestroy() {
        // The web view is blanked, its history cleared and it is detached from its parent before
        // destroy, and the field is nulled so it cannot be used again.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // The player is released after the base teardown.
        binding.video.release();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * True in landscape; it is set only by onConfigurationChanged and decides what back does.
     */
    private boolean isFull;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the base class's status bar placeholder, and any other orientation hides
        // it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewStatusBarPlace.setVisibility(View.VISIBLE);
            isFull = false;
        } else {
            mViewStatusBarPlace.setVisibility(View.GONE);
            isFull = true;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back goes to the player instead of closing the page.
        if (isFull) {
            binding.video.onBackPressed();
        } else {
            finish();
        }
    }
    private void getDetail() {
        HashMap<String, Object> maps = new HashMap<>();
        // Logs the requested id before the request is built.
        FLog.d(getIntent().getStringExtra("Id")+"=====================");
        maps.put("id", getIntent().getStringExtra("Id"));
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.live_details, maps);
        finalOkGo.request(okBase, new Callback<LiveDetailData>() {
            @Override
            public void onSuccess(LiveDetailData data) {

                // bean is set first because the submit, share and comment paths all read it.
                bean=data.getData();
                binding.llTitle.tvTitle.setText(bean.getTitle());
                binding.tvLiveIntroduction.setText(bean.getLiveIntroduction());
                mUrl=bean.getLiveIntroduction();
                if(!TextUtils.isEmpty(mUrl)){
                    // For an address, a full-size web view is built, added to webLayout, given
                    // VideoWebViewActivity's chrome client and pointed at the address; this
                    // happens once per successful detail load.
                    if(mUrl.contains("http://")||mUrl.contains("https://")){
                        binding.tvLiveIntroduction.setVisibility(View.GONE);
                        binding.webLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        mWebView = new Html5WebView(mContext);
                        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        mWebView.setLayoutParams(params);
                        binding.webLayout.addView(mWebView);
                        mWebView.setWebChromeClient(new VideoWebViewActivity.Html5WebChromeClient());
                        mWebView.loadUrl(mUrl);
                    }else{
                        binding.tvLiveIntroduction.setVisibility(View.VISIBLE);
                        binding.webLayout.setVisibility(View.GONE);
                        binding.tvLiveIntroduction.setText(bean.getLiveIntroduction());
                    }
                }else {
                    binding.tvLiveIntroduction.setVisibility(View.VISIBLE);
                    binding.webLayout.setVisibility(View.GONE);
                }

                // A status of "0" plays videoUrl, and any other value plays lookBackAddress. For
                // example, a status of "1" plays the look-back address.
                if(bean.getStatus().equals("0")){
                    playVideo(bean.getTitle(),bean.getVideoUrl(), bean.getCoverUrl());
                }else{
                    playVideo(bean.getTitle(),bean.getLookBackAddress(),bean.getCoverUrl());

                }

                // The first comment page loads here while pageNoNum is still 1.
                getCommentList();
            }

            @Override
            public void onFailed(ErrorInfo error) {
                super.onFailed(error);
                // Comments are never requested after a failed detail request, so the spinner
                // started in initAdapter is stopped here.
                binding.srlChat.setRefreshing(false);
            }
        }, true);
    }

}

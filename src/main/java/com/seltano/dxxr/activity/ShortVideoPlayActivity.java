/*
 * Plays the video of one article and shows its comments in a panel that can slide out over it.
 * onCreate makes the status bar transparent and builds the comment adapter, then loads the article
 * by the "infoId" intent extra. On success it stores newsData, starts playback and fetches the
 * comment list, so sharing, commenting and replying all read newsData once it is set. New comments
 * and replies are sent only for logged-in users; everyone else is sent to the login screen. The
 * player follows the activity lifecycle, and Back first closes the comment panel before it closes
 * the screen.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.CommentListBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.databinding.ActivityShortVideoPlayBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.ParseHtml;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videocontroller.StandardVideoController;

public class ShortVideoPlayActivity extends BaseActivity {

    ActivityShortVideoPlayBinding binding;
    /**
     * Null until getData succeeds; the submit handler checks it, and the sharing and comment
     * requests read its id.
     */
    private NewsDetail.NewsData newsData;
    private BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> adapter_comment;
    /**
     * First shared with the adapter, then replaced by each list that getCommentList loads.
     */
    private List<CommentListBean.ListBean> commentBean = new ArrayList<>();
    /**
     * Only read in this class, so it stays 1 and every request asks for the first page.
     */
    private int pageNoNumComment = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_short_video_play);
        setStatusBarTransparent();
        GoneStatus();
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
        getData();
        initClick();
    }

    private void initAdapter() {
        adapter_comment = new BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder>(R.layout.item_comment_item, commentBean) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getRealName());
                helper.setText(R.id.tv_content, item.getText());
                try {
                    // Relative times that contain "小时" are shown as they are; any other value
                    // keeps the characters at indexes 5 through 9. A string shorter than 10
                    // characters throws, and the catch leaves the date view without new text.
                    if (item.getCreationDate().contains("小时")) {
                        helper.setText(R.id.tv_date, item.getCreationDate());
                    } else
                        helper.setText(R.id.tv_date, item.getCreationDate().substring(5, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlideUtil.loadCirclePic(mContext, item.getAvatar(), R.mipmap.icon_round, helper.getView(R.id.iv_headSrc));
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replies, like comments, need the login flag.
                        if (SpUtil.getBoolean("is_login")) {
                            submitReply(item);
                        } else {
                            startActivitys(mContext, LoginActivity.class, null);
                        }
                    }
                });

            }
        };
        // The comment list scrolls vertically.
        binding.rlComments.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rlComments.setAdapter(adapter_comment);
    }

    private void initClick() {
        binding.llDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the comment panel; the video keeps playing behind it.
                binding.llCommentList.setVisibility(View.GONE);
            }
        });
        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.showShare(mContext, finalOkGo, newsData);
            }
        });
        binding.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llCommentList.setVisibility(View.VISIBLE);
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens before the detail has loaded, since the comment names it.
                if (newsData == null) {
                    return;
                }
                if (SpUtil.getBoolean("is_login")) {
                    dailog = new KeyMapDailog(ShortVideoPlayActivity.this
                            , "我来说两句", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String inputText) {

                            submitComment(inputText);
                        }
                    });
                    dailog.show(getSupportFragmentManager(), "55");
                } else
                    startActivitys(mContext, LoginActivity.class, null);
            }
        });
    }

    /**
     * Holds the open comment input dialog so that submitComment can close it after the post
     * succeeds.
     */
    private KeyMapDailog dailog;

    private void playVideo(String url) {
        // Releasing first drops any earlier source, so calling this again switches cleanly to the
        // new URL.
        binding.video.release();
        binding.video.setUrl(url);
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent("", false);
        binding.video.setVideoController(controller);
        binding.video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused here and resumed in onResume, so playback stops while the screen is
        // hidden.
        binding.video.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.video.resume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed.
        binding.video.release();
    }

    private void getData() {
        // A missing extra is sent as a null infoId.
        String infoId = getIntent().getStringExtra("infoId");
        Map<String, Object> map = new HashMap<>();
        map.put("infoId", infoId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail newsBean) {
                // A code of 1 means success; any other code shows the server message, and playback
                // and the comment request never start.
                if (newsBean.getCode() == 1) {
                    newsData = newsBean.getData();
                    playVideo(newsBean.getData().getVideoUrl());
                    // Called only after newsData is set, because the comment request reads its id.
                    getCommentList();
                } else
                    FToast.show(mContext, newsBean.getMsg());
            }
        }, true);
    }

    //    处理顶部栏状态
    private void setStatusBarTransparent() {
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Keeps the default inset handling but sets the top inset to 0, so the content
                // draws under the status bar instead of below it.
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            }
        });
        // Forces insets to be dispatched again, so the listener takes effect on a window that is
        // already laid out.
        ViewCompat.requestApplyInsets(decor);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    // 创建 OnekeyShare 对象
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(newsData.getTitle());
        // titleUrl 跳转链接
        oks.setTitleUrl(Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + newsData.getId());
        if (TextUtils.isEmpty(newsData.getText()))
            oks.setText(getString(R.string.app_name));
        else
            oks.setText(ParseHtml.convertPText(newsData.getText()));
        if (TextUtils.isEmpty(newsData.getSmallImage()))
            oks.setImageUrl("https://cdn.example/image/public/icon_default.png");
        else
            oks.setImageUrl(newsData.getSmallImage());
        oks.setUrl(Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + newsData.getId());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + newsData.getId());
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        // 启动分享GUI
        oks.show(this);
    }

    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

        }
    }

    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("infoId", newsData.getId());
        map.put("text", "");
        map.put("parentId", "");
        map.put("pageNoNum", pageNoNumComment);
        // Integer.MAX_VALUE as page size asks the server for every comment in a single page.
        map.put("pageSizeNum", Integer.MAX_VALUE);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.getCommentList, map);
        finalOkGo.request(okBase, new Callback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean body) {
                if (body.getCode() == 1) {
                    // The loaded list replaces the old one instead of being appended. The count
                    // label is only updated when the list is not empty, so an empty result leaves
                    // the previous text in place.
                    commentBean = body.getList();
                    adapter_comment.setNewData(commentBean);
                    if (commentBean.size() > 0)
                        binding.tvComment.setText(commentBean.size() + "评论");
                }
            }
        }, false);
    }

    private KeyMapDailog replyDialog;

    /**
     * Posts to the same endpoint as a new comment, but sends the replied comment's id as parentId.
     * On success it only closes the dialog and does not reload the list.
     */
    private void submitReply(CommentListBean.ListBean replysBean) {
        // 回复评论
        replyDialog = new KeyMapDailog(this,
                "说点什么", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                Map<String, Object> map = new HashMap<>();
                map.put("userToken", SpUtil.getString("userToken"));
                map.put("userId", SpUtil.getString("user_id"));
                map.put("infoId", newsData.getId());
                map.put("ip", Utils.getIPAddress(mContext));
                map.put("text", inputText);
                map.put("parentId", replysBean.getId());
                OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, map);
                finalOkGo.request(okBase, new Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        replyDialog.hideProgressdialog();
                        replyDialog.dismiss();
                    }
                }, false);
            }
        });
        replyDialog.show(getSupportFragmentManager(), "444");
    }

    /**
     * Sends type "0" with no parentId, then on success closes the input dialog and reloads the
     * list. It relies on dailog having been created by the submit click.
     */
    private void submitComment(String inputText) {
        //提交评论
        Map<String, Object> map = new HashMap<>();
        map.put("userToken", SpUtil.getString("userToken"));
        map.put("userId", SpUtil.getString("user_id"));
        map.put("infoId", newsData.getId());
        map.put("ip", Utils.getIPAddress(mContext));
        map.put("text", inputText);
        map.put("type", "0");

        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, map);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dailog.hideProgressdialog();
                dailog.dismiss();
                getCommentList();
            }
        }, false);
    }

    @Override
    public void onBackPressed() {
        // With the panel open, Back only hides it; a second press closes the screen.
        if (binding.llCommentList.getVisibility() == View.VISIBLE) {
            binding.llCommentList.setVisibility(View.GONE);
        } else
            finish();
    }
}

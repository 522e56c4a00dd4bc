/*
 * Shows a photo-gallery article and its comments, related articles, like and favorite state.
 * getData fetches the article by the "infoId" intent extra. On success, initDate stores contentId
 * and newsData, fills the header views, loads the article HTML into the WebView and binds the
 * image ViewPager. It then starts the comment, related-article and, for a logged-in user,
 * like/favorite requests, which all need contentId set first. Taps go through onClick to speech
 * playback, comment and reply dialogs, sharing and the like/favorite toggles. After each page
 * load, the WebView client injects JavaScript for image taps, image sizing and a custom font, and
 * serves that font file from app assets.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.seltano.dxxr.R;
import com.seltano.dxxr.Speech.SpeechUntil;
import com.seltano.dxxr.adapter.MyImageAdapter;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.CommentListBean;
import com.seltano.dxxr.bean.LikeBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.bean.RelatedNewBean;
import com.seltano.dxxr.databinding.ActivityPhotoWebViewBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.GlideUtil;
import com.seltano.dxxr.util.JavascriptInter;
import com.seltano.dxxr.util.ParseHtml;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.util.SpUtil;
import com.seltano.dxxr.util.UserUtil;
import com.seltano.dxxr.util.Utils;
import com.seltano.dxxr.view.Html5WebView;
import com.seltano.dxxr.view.KeyMapDailog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * des   : 图集详情
 */
public class PhotoWebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before any other method runs; every view in this screen is reached
     * through it.
     */
    ActivityPhotoWebViewBinding binding;
    private WebSettings settings;
    MyImageAdapter myImageAdapter;
    /**
     * Sent as pageNoNum for the related-article request; nothing in this class changes it, so that
     * request always asks for page 1.
     */
    private int pageNumber = 1;
    private int pageNoNum = 1;
    /**
     * Stays at 1, so each comment fetch loads only the first page of 10 comments.
     */
    private int pageNoNumComment = 1; //评论页数
    /**
     * Null until initDate runs, so every request that sends infoId must run after the detail
     * request succeeds; getData uses the intent extra instead.
     */
    private String contentId; //文章id
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter_content;
    /**
     * Replaced as a whole by getRelatedData rather than appended to.
     */
    private List<NewBean> contentBean = new ArrayList<>();
    private KeyMapDailog dailog;
    private KeyMapDailog replyDialog; //回复评论
    private BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> adapter_comment;
    private List<CommentListBean.ListBean> commentBean = new ArrayList<>();
    /**
     * Null until the detail request succeeds; the voice button checks it and does nothing while it
     * is null.
     */
    private NewsDetail.NewsData newsData;
    /**
     * Mirrors the server's praise state; likeSave reads it to choose the "oper" flag and flips it
     * only after a successful reply.
     */
    private boolean isLike = false;  //是否点赞
    /**
     * Mirrors the server's favorite state in the same way, for favoriteSave.
     */
    private boolean isCollection = false; //是否收藏
    //语音播放部分
    private SpeechUntil speak;//文字转成语音
    /**
     * Raw article HTML kept from initDate; the voice button converts it to plain text before
     * speaking.
     */
    private String html;
    /**
     * Tracks whether the voice button is in its playing state; each tap after the article has
     * loaded flips it.
     */
    private boolean is_speak = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_web_view);
        // DataBindingUtil inflates the layout again and returns the binding that all later code
        // uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_web_view);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        // Runs before getData so that speak exists and all listeners are set before any response
        // arrives.
        initOnclick();
        // Must run before getData, because the response callbacks call setNewData on both
        // adapters.
        initAdapter();
        getData();
    }


    private void initAdapter() {
        // The related-article list shows whatever adapter UserUtil.baseNewAdapter returns over
        // contentBean.
        adapter_content = UserUtil.baseNewAdapter(adapter_content, contentBean);
        binding.rvRelated.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvRelated.setAdapter(adapter_content);

        // Binds one comment row: name, text, a short date, a round avatar and a reply button.
        adapter_comment = new BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder>(R.layout.item_comment_item, commentBean) {
            @Override
            protected void convert(final BaseViewHolder helper, final CommentListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getRealName());
                helper.setText(R.id.tv_content, item.getText());
                try {
                    // Dates that contain "小时" are relative times and are shown unchanged. Any
                    // other date is cut to characters 5 to 9, so a value shaped "yyyy-MM-dd HH:mm"
                    // shows as "MM-dd".
                    if (item.getCreationDate().contains("小时")) {
                        helper.setText(R.id.tv_date, item.getCreationDate());
                    } else {
                        helper.setText(R.id.tv_date, item.getCreationDate().substring(5, 10));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlideUtil.loadCirclePic(mContext, item.getAvatar(), R.mipmap.icon_round, helper.getView(R.id.iv_headSrc));

                // The listener captures this row's item, so the reply dialog posts its text under
                // that comment's id.
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitReply(item);
                    }
                });
            }
        };
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvComment.setAdapter(adapter_comment);
    }

    /**
     * Called only when the user is logged in. On code 1 it sets both flags and their icons from
     * the server; any other code leaves both flags false and the icons as they are.
     */
    private void getIsLike() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("pageNoNum", 0);
        hashMap.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.TO_OPER, hashMap);
        finalOkGo.request(okBase, new Callback<LikeBean>() {
            @Override
            public void onSuccess(LikeBean likeBean) {
                // The like icon uses a conditional expression and the favorite icon an if/else;
                // both pick the filled or outline image from the new flag.
                if (likeBean.getCode() == 1) {
                    isCollection = likeBean.getData().getIsFavorite();
                    if (isCollection) {
                        binding.ivCollection.setImageResource(R.mipmap.new_icon_collect);
                    } else {
                        binding.ivCollection.setImageResource(R.mipmap.new_icon_coll_un);
                    }
                    isLike = likeBean.getData().getIsPraise();
                    binding.ivLike.setImageResource(isLike ? R.mipmap.new_icon_good : R.mipmap.new_icon_good_un);
                }
            }
        }, false);
    }

    //获取相关文章
    private void getRelatedData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNoNum", pageNumber);
        hashMap.put("pageSizeNum", 10);
        hashMap.put("infoId", contentId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.correlationList, hashMap);
        finalOkGo.request(okBase, new Callback<RelatedNewBean>() {
            @Override
            public void onSuccess(RelatedNewBean relatedNewBean) {
                if (relatedNewBean.getCode() == 1) {
                    // The field is pointed at the server's list and handed to the adapter, so the
                    // old items are dropped.
                    contentBean = relatedNewBean.getList();
                    adapter_content.setNewData(contentBean);
                }
            }
        }, false);
    }

    private void initOnclick() {
        // The "more" button is hidden on this screen; back and title taps go to onClick.
        binding.title.llMore.setVisibility(View.GONE);
        binding.title.llBack.setOnClickListener(this);
        binding.title.tvTitle.setOnClickListener(this);

        binding.llComments.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);

        binding.tvSubmit.setOnClickListener(this);
        binding.tvVoice.setOnClickListener(this);

        //语音播放部分
        speak = new SpeechUntil(mContext, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
            }

            @Override
            public void onCompleted(SpeechError speechError) {
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });

        settings = binding.web.getSettings();

    }

    @Override
    public void onClick(View v) {
        // Single click handler for every view registered in initOnclick, dispatched by view id.
        switch (v.getId()) {
            case R.id.ll_back: //返回
                finish();
                break;
            case R.id.tv_voice: //语音播放
                // Returns without toggling is_speak, so taps before the article has loaded leave
                // the button idle.
                if (newsData == null) {
                    return;
                }
                if (!is_speak) {
                    // The spoken text is the title, then "。", then the plain text of the article.
                    // For a title "A" and body "B" it speaks "A。B".
                    String content = ParseHtml.convertPText(html);
                    String title = binding.tvDetailTitle.getText().toString();
                    speak.speakText(title + "。" + content);
                    binding.tvVoice.setText("播放中...");
                    binding.tvVoice.setTextColor(getResources().getColor(R.color.white));
                    binding.tvVoice.setBackground(getResources().getDrawable(R.drawable.shape_gradient));
                } else {
                    binding.tvVoice.setText("语音播放");
                    binding.tvVoice.setTextColor(getResources().getColor(R.color.grey_10));
                    binding.tvVoice.setBackground(getResources().getDrawable(R.drawable.shape_guanzhu_n));
                    speak.cleanSpeech();
                }
                // Flipped after either branch, so taps alternate between starting and stopping.
                is_speak = !is_speak;
                break;


            case R.id.tv_submit: //评论
                // Login state comes from the "is_login" preference; logged-out users are sent to
                // LoginActivity instead of getting the dialog.
                if (SpUtil.getBoolean("is_login")) {
                    // Kept in a field because submitComment's callback hides and dismisses this
                    // same dialog once the post succeeds.
                    dailog = new KeyMapDailog(this, "我来说两句", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String word) {
                            submitComment(word);
                        }
                    });
                    dailog.show(getSupportFragmentManager(), "55");
                } else {
                    startActivitys(mContext, LoginActivity.class, null);

                }
                break;
            case R.id.ll_comments: //去评论
                // Scrolls the outer scroll view so the comment header's bottom edge lines up with
                // the top.
                binding.sl.scrollTo(0, binding.tvComment.getBottom());
                break;
            case R.id.iv_like:
            // The like icon and the like row share one handler: log in first, otherwise toggle the
            // praise.
            case R.id.ll_like://点赞
                if (SpUtil.getBoolean("is_login")) {
                    likeSave();
                } else {
                    startActivitys(mContext, LoginActivity.class, null);
                }
                break;
            case R.id.ll_share://分享
                // Share content is built from newsData by ShareUtils, together with the request
                // client.
                ShareUtils.showShare(mContext, finalOkGo, newsData);
                break;
            case R.id.ll_collection://收藏
                if (SpUtil.getBoolean("is_login")) {
                    // Same login gate as liking; favoriteSave chooses add or remove from
                    // isCollection.
                    favoriteSave();
                } else {
                    startActivitys(mContext, LoginActivity.class, null);
                }
                break;
        }
    }

    //显示分享
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(newsData.getTitle());
        oks.setTitleUrl(Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + contentId); // 标题的超链接
        // text是分享文本
        if (TextUtils.isEmpty(newsData.getText())) {
            oks.setText(getString(R.string.app_name));
        } else {
            oks.setText(ParseHtml.convertPText(newsData.getText()));
        }

        if (TextUtils.isEmpty(newsData.getSmallImage())) {
            oks.setImageUrl("https://assets.example/app_logo/share_logo.png");
        } else {
            oks.setImageUrl(newsData.getSmallImage()); //图片
        }

        oks.setUrl(Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + contentId);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + contentId);

// 启动分享GUI
// 设置分享内容编辑页面拦截器。
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.show(this);

    }

    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        }
    }

    //提交评论
    private void submitComment(String text) {
        // Posts a top-level comment with type "0" and no parentId. On success it closes the
        // dialog, reloads the first comment page and shows the server message, whatever the
        // response code.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("ip", Utils.getIPAddress(mContext));
        hashMap.put("text", text);
        hashMap.put("type", "0");
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, hashMap);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dailog.hideProgressdialog();
                dailog.dismiss();
                getCommentList();
                FToast.show(mContext, bean.getMsg());
            }
        }, false);
    }

    //获取评论
    private void getCommentList() {
        // Fetches the first page of comments with an empty text and parentId filter. On code 1 it
        // replaces the list shown by adapter_comment.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("infoId", contentId);
        hashMap.put("text", "");
        hashMap.put("parentId", "");
        hashMap.put("pageNoNum", pageNoNumComment);
        hashMap.put("pageSizeNum", 10);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.getCommentList, hashMap);
        finalOkGo.request(okBase, new Callback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean bean) {
                if (bean.getCode() == 1) {
                    commentBean = bean.getList();
                    adapter_comment.setNewData(commentBean);
                }
            }
        }, false);
    }

    //回复评论
    private void submitReply(final CommentListBean.ListBean bean) {

        // Posts to the same endpoint as submitComment, but with parentId set to the tapped
        // comment's id. On success it only closes the dialog and shows a message; the comment list
        // is not reloaded.
        replyDialog = new KeyMapDailog(this, "说点什么", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String word) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("userToken", SpUtil.getString("userToken"));
                hashMap.put("userId", SpUtil.getString("user_id"));
                hashMap.put("infoId", contentId);
                hashMap.put("ip", Utils.getIPAddress(mContext));
                hashMap.put("text", word);
                hashMap.put("parentId", bean.getId());
                OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, hashMap);
                finalOkGo.request(okBase, new Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        replyDialog.hideProgressdialog();
                        replyDialog.dismiss();
                        FToast.show(mContext, bean.getMsg());
                    }
                }, false);
            }
        });
        replyDialog.show(getSupportFragmentManager(), "444");
    }

    private void shareSave() {
        if (SpUtil.getBoolean("is_login")) {
            if (UserUtil.isRove(mContext, finalOkGo)) {
                showShare();

            }
        } else {
            startActivitys(mContext, LoginActivity.class, null);
        }
    }

    /**
     * Sends "N" to remove a favorite and "Y" to add one. For example, with isCollection false it
     * sends "Y"; a reply with code 1 flips the flag to true, shows a toast and sets the filled
     * icon. Removing shows no toast, and a failed reply changes nothing.
     */
    private void favoriteSave() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("ip", Utils.getIPAddress(mContext));
        if (isCollection) {
            hashMap.put("oper", "N");
        } else {
            hashMap.put("oper", "Y");
        }

        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.FAVORITE, hashMap);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    isCollection = !isCollection;
                    if (isCollection) {
                        FToast.show(mContext, "收藏成功");
                        binding.ivCollection.setImageResource(R.mipmap.new_icon_collect);
                    } else {
                        binding.ivCollection.setImageResource(R.mipmap.new_icon_coll_un);
                    }
                }
            }
        }, false);
    }

    /**
     * Toggles the praise the same way as favoriteSave: "oper" is "N" when already liked and "Y"
     * otherwise, and isLike and the icon change only on code 1.
     */
    private void likeSave() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("ip", Utils.getIPAddress(mContext));
        if (isLike) {
            hashMap.put("oper", "N");
        } else {
            hashMap.put("oper", "Y");
        }
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.praiseSave, hashMap);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    isLike = !isLike;
                    if (isLike) {
                        FToast.show(mContext, "点赞成功");
                        binding.ivLike.setImageResource(R.mipmap.new_icon_good);
                    } else {
                        binding.ivLike.setImageResource(R.mipmap.new_icon_good_un);
                    }
                }
            }
        }, false);
    }


    /**
     * 自定义 WebViewClient
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load instead of proceeding.
            handler.cancel();        //拒绝无效证书
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Script is enabled before the injections below, because each one runs through a
            // "javascript:" URL.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);
            //页面加载完成，进行图片的点击处理，加载多图的情况
            addImageClickListner();
            imgReset(); //图片重新设定宽高
            // Measuring with UNSPECIFIED in both directions lets the WebView work out its size
            // from the new content.
            webView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            // Adds a style that declares a font from fonts/hwzs.ttf and forces it with !important
            // on every element. Because the base URL is the asset folder, that request reaches
            // shouldInterceptRequest below.
            webView.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"@font-face{font-family:MyCustomFont;src:url('fonts/hwzs.ttf');}*{font-family:MyCustomFont !important;}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"MyCustomFont\";}()");

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Starts from the default response, so every URL except the font file loads normally.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            Log.i("webview", "load intercept request:" + url);

            // control the resources we want to load from local disk
            if ((url != null) && url.contains("hwzs.ttf")) {
                try {
                    // replace by the resources which you put in the assets directory
                    response = new WebResourceResponse("application/x-font-ttf",
                            "UTF8", mContext.getAssets().open("fonts/hwzs.ttf"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }


    }

    static class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }


    private void getData() {
        // The article id comes only from the intent extra, because contentId is not known until
        // the response arrives.
        String infoId = getIntent().getStringExtra("infoId");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("infoId", infoId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, hashMap);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail bean) {
                if (bean.getCode() == 1) {
                    // On code 1 the page is built from the data; any other code only shows the
                    // server message.
                    initDate(bean.getData());
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }


    private void initDate(final NewsDetail.NewsData newsData) {
        // Stored as a string for all later request maps; an id of 42 becomes "42".
        contentId = newsData.getId() + "";
        PhotoWebViewActivity.this.newsData = newsData;
        binding.tvDetailTitle.setText(newsData.getTitle());
        binding.tvSource.setText(newsData.getSource());
        binding.tvDate.setText(newsData.getPublishDate());

        binding.web.setWebViewClient(new MyWebViewClient());
        // The asset base URL makes relative paths in the article resolve inside the app's assets.
        // The HTML is first passed through getNewContent so images fit the page width.
        binding.web.loadDataWithBaseURL("file:///android_asset/", getNewContent(newsData.getText()), "text/html", "utf-8", null);
        binding.web.setWebChromeClient(new WebViewActivity.Html5WebChromeClient());


        //点击图片全屏显示所需要的代码
        binding.web.addJavascriptInterface(new JavascriptInter(mContext,
                        UserUtil.returnImageUrlsFromHtml(newsData.getText())),
                "imagelistner");

        //点击超链接下载
        binding.web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE); //表示它可以被视为网页浏览器的目标
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        // Applies the size the user chose, stored under "text_size_new"; a label not handled in
        // setTextSize leaves the WebView's default.
        setTextSize(SpUtil.getString("text_size_new"), binding.web.getSettings());
        html = newsData.getText();
        binding.title.tvTitle.setText("文章详情");
        // These requests run here because each one needs contentId, which was set above.
        getCommentList();
        getRelatedData();
        if (SpUtil.getBoolean("is_login")) {
            getIsLike();
        }
        // The pager shows newsData.getImages(), and the counter starts at "1/N".
        myImageAdapter = new MyImageAdapter(newsData.getImages(), mContext);
        binding.imgViewPage.setAdapter(myImageAdapter);
        binding.imgViewPage.setCurrentItem(0);
        binding.tvNum.setText("1/" + newsData.getImages().size());
        binding.imgViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Converts the zero-based position to a one-based count; with 5 images, selecting
                // position 2 shows "3/5".
                binding.tvNum.setText((position + 1) + "/" + newsData.getImages().size());
            }
        });
    }

    /**
     * Parses the HTML with Jsoup and gives every img width="100%" and height="auto", then returns
     * the whole serialized document. If parsing or serializing throws, the input is returned
     * unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }


    /**
     * Runs after the page has loaded and caps each image's max width at 100% with automatic height
     * through inline style. This adds to the attributes getNewContent set before loading.
     */
    private void imgReset() {
        binding.web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    @Override
    public void onDestroy() {
        // Clears the WebView content and history, detaches it from its parent and only then
        // destroys it; after that, speech is stopped before the superclass teardown.
        if (binding.web != null) {
            binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空history
            binding.web.clearHistory();
            // 销毁webview
            ((ViewGroup) binding.web.getParent()).removeView(binding.web);
            binding.web.destroy();
        }
        speak.cleanSpeech();
        super.onDestroy();
    }


    /**
     * Gives each img its index as pos, in document order, and sets its click handler to pass that
     * index to the "imagelistner" interface. The index must line up with the URL list given to
     * JavascriptInter.
     */
    private void addImageClickListner() {
        //遍历所有图片添加点击事件
        binding.web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{objs[i].pos = i;    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.pos);      }  }" +
                "})()");
    }

    /**
     * 设置 网页文字大小
     *
     * @param type
     * @param webSettings
     */
    private void setTextSize(String type, WebSettings webSettings) {
        // Maps the stored labels to WebView sizes: "特大" gives LARGEST, "大" gives LARGER, "标准"
        // gives NORMAL and "小" gives SMALLER.
        switch (type) {
            case "特大":
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            case "大":
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case "标准":
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case "小":
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
        }
    }

}

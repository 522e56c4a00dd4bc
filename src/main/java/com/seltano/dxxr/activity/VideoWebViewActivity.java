/*
 * Shows one news item that has an embedded video. The item id from the launching intent drives a
 * detail request. Its result fills the header text, loads the article HTML into a WebView and
 * starts the video player. initDate stores contentId and newsData, and the later requests read
 * them: comments, related items, like and favorite state, and comment and reply posts. So those
 * calls only make sense after getData succeeds. The like and favorite buttons send the opposite of
 * the current flag and flip it only when the server answers code 1. After each page load, the
 * WebView client injects scripts that make images tappable, cap their width and apply a bundled
 * font served from assets.
 */
package com.seltano.dxxr.activity;

import android.content.Intent;
import android.content.res.Configuration;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.CommentListBean;
import com.seltano.dxxr.bean.LikeBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.bean.RelatedNewBean;
import com.seltano.dxxr.databinding.ActivityVideoWebViewBinding;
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

import xyz.doikki.videocontroller.StandardVideoController;

public class VideoWebViewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityVideoWebViewBinding binding;
    /**
     * Sent as pageNoNum for the related list and never changed here, so only the first page of 10
     * related items is requested.
     */
    private int pageNumber=1;
    private int pageNoNum=1;
    /**
     * Stays 1; because the page size sent with it is Integer.MAX_VALUE, the whole comment list
     * comes back in one page.
     */
    private int pageNoNumComment=1;
    /**
     * Set in initDate from the detail response's id, not from the intent extra, so it is null
     * until the detail request succeeds.
     */
    private String contentId;
    /**
     * Both lists are replaced by the lists from each response, not appended to.
     */
    private List<NewBean> contentBean =new ArrayList<>();
    private List<CommentListBean.ListBean> commentBean =new ArrayList<>();
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter_content;
    private BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> adapter_comment;
    private String html;
    /**
     * Mirror the server's praise and favorite state; getIsLike sets them and a successful toggle
     * flips them.
     */
    private boolean isLike =false;
    private boolean isCollection =false;
    /**
     * Kept for sharing and for the like counter, which likeSave updates in place.
     */
    private NewsDetail.NewsData newsData;
    /**
     * Each dialog is kept in a field so the network callback started from it can hide its progress
     * and dismiss it.
     */
    private KeyMapDailog dailog;
    private KeyMapDailog replyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initOnclick and initAdapter touch its views. Adapters are
        // set before getData so the response callbacks can call setNewData on them.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_video_web_view);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        initOnclick();
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter_content= UserUtil.baseNewAdapter(adapter_content,contentBean);
        binding.rvRelated.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvRelated.setAdapter(adapter_content);
        // Each comment row shows name, text, date and avatar; its tv_comment view opens a reply
        // dialog for that row's comment.
        adapter_comment = new BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder>(R.layout.item_comment_item, commentBean) {

            @Override
            protected void convert(BaseViewHolder helper, CommentListBean.ListBean item) {

                helper.setText(R.id.tv_name,item.getRealName());
                helper.setText(R.id.tv_content,item.getText());
                // A null creation date makes contains throw; the catch only logs it, so the date
                // view keeps whatever text it had.
                try {
                    if (item.getCreationDate().contains("小时")){
                        helper.setText(R.id.tv_date,item.getCreationDate());
                    }else {
                        helper.setText(R.id.tv_date,item.getCreationDate());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The avatar is loaded through GlideUtil, passing icon_round as the image resource
                // argument.
                GlideUtil.loadCirclePic(mContext,item.getAvatar(),R.mipmap.icon_round,helper.getView(R.id.iv_headSrc));
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's item is captured so the reply is posted with this comment's id
                        // as parentId.
                        submitReply(item);
                    }
                });
            }

        };
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvComment.setAdapter(adapter_comment);
    }
    /**
     * Called only when the is_login flag is set. On code 1 it sets both flags and both icons from
     * the server. Any other code leaves the flags at their false defaults and the icons unchanged.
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
            public void onSuccess(LikeBean bean) {
                if (bean.getCode()==1){
                    isCollection =bean.getData().getIsFavorite();
                    if (isCollection){
                        binding.ivCollection.setImageResource(R.mipmap.icon_collection_yes);
                    }else {
                        binding.ivCollection.setImageResource(R.mipmap.collection);
                    }
                    isLike =bean.getData().getIsPraise();
                    if (isLike){
                        binding.ivLike.setImageResource(R.mipmap.new_icon_good);
                    }else {
                        binding.ivLike.setImageResource(R.mipmap.new_icon_good_un);
                    }
                }
            }
        }, false);
    }
    private void getRelatedData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNoNum", pageNumber);
        hashMap.put("pageSizeNum", 10);
        hashMap.put("infoId",contentId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.correlationList, hashMap);
        finalOkGo.request(okBase, new Callback<RelatedNewBean>() {
            @Override
            public void onSuccess(RelatedNewBean bean) {
                if (bean.getCode()==1){
                    // The response list becomes the backing list and is handed to the adapter,
                    // dropping any earlier rows.
                    contentBean =bean.getList();
                    adapter_content.setNewData(contentBean);
                }
            }
        }, false);
    }
    private void initOnclick() {
        // The title bar's more button is hidden. tv_title gets a listener, but onClick has no case
        // for it, so tapping the title does nothing.
        binding.title.llMore.setVisibility(View.GONE);
        binding.title.llBack.setOnClickListener(this);
        binding.title.tvTitle.setOnClickListener(this);
        binding.llComments.setOnClickListener(this);
        binding.llLike.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvVoice.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_collection:
                // Favorite, like and comment need the stored is_login flag; without it the user is
                // sent to LoginActivity instead.
                if (SpUtil.getBoolean("is_login")) {
                    favoriteSave();
                }else {
                    startActivitys(mContext, LoginActivity.class, null);
                }

                break;
            case R.id.ll_comments:
                // Scrolls the page down to the bottom edge of the comment header, bringing the
                // comment list into view.
                binding.sl.scrollTo(0,binding.tvComment.getBottom());
                break;
            case R.id.ll_like:
                if (SpUtil.getBoolean("is_login")) {
                    likeSave();
                }else {
                    startActivitys(mContext, LoginActivity.class, null);
                }

                break;
            case R.id.ll_share:
                ShareUtils.showShare(mContext, finalOkGo,newsData);
                break;
            case R.id.tv_submit:
                if (SpUtil.getBoolean("is_login")) {
                    // A new dialog is made on every tap and stored in dailog so submitComment's
                    // success callback can close this instance.
                    dailog=new KeyMapDailog(this, "我来说两句", new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String inputText) {
                            submitComment(inputText);
                        }
                    });
                    dailog.show(this.getSupportFragmentManager(), "55");
                }else {
                    startActivitys(mContext, LoginActivity.class, null);
                }

                break;
            // The voice button has no action.
            case R.id.tv_voice:
                break;

        }
    }
    /**
     * Builds a share sheet from newsData. The text is the article HTML turned into plain text by
     * ParseHtml, or the app name when the text is empty. The image is the item's small image or a
     * fixed fallback. The title link, URL and site URL all point at the details page for
     * contentId.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(newsData.getTitle());
        // titleUrl跳转链接
        oks.setTitleUrl(Constant.URL.Server.MAIN_URL+"draw/jkx_details.html?infoId="+contentId);
        // text是分享文本
        if (TextUtils.isEmpty(newsData.getText())) {
            oks.setText( this.getString(R.string.app_name));
        }else {
            oks.setText( ParseHtml.convertPText(newsData.getText()));
        }
        // 没有缩略图时使用默认图片
        if (TextUtils.isEmpty(newsData.getSmallImage())) {
            oks.setImageUrl("https://media.example/app_logo/share_logo.png");
        }else {
            oks.setImageUrl(newsData.getSmallImage());
        }

        oks.setUrl(Constant.URL.Server.MAIN_URL+"draw/jkx_details.html?infoId="+contentId);
        // site是分享此内容的网站名称
        oks.setSite(this.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(Constant.URL.Server.MAIN_URL+"draw/jkx_details.html?infoId="+contentId);

        // 启动分享GUI
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.show(this);
    }
    /**
     * Leaves the per-platform share parameters as they were built.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        }
    }
    /**
     * Posts a top-level comment with type "0". On success it closes the dialog and reloads the
     * comment list so the new comment shows. The response code is not checked.
     */
    private void submitComment(String inputText) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("ip", Utils.getIPAddress(mContext));
        hashMap.put("text", inputText);
        hashMap.put("type", "0");

        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, hashMap);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dailog.hideProgressdialog();
                dailog.dismiss();
                getCommentList();
            }


        }, false);
    }

    /**
     * Empty text and parentId are sent as filters; with page 1 and a page size of
     * Integer.MAX_VALUE, one request returns every comment for contentId.
     */
    private void getCommentList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("infoId", contentId);
        hashMap.put("text", "");
        hashMap.put("parentId", "");
        hashMap.put("pageNoNum", pageNoNumComment);
        hashMap.put("pageSizeNum", Integer.MAX_VALUE);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.getCommentList, hashMap);
        finalOkGo.request(okBase, new Callback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean bean) {
                if (bean.getCode() == 1) {
                    commentBean=bean.getList();
                    adapter_comment.setNewData(commentBean);
                }
            }
        }, false);
    }

    /**
     * Posts a reply with parentId set to the tapped comment's id and no type field. Unlike
     * submitComment, success only closes the dialog and does not reload the list.
     */
    private void submitReply(CommentListBean.ListBean item) {
        replyDialog=new KeyMapDailog(this, "说点什么", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("userToken", SpUtil.getString("userToken"));
                hashMap.put("userId", SpUtil.getString("user_id"));
                hashMap.put("infoId", contentId);
                hashMap.put("ip", Utils.getIPAddress(mContext));
                hashMap.put("text", inputText);
                hashMap.put("parentId", item.getId());
                OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, hashMap);
                finalOkGo.request(okBase, new Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        replyDialog.hideProgressdialog();
                        replyDialog.dismiss();
                    }


                }, false);
            }
        });
        replyDialog.show(this.getSupportFragmentManager(), "444");
    }

    private void shareSave() {
        showShare();
    }

    /**
     * Sends oper "N" when the item is already a favorite and "Y" otherwise. On code 1 the flag
     * flips, and a toast appears only when the item was just added.
     */
    private void favoriteSave() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("ip", Utils.getIPAddress(mContext));
        if (isCollection){
            hashMap.put("oper", "N");
        }else {
            hashMap.put("oper", "Y");
        }
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.FAVORITE, hashMap);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode()==1){
                    isCollection =!isCollection;
                    if (isCollection){
                        FToast.show(mContext,"收藏成功");
                        binding.ivCollection.setImageResource(R.mipmap.icon_collection_yes);
                    }else {
                        binding.ivCollection.setImageResource(R.mipmap.collection);
                    }
                }

            }
        }, false);
    }

    /**
     * The like count changes locally, not from the server. For example, with diggs at 10 and not
     * liked, success shows "点赞  11" and stores 11; unliking afterwards shows 10 and stores 10.
     */
    private void likeSave() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", SpUtil.getString("userToken"));
        hashMap.put("userId", SpUtil.getString("user_id"));
        hashMap.put("infoId", contentId);
        hashMap.put("ip", Utils.getIPAddress(mContext));
        if (isLike){
            hashMap.put("oper", "N");
        }else {
            hashMap.put("oper", "Y");
        }
        OkBase okBase = OkBaseUtil.getOkBase("post", Constant.URL.Api.praiseSave, hashMap);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode()==1){
                    isLike =!isLike;
                    if (isLike){
                        binding.ivLike.setImageResource(R.mipmap.new_icon_good);
                        binding.tvZanNum.setText("点赞  "+(newsData.getDiggs()+1));
                        newsData.setDiggs(newsData.getDiggs()+1);
                    }else {
                        binding.ivLike.setImageResource(R.mipmap.new_icon_good_un);
                        binding.tvZanNum.setText("点赞  "+(newsData.getDiggs()-1));
                        newsData.setDiggs(newsData.getDiggs()-1);
                    }
                }

            }
        }, false);
    }
    private void initDate(NewsDetail.NewsData data) {
        // Appending "" turns the numeric id into the string sent as infoId; an id of 42 becomes
        // "42".
        contentId=data.getId()+"";
        newsData = data;
        binding.tvDetailTitle.setText(data.getTitle());
        binding.tvSource.setText(data.getSource());
        binding.tvDate.setText(data.getPublishDate());
        binding.tvLookNum.setText("阅读  "+data.getViews());
        binding.tvZanNum.setText("点赞  "+data.getDiggs());
        // The client is set before loading so its onPageFinished script injections run for this
        // content. The base URL makes relative paths such as fonts/hwzs.ttf resolve against
        // assets.
        binding.web.setWebViewClient(new MyWebViewClient());
        binding.web.loadDataWithBaseURL("file:///android_asset/", getNewContent(data.getText()), "text/html", "utf-8", null);
        binding.web.setWebChromeClient(new WebViewActivity.Html5WebChromeClient());
        // Gets the image URLs from the raw HTML and registers the object as imagelistner, the name
        // the injected click script calls openImage on. The position it passes is each image's
        // index in document order.
        binding.web.addJavascriptInterface(new JavascriptInter(mContext, UserUtil.returnImageUrlsFromHtml(data.getText())), "imagelistner");
        // Downloads are not handled in the WebView; the URL is handed to any activity that can
        // view it.
        binding.web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // Applies the stored text size preference; an unrecognized value becomes LARGER and is
        // saved.
        setTextSize(SpUtil.getString("text_size_new"), binding.web.getSettings());
        html=data.getText();
        binding.title.tvTitle.setText("文章详情");
        // These requests run only after contentId has been set above, since each of them sends it.
        getCommentList();
        getRelatedData();
        if (SpUtil.getBoolean("is_login")){
            getIsLike();
        }
        playVideo(data.getVideoUrl(),data.getSmallImage());
    }
    /**
     * Releasing first stops any earlier playback before the new URL is set. A standard controller
     * with its default components is attached, and playback starts at once.
     */
    private void playVideo(String mUrl, String mImageUrl) {
        TextUtils.isEmpty(mImageUrl);
        binding.video.release();
        binding.video.setUrl(mUrl);
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent("", false);
        binding.video.setVideoController(controller);
        binding.video.start();
    }
    @Override
    public void onDestroy() {
        // The WebView is emptied, its history cleared and it is removed from its parent before
        // destroy, so it is detached while torn down. The player is released before the superclass
        // call.
        if (binding.web != null) {
            binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.web.clearHistory();
            ((ViewGroup) binding.web.getParent()).removeView(binding.web);
            binding.web.destroy();
        }
        binding.video.release();
        super.onDestroy();
    }
    private void getData() {
        // The only read of the intent extra; every later call uses the id returned in the detail.
        String newsId = getIntent().getStringExtra("infoId");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("infoId", newsId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, hashMap);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail bean) {
                // On a non-1 code the server message is shown and no other data loads, since
                // contentId stays unset.
                if (bean.getCode() == 1) {
                    initDate(bean.getData());
                }else {
                    FToast.show(mContext,bean.getMsg());
                }
            }
        }, true);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Video is paused when the activity leaves the foreground; onResume does not restart it.
        binding.video.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar placeholder view shows only in portrait, so landscape content can use
        // that space.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewStatusBarPlace.setVisibility(View.VISIBLE);
        } else {
            mViewStatusBarPlace.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // In full screen, back first leaves full screen through the player; otherwise it closes
        // the activity.
        if (binding.video.isFullScreen()) {
            binding.video.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img, then
     * returns the serialized document. For example, <img src="a"> comes back as <img src="a"
     * width="100%" height="auto"> inside generated html, head and body tags. On any exception the
     * input is returned unchanged.
     */
    public  static String getNewContent(String htmltext){

        try {
            Document doc= Jsoup.parse(htmltext);
            Elements elements=doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width","100%").attr("height","auto");
            }

            return doc.toString();
        } catch (Exception e) {

            return htmltext;
        }

    }

    /**
     * Runs in the loaded page: numbers each img by document order and makes a tap call
     * window.imagelistner.openImage with that index.
     */
    private void addImageClickListner() {
        binding.web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "objs[i].pos = i;" + "    objs[i].onclick=function()  " +
                "    {  " + "          window.imagelistner.openImage(this.pos);" +
                "      }  " + "}" + "})()");
    }
    /**
     * Maps the four stored labels to WebView text sizes. Any other string falls to LARGER, and "大"
     * is saved so the next call hits its case.
     */
    private void setTextSize(String text_size, WebSettings settings) {

        switch (text_size) {
            case "标准":            // 标准
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case "大":        // 大号字体
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case "小":           // 小号字体
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case "特大":          // 特大号字体
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                settings.setTextSize(WebSettings.TextSize.LARGER);
                SpUtil.put("text_size_new","大");
                break;

        }
    }
    /**
     * Sets inline max-width 100% and auto height on each image, so images wider than the screen
     * shrink to fit it.
     */
    private void imgReset() {
        binding.web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "   img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Only forwards progress updates to the base client.
     */
    static class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled before the scripts below are injected; onPageStarted enables
            // it too.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
            imgReset();
            // UNSPECIFIED specs with size 0 let the WebView measure itself at its full content
            // size.
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            // Adds a style element to head that declares MyCustomFont from fonts/hwzs.ttf and
            // forces it on every element; the body's fontFamily is also set directly.
            view.loadUrl("javascript:" +
                    "!function()" +
                    "{s=document.createElement('style');s.innerHTML=\"@font-face{font-family:MyCustomFont;src:url('fonts/hwzs.ttf');}*{font-family:MyCustomFont !important;}\";document.getElementsByTagName('head')[0].appendChild(s);document.getElementsByTagName('body')[0].style.fontFamily = \"MyCustomFont\";}()");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Starts from the default response and logs every requested URL. Any URL containing
            // hwzs.ttf is answered with the bundled font asset as a TTF stream. If the asset fails
            // to open, the default response is returned.
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
            Log.i("webview", "load intercept request:" + url);
            // 自定义字体从assets中读取
            if(url != null && url.contains("hwzs.ttf")){
                try {
                    webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open("fonts/hwzs.ttf"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return webResourceResponse;
        }
    }
}

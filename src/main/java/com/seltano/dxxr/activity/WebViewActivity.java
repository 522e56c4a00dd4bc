/*
 * Shows one article chosen by the intent extra "infoId". getData fetches its detail, and initDate
 * fills the header, renders the HTML body in a WebView and then starts the comment,
 * related-article and, for signed-in users, like/favourite status requests, all keyed by the
 * article's id in contentId. newsData and contentId stay null until that detail arrives. Until
 * then share and read-aloud do nothing, and comment, like and favourite do nothing for a signed-in
 * user. Like and favourite share one toggle method and the flags isLike and isCollection, which
 * showMarks draws as icons. Comments and replies are typed into a KeyMapDailog, and the comment
 * list reloads after each post.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.seltano.dxxr.R;
import com.seltano.dxxr.Speech.SpeechUntil;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.CommentListBean;
import com.seltano.dxxr.bean.LikeBean;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.bean.RelatedNewBean;
import com.seltano.dxxr.databinding.ActivityWebViewBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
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

/**
 * 文章详情 of an ordinary article ("infoId"): its text in a WebView (photos open full screen),
 * read-aloud, related articles, comments and replies, like, favourite and share. The album
 * version with a photo pager is PhotoWebViewActivity.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWebViewBinding binding;
    /**
     * Article id as a string, set in initDate from the detail reply; null until then, and the key
     * for every follow-up request.
     */
    private String contentId;
    /**
     * The loaded detail, used for sharing and read-aloud; null until getData succeeds.
     */
    private NewsDetail.NewsData newsData;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter_content;
    private BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> adapter_comment;
    private List<NewBean> contentBean = new ArrayList<>();
    private List<CommentListBean.ListBean> commentBean = new ArrayList<>();
    /**
     * The open comment box, kept so the post callback can hide its progress and close it.
     */
    private KeyMapDailog dailog;
    /**
     * Server-reported state for the signed-in user, loaded by getIsLike and flipped by toggle on
     * success; both are false until then.
     */
    private boolean isLike = false;
    private boolean isCollection = false;
    private SpeechUntil speak;
    /**
     * Whether the voice button last started reading; each tap flips it.
     */
    private boolean is_speak = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.title.llMore.setVisibility(View.GONE);
        binding.title.tvTitle.setText("文章详情");
        binding.title.llBack.setOnClickListener(this);
        binding.llComments.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        binding.llLike.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvVoice.setOnClickListener(this);
        // Every synthesizer callback is empty, so the button label changes only in onClick.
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
        initAdapter();
        getData();
    }

    private void initAdapter() {
        // Related articles reuse the shared article adapter; the helper's return value replaces
        // the null field.
        adapter_content = UserUtil.baseNewAdapter(adapter_content, contentBean);
        binding.rvRelated.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvRelated.setAdapter(adapter_content);
        adapter_comment = new BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder>(R.layout.item_comment_item, commentBean) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getRealName());
                helper.setText(R.id.tv_content, item.getText());
                helper.setText(R.id.tv_date, item.getCreationDate());
                GlideUtil.loadCirclePic(mContext, item.getAvatar(), R.mipmap.icon_round, helper.getView(R.id.iv_headSrc));
                // Reply button: a signed-in user gets the reply box with this comment's id as
                // parent; anyone else goes to login.
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SpUtil.getBoolean("is_login")) {
                            comment("说点什么", item.getId() + "");
                        } else {
                            startActivitys(mContext, LoginActivity.class, null);
                        }
                    }
                });
            }
        };
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvComment.setAdapter(adapter_comment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_comments:
                // Scrolls the outer scroll view to the bottom edge of the comment heading, as
                // measured in that heading's parent, bringing the comment list into view.
                binding.sl.scrollTo(0, binding.tvComment.getBottom());
                break;
            case R.id.ll_share:
                if (newsData != null) {
                    ShareUtils.showShare(mContext, finalOkGo, newsData);
                }
                break;
            case R.id.tv_voice:
                if (newsData == null) {
                    return;
                }
                if (!is_speak) {
                    // Reads the title, a full stop, and the body text that ParseHtml takes out of
                    // its HTML.
                    speak.speakText(newsData.getTitle() + "。" + ParseHtml.convertPText(newsData.getText()));
                    binding.tvVoice.setText("播放中...");
                } else {
                    speak.cleanSpeech();
                    binding.tvVoice.setText("语音播放");
                }
                // Flipped after either branch, so the next tap does the opposite.
                is_speak = !is_speak;
                break;
            default:
                // Commenting, liking and favouring need a signed-in user and a loaded article.
                if (!SpUtil.getBoolean("is_login")) {
                    startActivitys(mContext, LoginActivity.class, null);
                } else if (contentId == null) {
                    return;
                } else if (v.getId() == R.id.tv_submit) {
                    comment("我来说两句", null);
                } else if (v.getId() == R.id.ll_like) {
                    // The boolean tells toggle which flag to read for the request and flip on
                    // success: false for like, true for favourite.
                    toggle(Constant.URL.Api.praiseSave, false);
                } else if (v.getId() == R.id.ll_collection) {
                    toggle(Constant.URL.Api.FAVORITE, true);
                }
                break;
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The id comes straight from the intent here; the later requests use the id from the reply
        // instead.
        map.put("infoId", getIntent().getStringExtra("infoId"));
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map), new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail bean) {
                // An error code only shows the message, and the screen stays without content
                // because initDate never runs.
                if (bean.getCode() == 1) {
                    initDate(bean.getData());
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, true);
    }

    private void initDate(NewsDetail.NewsData data) {
        newsData = data;
        // Stored as a string so that the follow-up request maps and the null check in onClick all
        // use one form.
        contentId = data.getId() + "";
        binding.tvDetailTitle.setText(data.getTitle());
        binding.tvSource.setText(data.getSource());
        binding.tvDate.setText(data.getPublishDate());
        WebSettings settings = binding.web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Maps the user's stored text size to a WebView size; any other value keeps the WebView's
        // default size.
        switch (SpUtil.getString("text_size_new")) {
            case "特大":
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            case "大":
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case "小":
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
        }
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each picture opens the full-screen viewer at its place; pictures fit the width;
                // the text takes the app's font.
                view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<objs.length;i++){objs[i].pos=i;objs[i].style.maxWidth='100%';objs[i].style.height='auto';"
                        + "objs[i].onclick=function(){window.imagelistner.openImage(this.pos);}}"
                        + "var s=document.createElement('style');s.innerHTML=\"@font-face{font-family:MyCustomFont;src:url('fonts/hwzs.ttf');}*{font-family:MyCustomFont !important;}\";"
                        + "document.getElementsByTagName('head')[0].appendChild(s);})()");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Serves the font file the injected style asks for from the app's assets, matching
                // its name anywhere in the URL; if the asset read fails, loading falls back to the
                // default handling.
                if (url != null && url.contains("hwzs.ttf")) {
                    try {
                        return new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open("fonts/hwzs.ttf"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        // The nested chrome client defined at the end of this class.
        binding.web.setWebChromeClient(new Html5WebChromeClient());
        // Registers the object the injected script calls as window.imagelistner. It is given the
        // image URLs that UserUtil pulls from the same HTML, and the script passes each image's
        // position in the page.
        binding.web.addJavascriptInterface(new JavascriptInter(mContext, UserUtil.returnImageUrlsFromHtml(data.getText())), "imagelistner");
        binding.web.loadDataWithBaseURL("file:///android_asset/", PhotoWebViewActivity.getNewContent(data.getText()), "text/html", "utf-8", null);
        // These requests start only here because they need contentId from the reply.
        getCommentList();
        getRelatedData();
        // Guests keep the unmarked icons, since both flags stay false.
        if (SpUtil.getBoolean("is_login")) {
            getIsLike();
        }
    }

    private void getIsLike() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", SpUtil.getString("user_id"));
        map.put("infoId", contentId);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.TO_OPER, map), new Callback<LikeBean>() {
            @Override
            public void onSuccess(LikeBean bean) {
                if (bean.getCode() == 1) {
                    isCollection = bean.getData().getIsFavorite();
                    isLike = bean.getData().getIsPraise();
                    showMarks();
                }
            }
        }, false);
    }

    private void showMarks() {
        // Filled icon when the flag is set, outline icon when it is not.
        binding.ivCollection.setImageResource(isCollection ? R.mipmap.new_icon_collect : R.mipmap.new_icon_coll_un);
        binding.ivLike.setImageResource(isLike ? R.mipmap.new_icon_good : R.mipmap.new_icon_good_un);
    }

    // Sends the opposite of the current state ("Y" to add, "N" to take back); the state flips on success.
    private void toggle(String url, final boolean favourite) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", SpUtil.getString("user_id"));
        map.put("infoId", contentId);
        map.put("ip", Utils.getIPAddress(mContext));
        // Example: with isLike false the like request sends "Y"; after a code-1 reply isLike
        // becomes true, and the next tap sends "N".
        map.put("oper", (favourite ? isCollection : isLike) ? "N" : "Y");
        finalOkGo.request(OkBaseUtil.getOkBase("post", url, map), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    if (favourite) {
                        isCollection = !isCollection;
                        // Only adding shows a toast; taking back just changes the icon.
                        if (isCollection) {
                            FToast.show(mContext, "收藏成功");
                        }
                    } else {
                        isLike = !isLike;
                        if (isLike) {
                            FToast.show(mContext, "点赞成功");
                        }
                    }
                    showMarks();
                } else {
                    FToast.show(mContext, bean.getMsg());
                }
            }
        }, false);
    }

    private void getRelatedData() {
        HashMap<String, Object> map = new HashMap<>();
        // Only the first ten related articles are fetched; this list has no load-more.
        map.put("pageNoNum", 1);
        map.put("pageSizeNum", 10);
        map.put("infoId", contentId);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.correlationList, map), new Callback<RelatedNewBean>() {
            @Override
            public void onSuccess(RelatedNewBean bean) {
                if (bean.getCode() == 1) {
                    contentBean = bean.getList();
                    adapter_content.setNewData(contentBean);
                }
            }
        }, false);
    }

    private void getCommentList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoId", contentId);
        map.put("text", "");
        map.put("parentId", "");
        map.put("pageNoNum", 1);
        // Integer.MAX_VALUE as the page size asks for every comment in one page; text and parentId
        // are sent as empty values.
        map.put("pageSizeNum", Integer.MAX_VALUE);
        finalOkGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.getCommentList, map), new Callback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean bean) {
                if (bean.getCode() == 1) {
                    // Replaces the whole list, which is how a newly posted comment appears.
                    commentBean = bean.getList();
                    adapter_comment.setNewData(commentBean);
                }
            }
        }, false);
    }

    // A comment on the article (parentId null) or a reply to the comment parentId.
    private void comment(String hint, final String parentId) {
        // A new dialog is made on each call; the post callback closes whichever dialog the field
        // holds.
        dailog = new KeyMapDailog(this, hint, new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String text) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", SpUtil.getString("user_id"));
                map.put("infoId", contentId);
                map.put("ip", Utils.getIPAddress(mContext));
                map.put("text", text);
                // A top-level comment sends type "0" and no parentId; a reply sends parentId and
                // no type.
                if (parentId == null) {
                    map.put("type", "0");
                } else {
                    map.put("parentId", parentId);
                }
                finalOkGo.request(OkBaseUtil.getOkBase("post", Constant.URL.Api.submitComment, map), new Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Runs for any reply code: the dialog closes, the server's message shows,
                        // and the list reloads.
                        dailog.hideProgressdialog();
                        dailog.dismiss();
                        FToast.show(mContext, bean.getMsg());
                        getCommentList();
                    }
                }, false);
            }
        });
        dailog.show(getSupportFragmentManager(), "comment");
    }

    @Override
    protected void onDestroy() {
        // The page is blanked, its history cleared and the view removed from its parent before
        // destroy, because a WebView should be detached from the view tree before it is destroyed.
        binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.web.clearHistory();
        ((ViewGroup) binding.web.getParent()).removeView(binding.web);
        binding.web.destroy();
        // Stops any reading still running when the screen closes.
        speak.cleanSpeech();
        super.onDestroy();
    }

    /**
     * The chrome client the article screens give their WebViews (full-screen video and the rest of
     * Html5WebView's handling).
     */
    public static class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {

        /**
         * Only passes through to the base class.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}

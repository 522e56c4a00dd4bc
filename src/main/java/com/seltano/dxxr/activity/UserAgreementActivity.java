/*
 * Shows a document page whose content is stored on the server as an article, chosen by the "type"
 * extra. getData asks the article list for one item with that number, and getDetailData then
 * fetches that article's title and HTML body and renders the body in the WebView. After each page
 * load, MyWebViewClient injects a style rule that points a custom font at 'fonts/hwzs.ttf', and it
 * answers the WebView's request for that file from the app's assets. onDestroy empties and
 * detaches the WebView before destroying it.
 */
package com.seltano.dxxr.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.databinding.ActivityUserAgreementBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.io.IOException;
import java.util.HashMap;

public class UserAgreementActivity extends BaseActivity{
    private ActivityUserAgreementBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_agreement);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        // The title text is set only after the detail request succeeds; until then it keeps the
        // layout's text.
        getData();
        intiClick();
    }

    private void intiClick() {
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        String  type = getIntent().getStringExtra("type");
        HashMap<String, Object> map = new HashMap<>();
        // The type extra is sent as the article number, and a page size of 1 means only the first
        // match is fetched.
        map.put("number",type);
        map.put("pageNoNum", 1);
        map.put("pageSizeNum", 1);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);

        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData newData) {
                if (newData.getCode() == 1) {
                    // An empty list ends the chain: no detail request is made and the WebView
                    // stays blank.
                    if (newData.getList().size() > 0){
                        NewBean bean = newData.getList().get(0);
                        // The numeric id is turned into a string to become the infoId parameter.
                        getDetailData(bean.getId() + "");
                    }
                } else {
                    FToast.show(mContext, newData.getMsg());
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
            }
        }, false);
    }

    private void getDetailData(String infoId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoId",infoId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail newsDetail) {
                if (newsDetail.getCode() == 1) {
                    binding.llTitle.tvTitle.setText(newsDetail.getData().getTitle());
                    // The client is set before loading, so its font injection and font
                    // interception apply to this content.
                    binding.web.setWebViewClient(new MyWebViewClient());
                    binding.web.loadDataWithBaseURL("", newsDetail.getData().getText(), "text/html", "utf-8", null);
                    binding.web.setWebChromeClient(new WebViewActivity.Html5WebChromeClient());

                } else {
                    FToast.show(mContext, newsDetail.getMsg());
                }
            }
        }, true);
    }
    @Override
    public void onDestroy() {
        if (binding.web != null) {
            // Loading empty content and clearing history first stops the page; the view is removed
            // from its parent before destroy, because a WebView is meant to be destroyed only
            // after it leaves the view hierarchy.
            binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.web.clearHistory();

            ((ViewGroup) binding.web.getParent()).removeView(binding.web);
            binding.web.destroy();
        }
        super.onDestroy();
    }
    /**
     * 网页需要自己处理的事件的监听器
     *
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // default handling cancels the load on certificate errors
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onPageFinished( WebView view, String url) {
            // JavaScript is switched on here and in onPageStarted because the font injection below
            // runs as a javascript: URL.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Measuring with unspecified width and height lets the view size itself to the loaded
            // content.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            // inject the bundled font into the page
            String script="javascript:" +
                    "!function(){" +
                    "s=document.createElement('style');" +
                    "s.innerHTML=\"@font-face{font-family:MyCustomFont;src:url('fonts/hwzs.ttf');}*{font-family:MyCustomFont !important;}\";" +
                    "document.getElementsByTagName('head')[0].appendChild(s);" +
                    "document.getElementsByTagName('body')[0].style.fontFamily = \"MyCustomFont\";" +
                    "}()";
            // The script adds an @font-face rule for MyCustomFont with the relative source
            // 'fonts/hwzs.ttf', forces that font on every element and on body; the page's fetch of
            // that file is then answered by shouldInterceptRequest.
            view.loadUrl(script);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, s, bitmap);
        }


        @Override
        public void onReceivedError(WebView view,int errorCode,String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Starts from the default response and replaces it only for URLs containing hwzs.ttf,
            // matched by substring rather than by full path; if the asset can't be opened, the
            // default response is returned instead.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            Log.i("webview",  "load intercept request:" + url);
            if (url != null) {
                if (url.contains("hwzs.ttf")) {
                    try {
                        // The opened asset stream is handed to the WebView, which reads it to
                        // answer the font request.
                        response = new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open("fonts/hwzs.ttf"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return response;
        }
    }
}

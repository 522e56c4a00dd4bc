/*
 * Shows the about page with two chained requests: a one-item article list from node "641", then
 * that article's detail, whose HTML is rendered in the layout's WebView. The first list item's id
 * feeds the detail call. The page stays blank if the list is empty or either reply carries a code
 * other than 1; in that case the server message is toasted. MyWebViewClient switches JavaScript on
 * during page loads, and onDestroy tears the WebView down before the activity goes.
 */
package com.seltano.dxxr.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewBean;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.databinding.ActivityAboutBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.JavascriptInter;
import com.seltano.dxxr.util.UserUtil;

import java.util.HashMap;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before getData runs, because both network callbacks write into
        // binding fields such as the WebView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("关于我们");
        getData();
        intiClick();

    }

    private void intiClick(){
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nodeId", "641");
        // Page 1 with a page size of 1 asks for a single entry, and only element 0 of the reply is
        // used below.
        params.put("pageNoNum", 1);
        params.put("pageSizeNum", 1);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, params);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData base) {
                if (base.getCode() == 1) {
                    // An empty list ends the chain silently, with no detail request and no toast.
                    if (base.getList().size() > 0) {
                        NewBean bean =  base.getList().get(0);
                        // The numeric id is turned into a string because infoId is sent as text.
                        getDetailData(bean.getId() + "");
                    }
                } else {
                    FToast.show(mContext, base.getMsg());
                }
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                super.onFailed(errorInfo);
            }
        }, false);
    }

    private void getDetailData(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("infoId", id);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, params);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail base) {
                if (base.getCode() == 1) {
                    // The client is installed before loading, so its SSL and page callbacks apply
                    // to this load. The HTML string itself is the content, with an empty base URL.
                    binding.web.setWebViewClient(new MyWebViewClient());
                    binding.web.loadDataWithBaseURL("", base.getData().getText(), "text/html", "utf-8", null);
                    binding.web.setWebChromeClient(new WebViewActivity.Html5WebChromeClient());
                    // Image URLs pulled from the same HTML are handed to JavascriptInter, which is
                    // exposed to page script under the name "imagelistner".
                    binding.web.addJavascriptInterface(new JavascriptInter(mContext, UserUtil.returnImageUrlsFromHtml(base.getData().getText())), "imagelistner");
                } else {
                    FToast.show(mContext, base.getMsg());
                }
            }
        },true);
    }

    /**
     * On any SSL error the load is cancelled instead of continued. JavaScript is enabled in both
     * the start and finish callbacks. After a page finishes, the view is re-measured with
     * unspecified specs so it can report the content's natural size.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down order is: blank the content, clear history, detach from the parent layout,
        // then destroy, all before super.onDestroy. A WebView should be out of the view hierarchy
        // before destroy is called.
        if (binding.web != null) {
            binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.web.clearHistory();
            ((ViewGroup) binding.web.getParent()).removeView(binding.web);
            binding.web.destroy();
        }
        super.onDestroy();
    }

}

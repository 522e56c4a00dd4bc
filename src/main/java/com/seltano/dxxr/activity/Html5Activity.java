/*
 * Hosts a web page in a WebView built in code, with a title bar, a share button and a
 * load-progress bar. getParameter reads url, title, imgUrl, id and type from the extras before the
 * views are set up. Those values feed the page load, the title text and the share dialog. After
 * the load starts, one statistics request is sent: type "2" calls the paper-detail endpoint, and
 * any other type calls the article-detail endpoint. Both only log or toast the reply. onDestroy
 * blanks, detaches and destroys the WebView.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FLog;
import com.seltano.dxxr.util.FToast;
import com.seltano.dxxr.util.ShareUtils;
import com.seltano.dxxr.view.Html5WebView;

import java.util.HashMap;

public class Html5Activity extends BaseActivity {

    private Html5WebView mWebView;
    private FrameLayout mLayout;
    private SeekBar mSeekBar;
    /**
     * These defaults last only when the intent has no extras. With extras, a missing key gives
     * null from Bundle.getString.
     */
    private String mUrl = "";
    private LinearLayout ll_back, ll_share;
    private TextView tv_title;
    private String title = "title";
    private String imgUrl = "";

    private String Id;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        // Must run before loadUrl, setText and the share listener, since they all read the fields
        // it sets.
        getParameter();
        mLayout = findViewById(R.id.web_layout);
        mSeekBar = findViewById(R.id.web_sbr);
        ll_back = findViewById(R.id.ll_back);
        ll_share = findViewById(R.id.ll_share);
        tv_title = findViewById(R.id.tv_title);

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is added to the FrameLayout here, and onDestroy relies on that parent to
        // remove it.
        mWebView = new Html5WebView(this);
        mWebView.setLayoutParams(webParams);
        mLayout.addView(mWebView);
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        mWebView.loadUrl(mUrl);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_title.setText(title);

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog receives the same title, URL, image, id and type that came in
                // with the intent.
                ShareUtils.showH5Share(mContext, finalOkGo, title, mUrl, imgUrl, Id, type);
            }
        });

        // Written as "2".equals(type), so a null type falls through to getData.
        if ("2".equals(type)) {
            watchlogSavee();
        } else {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads empty content and clears history, then removes the view from its parent before
            // destroy. The field is nulled so it is not used again.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * With no extras, every field keeps its default, and loadUrl receives the empty mUrl.
     */
    public void getParameter() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString("url");
            title = bundle.getString("title");
            imgUrl = bundle.getString("imgUrl");
            Id = bundle.getString("id");
            type = bundle.getString("type");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView's own history first. If the previous entry has the same URL
        // (read before going back, since goBack finishes later), it steps back again so a single
        // press visibly changes the page. The activity finishes only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            String url = mWebView.getUrl().toString();
            WebBackForwardList history = mWebView.copyBackForwardList();
            mWebView.goBack();
            // canGoBack being true guarantees that currentIndex - 1 is a valid entry in the copied
            // list.
            if (history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl().equals(url)) {
                mWebView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            FLog.d("newProgress===" + newProgress);
            // Below 100 the bar follows the progress. At 100 it is hidden, and nothing here shows
            // it again for later page loads.
            if (newProgress < 100) {
                mSeekBar.setProgress(newProgress);
            } else {
                mSeekBar.setVisibility(View.GONE);
            }
        }
    }

    public void watchlogSavee() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagerId", Id);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.paperDetail, map);
        // Uses a FinalOkGo made just for this call, not the inherited finalOkGo that getData uses.
        FinalOkGo finalOkGo = new FinalOkGo(this);
        finalOkGo.request(okBase, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                FLog.d("报纸时长量统计******************" + baseBean.getMsg());
            }
        }, false);
    }

    private void getData() {
        // Reads the same "id" extra that getParameter stored in Id.
        String id = getIntent().getStringExtra("id");
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoId", id);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail res) {
                if (res.getCode() == 1) {
                    FLog.d("URL新闻量统计******************" + res.getMsg());
                } else {
                    FToast.show(mContext, res.getMsg());
                }
            }
        }, true);
    }
}

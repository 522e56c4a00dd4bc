/*
 * Opens the online shop as a web page. A request for the entry numbered "DS" returns a name, used
 * as the title, and a link, which is loaded in the WebView. JavaScript and DOM storage are on so
 * the shop page can run, and the chrome client is the one WebViewActivity defines. The back key
 * steps back through the WebView's history before it leaves the screen. onDestroy empties the
 * WebView and detaches it before destroying it.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.AdInfoBean;
import com.seltano.dxxr.databinding.ActivityWebshopBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.HashMap;

/**
 * 电商: the online shop, a web page whose address the backend gives as the link of the place "DS"
 * (the home grid entry that opens this screen). Back steps through the shop's pages first.
 */
public class WebshopActivity extends BaseActivity {
    private ActivityWebshopBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webshop);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.web.setWebViewClient(new WebViewClient());
        binding.web.setWebChromeClient(new WebViewActivity.Html5WebChromeClient());
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", "DS");
        finalOkGo.request(OkBaseUtil.getOkBase2("get", Constant.URL.Api.info, map), new Callback<AdInfoBean>() {
            @Override
            public void onSuccess(AdInfoBean bean) {
                // Only the first entry is used. Code 1 with a missing or empty list shows a notice
                // that the shop is not open, and any other code shows the server's message.
                if (bean.getCode() == 1 && bean.getList() != null && !bean.getList().isEmpty()) {
                    binding.llTitle.tvTitle.setText(bean.getList().get(0).getName());
                    binding.web.loadUrl(bean.getList().get(0).getLink());
                } else {
                    FToast.show(mContext, bean.getCode() == 1 ? "商城暂未开放" : bean.getMsg());
                }
            }
        }, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history to return to; otherwise the activity
        // handles it and closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.web.canGoBack()) {
            binding.web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Same teardown order as in WebViewActivity: the view is blanked, cleared and detached
        // before destroy.
        binding.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.web.clearHistory();
        ((ViewGroup) binding.web.getParent()).removeView(binding.web);
        binding.web.destroy();
        super.onDestroy();
    }
}

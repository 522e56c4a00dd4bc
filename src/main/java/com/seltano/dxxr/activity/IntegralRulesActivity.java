/*
 * Finds the integral rules article in two chained requests and shows its HTML body. getData asks
 * the article list for the first entry numbered APP_INTEGRAL_RULES. Only when that list is
 * non-empty does it pass the entry's id to getDetailData, which loads the article and writes its
 * text into the WebView. If the list comes back empty, nothing more is requested and the page
 * stays blank.
 */
package com.seltano.dxxr.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.seltano.dxxr.R;
import com.seltano.dxxr.base.BaseActivity;
import com.seltano.dxxr.bean.NewData;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.databinding.ActivityIntegralRulesBinding;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.FToast;

import java.util.HashMap;

/**
 * 积分规则: the article numbered APP_INTEGRAL_RULES, found and shown the way UserAgreementActivity
 * shows the agreements.
 */
public class IntegralRulesActivity extends BaseActivity {
    private ActivityIntegralRulesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_integral_rules);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white));
        binding.llTitle.tvTitle.setText("积分规则");
        binding.llTitle.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", "APP_INTEGRAL_RULES");
        // Page 1 with size 1, because only the first matching article is needed to get its id.
        map.put("pageNoNum", 1);
        map.put("pageSizeNum", 1);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_LIST, map);
        finalOkGo.request(okBase, new Callback<NewData>() {
            @Override
            public void onSuccess(NewData newData) {
                if (newData.getCode() == 1) {
                    if (newData.getList().size() > 0) {
                        // The numeric id is passed on as a string; for example 42 becomes "42".
                        getDetailData(newData.getList().get(0).getId() + "");
                    }
                } else {
                    FToast.show(mContext, newData.getMsg());
                }
            }
        }, false);
    }

    private void getDetailData(String infoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoId", infoId);
        OkBase okBase = OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map);
        finalOkGo.request(okBase, new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail newsDetail) {
                if (newsDetail.getCode() == 1) {
                    // The article text is loaded as HTML with an empty base URL and UTF-8
                    // encoding.
                    binding.web.loadDataWithBaseURL("", newsDetail.getData().getText(), "text/html", "utf-8", null);
                } else {
                    FToast.show(mContext, newsDetail.getMsg());
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) binding.web.getParent()).removeView(binding.web);
        // The WebView is detached, then destroyed, before super.onDestroy runs.
        binding.web.destroy();
        super.onDestroy();
    }
}

package com.seltano.dxxr.util;

import android.content.Context;
import android.text.TextUtils;

import com.seltano.dxxr.R;
import com.seltano.dxxr.bean.LiveDetailBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.httpModule.request.FinalOkGo;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The app's shares, each through OnekeyShare: a title, a text (the app name when there is none), an
 * image (the app logo when there is none) and a link used as title, content and site link.
 * Nothing is shared before the screen's data has loaded.
 */
public class ShareUtils {

    private static final String DEFAULT_IMAGE = "https://assets.example/app_logo/share_logo.png";

    /** An article or video: links to its detail page. */
    public static void showShare(Context context, FinalOkGo okGo, NewsDetail.NewsData newsData) {
        if (newsData == null) {
            return;
        }
        String text = TextUtils.isEmpty(newsData.getText()) ? null : ParseHtml.convertPText(newsData.getText());
        share(context, newsData.getTitle(), text, newsData.getSmallImage(),
                Constant.URL.Server.MAIN_URL + "draw/jkx_details.html?infoId=" + newsData.getId());
    }

    /** A web page shown in Html5Activity: links to the page itself. */
    public static void showH5Share(Context context, FinalOkGo okGo, String title, String url, String imgUrl, String id, String type) {
        share(context, title, title, imgUrl, url);
    }

    /** A township or village page. */
    public static void countryDetailShare(Context context, FinalOkGo okGo, String infoId, String name, String imgurl) {
        share(context, name, name, imgurl, Constant.URL.Server.MAIN_URL + "share/country/index.html?id=" + infoId);
    }

    /** A service guide: links to its source page. */
    public static void shareBSZN(Context context, FinalOkGo okGo, String title, String src) {
        share(context, title, title, null, src);
    }

    /** A TV channel. */
    public static void showTVLiveShare(Context context, FinalOkGo okGo, Integer channelId, String title, String icon) {
        share(context, title, title, icon, Constant.URL.Server.MAIN_URL + "share/tvlive/index.html?id=" + channelId);
    }

    /** A live broadcast. */
    public static void showLiveShare(Context context, FinalOkGo okGo, LiveDetailBean bean) {
        if (bean == null) {
            return;
        }
        share(context, bean.getTitle(), bean.getTitle(), bean.getCoverUrl(),
                Constant.URL.Server.MAIN_URL + "share/live/index.html?id=" + bean.getId());
    }

    private static void share(Context context, String title, String text, String image, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(TextUtils.isEmpty(text) ? context.getString(R.string.app_name) : text);
        oks.setImageUrl(TextUtils.isEmpty(image) ? DEFAULT_IMAGE : image);
        oks.setUrl(url);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(context);
    }
}

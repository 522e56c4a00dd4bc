package com.seltano.dxxr.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a WeChat mini program. There is no WeChat SDK here, so it opens WeChat itself, or says that
 * WeChat is not installed.
 */
public class WXLaunchMiniUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** Original id of the local shop mini program (not known here). */
    private static final String SHOP_USER_NAME = "";

    public String appId = "";
    /** Original id of the mini program (gh_...). */
    public String userName = "";
    public String path = "pages/index/index";
    /** "0" release, "1" test, "2" preview. */
    public String miniprogramType = "0";

    private final Context context;

    public WXLaunchMiniUtil(Context context) {
        this.context = context;
    }

    public void sendReq() {
        open(userName, path);
    }

    /** Opens the local shop mini program. */
    public void sendShop() {
        open(SHOP_USER_NAME, "pages/index/index");
    }

    private void open(String program, String page) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            FToast.show(context, "您未安装微信");
            return;
        }
        FLog.d("mini program " + program + " " + page + " type " + miniprogramType);
        context.startActivity(intent);
    }
}

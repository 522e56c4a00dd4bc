// Stand-in for ShareSDK's OnekeyShare (not served by any registry; no QQ/WeChat/Weibo here): show()
// lets the user choose a platform in a dialog and records what was shared there; tests read the
// records through getShared().
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares nothing to any platform. The platform picked in the dialog gets a copy of the set fields,
 * which the callback may change and which is then appended to a static list that lasts for the
 * whole process.
 */
public class OnekeyShare {

    private static final String[] LABELS = {"微信", "QQ", "新浪微博"};
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, "SinaWeibo"};
    private static final List<Platform.ShareParams> SHARED = new ArrayList<>();

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;

    /** Test hook: every share made so far, oldest first. */
    public static List<Platform.ShareParams> getShared() {
        return SHARED;
    }

    /**
     * Has no effect here, unlike OnekeyShare, where it turns off client sign-in.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(ShareSDK.getPlatform(PLATFORMS[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(Platform platform) {
        Platform.ShareParams out = new Platform.ShareParams();
        out.setPlatform(platform.getName());
        out.setTitle(params.getTitle());
        out.setTitleUrl(params.getTitleUrl());
        out.setText(params.getText());
        out.setImageUrl(params.getImageUrl());
        out.setUrl(params.getUrl());
        out.setSite(params.getSite());
        out.setSiteUrl(params.getSiteUrl());
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, out);
        }
        SHARED.add(out);
    }
}

// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback (not served by any registry):
// may change what is shared to a given platform just before it goes out.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

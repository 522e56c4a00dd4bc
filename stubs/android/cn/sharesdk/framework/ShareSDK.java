// Stand-in for ShareSDK (not served by any registry; no QQ/WeChat/Weibo here): hands out platforms.
// Sign-in completes only with the account that the system property "dxxr.sharesdk.account" or
// setAccount(...) names, written "openid:nickname[:gender[:iconUrl]]"; with none it is cancelled.
package cn.sharesdk.framework;

public class ShareSDK {

    private static String account;
    private static boolean enableAuthTag;

    public static void setEnableAuthTag(boolean enable) {
        enableAuthTag = enable;
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Test hook: the account sign-in completes with (null: back to the system property). */
    public static void setAccount(String openidAndNickname) {
        account = openidAndNickname;
    }

    static String getAccount() {
        return account != null ? account : System.getProperty("dxxr.sharesdk.account");
    }
}

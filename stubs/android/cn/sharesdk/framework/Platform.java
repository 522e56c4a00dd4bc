// Stand-in for ShareSDK's Platform (not served by any registry; no QQ/WeChat/Weibo client here):
// showUser signs in with the account ShareSDK names and reports onComplete(ACTION_USER_INFOR) with
// the user in getDb(), or onCancel when no account is named. Callbacks come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Signs a user in without contacting any platform. User data is kept in a static in-memory map
 * keyed by platform name, so every Platform object of one name shares it.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final HashMap<String, PlatformDb> DBS = new HashMap<>();

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        synchronized (DBS) {
            PlatformDb db = DBS.get(name);
            if (db == null) {
                db = new PlatformDb();
                DBS.put(name, db);
            }
            return db;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's own app is installed: never, here. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return getDb().getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        getDb().clear();
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String named = ShareSDK.getAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (named == null || named.trim().isEmpty()) {
                    if (l != null) {
                        l.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                // The split limit of 4 keeps any colons inside the icon field; "42:Ann" gives
                // userID 42, nickname Ann, and an empty gender and icon. The token is a fresh
                // random UUID rather than one a platform issued.
                String[] parts = named.split(":", 4);
                PlatformDb db = getDb();
                db.put("userID", parts[0]);
                db.put("nickname", parts.length > 1 ? parts[1] : "");
                db.put("gender", parts.length > 2 ? parts[2] : "");
                db.put("icon", parts.length > 3 ? parts[3] : "");
                db.put("token", UUID.randomUUID().toString());
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", db.getUserId());
                res.put("nickname", db.getUserName());
                res.put("gender", db.getUserGender());
                res.put("icon", db.getUserIcon());
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }

    /** What is shared to a platform. */
    public static class ShareParams {

        private String platform;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}

package com.seltano.dxxr.httpModule.util;

import android.text.TextUtils;

import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds OkBase requests. To the app's own server getOkBase adds the site id and, when a user is
 * signed in, the stored userToken; getOkBase2 (public content) adds only the site id. A parameter
 * the caller gives itself wins. Addresses of outside services keep their path and query but go to
 * the host the setting "dxxr.outside.url" names (by default the server's own address).
 */
public class OkBaseUtil {

    public static OkBase getOkBase(String method, String url, Map<String, Object> params) {
        if (!url.startsWith(Constant.URL.Server.MAIN_URL)) {
            return new OkBase(method, outside(url), new HashMap<>(params));
        }
        Map<String, Object> all = new HashMap<>();
        all.put("siteId", Constant.siteId);
        String token = SpUtil.getString("userToken");
        if (!TextUtils.isEmpty(token)) {
            all.put("userToken", token);
        }
        all.putAll(params);
        return new OkBase(method, url, all);
    }

    public static OkBase getOkBase2(String method, String url, Map<String, Object> params) {
        Map<String, Object> all = new HashMap<>();
        all.put("siteId", Constant.siteId);
        all.putAll(params);
        return new OkBase(method, url, all);
    }

    // https://host/path?query -> <setting>path?query
    private static String outside(String url) {
        String base = System.getProperty("dxxr.outside.url", Constant.URL.Server.MAIN_URL);
        int start = url.indexOf("://");
        int slash = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = slash < 0 ? "" : url.substring(slash + 1);
        return (base.endsWith("/") ? base : base + "/") + rest;
    }
}

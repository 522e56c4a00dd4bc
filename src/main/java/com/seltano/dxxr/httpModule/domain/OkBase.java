package com.seltano.dxxr.httpModule.domain;

import java.util.Map;

/**
 * One request to send: HTTP method ("get" or "post"), address and form parameters.
 */
public class OkBase {
    private final String method;
    private final String url;
    private final Map<String, Object> params;

    public OkBase(String method, String url, Map<String, Object> params) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}

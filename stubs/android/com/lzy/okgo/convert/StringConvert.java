// Stand-in for OkGo's StringConvert (com.lzy.okgo 2.x, not served by any registry): reads an OkHttp
// response body as a string.
package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringConvert {

    public static StringConvert create() {
        return new StringConvert();
    }

    /** Returns the body text (null when there is no body) and closes the response. */
    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}

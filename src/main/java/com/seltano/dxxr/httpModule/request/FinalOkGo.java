/*
 * Sends an OkBase as a GET with query parameters or as a form POST, parses the JSON reply into the
 * callback's type and delivers the result on the main thread. request builds the call, optionally
 * raises the loading count and enqueues. The reply is parsed on OkHttp's thread. Success and every
 * failure are posted to the main thread, where the loading count drops before the callback runs.
 * The HTTP client and main-thread handler are static and shared by all instances, while the dialog
 * and its count belong to each instance.
 */
package com.seltano.dxxr.httpModule.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.seltano.dxxr.R;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.GsonUtil;
import com.seltano.dxxr.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends OkBase requests with OkHttp, parses the JSON reply into the callback's bean with Gson
 * and calls back on the main thread. With showLoading a LoadingView stays up while any such
 * request of this instance is pending.
 */
public class FinalOkGo {
    /**
     * A single static client, so every instance shares its connections and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Posts results to the main thread, so callbacks can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private LoadingView loadingView;
    /**
     * Number of pending requests sent with showLoading. The dialog is dismissed only when it
     * returns to zero.
     */
    private int loading;

    public FinalOkGo(Context context) {
        this.context = context;
    }

    /**
     * The callback must be a direct subclass of Callback with a concrete type argument, as the
     * fragments' anonymous classes are. Otherwise the cast on the next line fails.
     */
    public <T> void request(OkBase okBase, final Callback<T> callback, final boolean showLoading) {
        // Reads T from the subclass declaration. For new Callback<ColumnBean>() {...}, this yields
        // ColumnBean, which Gson later parses into.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Built before showLoading, so a malformed URL throws here without raising the loading
        // count.
        Request request = buildRequest(okBase);
        if (showLoading) {
            showLoading();
        }
        // enqueue runs the callbacks below on an OkHttp thread, not on the main thread.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, and String.valueOf then gives the text "null" rather
                // than a null message.
                fail(callback, new ErrorInfo(-1, String.valueOf(e.getMessage())), showLoading);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply is reported with its status code and reason, and its body is
                    // not parsed.
                    if (!response.isSuccessful()) {
                        fail(callback, new ErrorInfo(response.code(), response.message()), showLoading);
                        return;
                    }
                    // Reads the whole body and parses it on the background thread, so the main
                    // thread gets a finished bean.
                    final T bean = GsonUtil.stringToObject(response.body().string(), type);
                    // A parse result of null is treated as a failure, so onSuccess never receives
                    // null.
                    if (bean == null) {
                        fail(callback, new ErrorInfo(-1, "empty reply"), showLoading);
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog count drops before onSuccess, so a follow-up request the
                            // callback sends with loading gets its own count.
                            if (showLoading) {
                                hideLoading();
                            }
                            callback.onSuccess(bean);
                        }
                    });
                } catch (Exception e) {
                    // Body read or parse errors end up here as code -1.
                    fail(callback, new ErrorInfo(-1, String.valueOf(e.getMessage())), showLoading);
                } finally {
                    // Closes the response on every path, including the early returns above.
                    response.close();
                }
            }
        });
    }

    /**
     * A multipart POST of the params and the file (form field "file"), for the caller to send.
     */
    public Request getFileRequest(String url, File file, Map<String, Object> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The file goes in the form field "file" under its own name, sent as plain bytes. Null
        // params are left out, as in buildRequest.
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private static Request buildRequest(OkBase okBase) {
        Map<String, Object> params = okBase.getParams();
        // Any method other than "post", in any case, is sent as a GET.
        if ("post".equalsIgnoreCase(okBase.getMethod())) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Null values are dropped. Others go through String.valueOf, so an Integer 2 is
                // sent as "2".
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return new Request.Builder().url(okBase.getUrl()).post(form.build()).build();
        }
        // HttpUrl encodes each added query parameter. A URL it cannot parse throws
        // IllegalArgumentException.
        HttpUrl.Builder url = HttpUrl.get(okBase.getUrl()).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return new Request.Builder().url(url.build()).get().build();
    }

    /**
     * Every failure path passes through here, so the dialog count is lowered on the main thread
     * before onFailed runs.
     */
    private <T> void fail(final Callback<T> callback, final ErrorInfo info, final boolean showLoading) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (showLoading) {
                    hideLoading();
                }
                callback.onFailed(info);
            }
        });
    }

    private void showLoading() {
        // Counted even when no dialog can be shown, so each later hideLoading still has a matching
        // increment.
        loading++;
        // A dialog needs an activity window; other contexts send without one.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Created on first use and reused for later requests of this instance.
        if (loadingView == null) {
            loadingView = new LoadingView(context, R.style.customDialog);
        }
        // A second overlapping request does not show a second dialog.
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
    }

    private void hideLoading() {
        // With two pending requests, the first to finish lowers the count from 2 to 1 and returns,
        // and the second lowers it to 0 and dismisses the dialog.
        if (--loading > 0) {
            return;
        }
        // Resets a count that has gone below zero back to 0.
        loading = 0;
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}

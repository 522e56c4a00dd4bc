package com.seltano.dxxr.httpModule.callback;

import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.util.FLog;

/**
 * Result of a FinalOkGo request, called on the main thread. T is the bean the reply is parsed
 * into, read from the subclass's type argument.
 */
public abstract class Callback<T> {

    public abstract void onSuccess(T t);

    public void onFailed(ErrorInfo errorInfo) {
        FLog.e("request failed: " + errorInfo.getCode() + " " + errorInfo.getMsg());
    }
}

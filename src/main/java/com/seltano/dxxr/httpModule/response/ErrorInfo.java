package com.seltano.dxxr.httpModule.response;

/**
 * Why a request failed: the HTTP status (-1 when no reply came or the body could not be read)
 * and a message.
 */
public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

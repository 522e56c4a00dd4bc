package com.seltano.dxxr.bean;

// Address of the payment QR image for a pay type and amount.
public class tvPayImageBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}

/*
 * Wraps one LiveDetailBean in a data field on top of BaseBean.
 */
package com.seltano.dxxr.bean;

public class LiveDetailData extends BaseBean {
    LiveDetailBean data;


    public LiveDetailBean getData() {
        return data;
    }

    public void setData(LiveDetailBean data) {
        this.data = data;
    }
}

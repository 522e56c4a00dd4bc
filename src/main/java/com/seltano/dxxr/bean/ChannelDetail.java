/*
 * Wraps one MediaBean.ListBean.LiveDataBean in a data field on top of BaseBean, with a plain
 * getter and setter.
 */
package com.seltano.dxxr.bean;

public class ChannelDetail extends BaseBean{
    MediaBean.ListBean.LiveDataBean data;

    public MediaBean.ListBean.LiveDataBean getData() {
        return data;
    }

    public void setData(MediaBean.ListBean.LiveDataBean data) {
        this.data = data;
    }
}

package com.seltano.dxxr.bean;

// Praise state of a post.
public class ZanListBean extends BaseBean {
    private LifeBean.VoteMarksBean data;

    public LifeBean.VoteMarksBean getData() {
        return data;
    }
}

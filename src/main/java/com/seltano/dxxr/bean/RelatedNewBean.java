package com.seltano.dxxr.bean;

import java.util.List;

// Articles related to one article.
public class RelatedNewBean extends BaseBean {
    private List<NewBean> list;

    public List<NewBean> getList() {
        return list;
    }
}

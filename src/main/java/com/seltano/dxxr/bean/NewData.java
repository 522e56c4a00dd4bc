/*
 * Page of NewBean articles with paging data, under the common code and msg head.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// One page of articles.
public class NewData extends BaseBean {
    private List<NewBean> list;
    private PageBean page;

    public List<NewBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }
}

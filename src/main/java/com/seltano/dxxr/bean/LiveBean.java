/*
 * Page of LiveDetailBean entries with its paging data, under the common reply head.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// One page of live shows.
public class LiveBean extends BaseBean {
    private List<LiveDetailBean> list;
    private PageBean page;

    public List<LiveDetailBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }
}

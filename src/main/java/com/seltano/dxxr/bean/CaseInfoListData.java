package com.seltano.dxxr.bean;

import java.util.List;

// One page of cases of a video subject.
public class CaseInfoListData extends BaseBean {
    private List<CaseInfoListBean> list;
    private PageBean page;

    public List<CaseInfoListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }
}

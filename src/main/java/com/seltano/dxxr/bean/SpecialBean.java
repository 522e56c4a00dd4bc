package com.seltano.dxxr.bean;

import java.util.List;

// Special topics; SpecialData is one topic. As a reply: one page of topics.
public class SpecialBean extends BaseBean {
    private List<SpecialData> list;
    private PageBean page;

    public List<SpecialData> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class SpecialData {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

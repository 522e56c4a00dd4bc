/*
 * Page of official profiles: list holds the ListBean entries and page the paging data.
 */
package com.seltano.dxxr.bean;

import java.util.List;
import java.io.Serializable;

// One page of officials.
public class OfficalBean extends BaseBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Serializable, so one profile can be handed whole to another screen through an Intent or
     * Bundle; all six fields are strings with getters only.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String nickname;
        private String url;
        private String brief;
        private String responsibility;
        private String resume;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUrl() {
            return url;
        }

        public String getBrief() {
            return brief;
        }

        public String getResponsibility() {
            return responsibility;
        }

        public String getResume() {
            return resume;
        }
    }
}

package com.seltano.dxxr.activity;

import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.PageBean;

import java.util.List;

// One page of chat comments of a live show. LiveLookBackActivity names it without an import, so it
// lives in this package.
public class LiveCommentBean extends BaseBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String realName;
        private String avatar;
        private String text;
        private String time;

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }
    }
}

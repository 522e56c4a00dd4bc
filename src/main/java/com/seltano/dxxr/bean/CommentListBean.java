/*
 * Page of comments: list holds the entries, and page holds the paging data shared with the other
 * list replies.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// Comments of an article.
public class CommentListBean extends BaseBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One comment: its numeric id, the writer's real name and avatar, the text, and its creation
     * date as a string.
     */
    public static class ListBean {
        /**
         * An int, unlike several ids elsewhere that are strings.
         */
        private int id;
        private String realName;
        private String avatar;
        private String text;
        private String creationDate;
        // The article a comment of the user's own list belongs to.
        private NewBean info;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getText() {
            return text;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public NewBean getInfo() {
            return info;
        }
    }
}

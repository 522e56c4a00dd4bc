package com.seltano.dxxr.bean;

import java.util.List;

// One page of users: the user's fans or the users the user follows.
public class FansBean extends BaseBean {
    private List<FansData> list;
    private PageBean page;

    public List<FansData> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class FansData {
        private int userId;
        private String realName;
        private String icon;
        private String bio;
        // Whether the signed-in user follows this user.
        private boolean followStatus;

        public int getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getIcon() {
            return icon;
        }

        public String getBio() {
            return bio;
        }

        public boolean isFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }
    }
}

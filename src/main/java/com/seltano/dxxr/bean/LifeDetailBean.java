/*
 * Wraps one detailed entry, LifedetailData, under data on top of BaseBean. LifedetailData has the
 * same fields as LifeBean.Lifedata apart from Comments and VoteMarks, each with a plain getter and
 * setter. The two classes are unrelated types, so moving data from one to the other means copying
 * each field by hand.
 */
package com.seltano.dxxr.bean;

import java.util.ArrayList;

public class LifeDetailBean extends BaseBean {
    /**
     * data is null until setData is called, so callers reading through getData() must handle that
     * case first.
     */
    private LifedetailData data;

    public LifedetailData getData() {
        return data;
    }

    public void setData(LifedetailData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing LifeDetailBean.
     */
    public class LifedetailData {
        private String beforeDate;
        private String circlesBio;
        private String circlesUsername;
        private String circlesIcon;
        private String videoUrl;
        private String content;
        private int userId;
        private int id;
        /**
         * volunteerStatus reads false, and userId, id, fansCount and type read 0, until their
         * setters are called.
         */
        private boolean volunteerStatus;
        /**
         * Declared as ArrayList, matching LifeBean.Lifedata.imgUrls, so the same list object can
         * be passed between the two beans without conversion.
         */
        private ArrayList<ImgsBean> imgUrls;
        private int fansCount;
        private int type;
        private String videoImg;

        public String getCirclesBio() {
            return circlesBio;
        }

        public void setCirclesBio(String circlesBio) {
            this.circlesBio = circlesBio;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public ArrayList<ImgsBean> getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(ArrayList<ImgsBean> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isVolunteerStatus() {
            return volunteerStatus;
        }

        public void setVolunteerStatus(boolean volunteerStatus) {
            this.volunteerStatus = volunteerStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCirclesIcon() {
            return circlesIcon;
        }

        public void setCirclesIcon(String circlesIcon) {
            this.circlesIcon = circlesIcon;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBeforeDate() {
            return beforeDate;
        }

        public void setBeforeDate(String beforeDate) {
            this.beforeDate = beforeDate;
        }

        public String getCirclesUsername() {
            return circlesUsername;
        }

        public void setCirclesUsername(String circlesUsername) {
            this.circlesUsername = circlesUsername;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }
    }
}

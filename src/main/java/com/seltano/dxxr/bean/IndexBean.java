/*
 * Holds the index payload as a single IndexData under data, on top of BaseBean. IndexData groups
 * independent sections: two lists of ColumnBean.ColumnData, nine lists of NewBean, one list of
 * SpecialBean.SpecialData, and a single MediaBean.ListBean. Each section is a plain field with a
 * getter and setter. No method filters, merges or sizes the lists, and any section never set is
 * null rather than empty.
 */
package com.seltano.dxxr.bean;

import java.util.List;

public class IndexBean extends BaseBean {

    private IndexData data;

    public IndexData getData() {
        return data;
    }

    public void setData(IndexData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing IndexBean.
     */
    public class IndexData {
        private List<ColumnBean.ColumnData> iconList;
        /**
         * trabeculateList holds the same element type as iconList, ColumnBean.ColumnData, rather
         * than NewBean.
         */
        private  List<ColumnBean.ColumnData> trabeculateList;
        private List<NewBean> bannerList;
        private List<NewBean> noticeList;
        private List<NewBean> liveList;
        private List<NewBean> videoList;
        private List<NewBean> infoList;
        private List<NewBean> literatureList;
        private List<NewBean> daixianPoliticsList;
        private List<SpecialBean.SpecialData> specialList;
        /**
         * vodShowList is one MediaBean.ListBean, not a List, so its getter returns a single object
         * or null.
         */
        private MediaBean.ListBean vodShowList;
        private List<NewBean> legalFocusList;
        private List<NewBean> currentPoliticsList;

        public List<ColumnBean.ColumnData> getTrabeculateList() {
            return trabeculateList;
        }

        public void setTrabeculateList(List<ColumnBean.ColumnData> trabeculateList) {
            this.trabeculateList = trabeculateList;
        }

        public List<NewBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<NewBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<NewBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NewBean> noticeList) {
            this.noticeList = noticeList;
        }

        /**
         * getEnjoyList and setEnjoyList read and write the literatureList field. No accessor
         * carries the literatureList name, so code that wants that section must call these.
         */
        public List<NewBean> getEnjoyList() {
            return literatureList;
        }

        public void setEnjoyList(List<NewBean> literatureList) {
            this.literatureList = literatureList;
        }

        public List<NewBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<NewBean> liveList) {
            this.liveList = liveList;
        }

        public List<NewBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<NewBean> videoList) {
            this.videoList = videoList;
        }

        public List<ColumnBean.ColumnData> getIconList() {
            return iconList;
        }

        public void setIconList(List<ColumnBean.ColumnData> iconList) {
            this.iconList = iconList;
        }

        public List<NewBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<NewBean> infoList) {
            this.infoList = infoList;
        }

        public List<NewBean> getDaixianPoliticsList() {
            return daixianPoliticsList;
        }

        public void setDaixianPoliticsList(List<NewBean> daixianPoliticsList) {
            this.daixianPoliticsList = daixianPoliticsList;
        }

        public List<SpecialBean.SpecialData> getSpecialList() {
            return specialList;
        }

        public void setSpecialList(List<SpecialBean.SpecialData> specialList) {
            this.specialList = specialList;
        }

        public MediaBean.ListBean getVodShowList() {
            return vodShowList;
        }

        public void setVodShowList(MediaBean.ListBean vodShowList) {
            this.vodShowList = vodShowList;
        }

        public List<NewBean> getLegalFocusList() {
            return legalFocusList;
        }

        public void setLegalFocusList(List<NewBean> legalFocusList) {
            this.legalFocusList = legalFocusList;
        }

        public List<NewBean> getCurrentPoliticsList() {
            return currentPoliticsList;
        }

        public void setCurrentPoliticsList(List<NewBean> currentPoliticsList) {
            this.currentPoliticsList = currentPoliticsList;
        }
    }
}

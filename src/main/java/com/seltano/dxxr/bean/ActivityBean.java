/*
 * Holds one page of activity entries: a PageBean next to a list of ActivityData records, on top of
 * BaseBean. Each record carries an activity's id, theme, status, short address, activityUrl
 * string, creation time string and two counts. Every member is a plain field with a matching
 * getter and setter, so no method here checks, converts or derives any value.
 */
package com.seltano.dxxr.bean;

import java.util.List;

public class ActivityBean extends BaseBean{

    /**
     * Both fields are package-private, so code in this package can read or replace page and list
     * directly, without the accessors.
     */
    PageBean page;
    List<ActivityData> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ActivityData> getList() {
        return list;
    }

    public void setList(List<ActivityData> list) {
        this.list = list;
    }

    /**
     * ActivityData is a non-static inner class, so each instance is tied to an enclosing
     * ActivityBean; creating one outside this class takes the form bean.new ActivityData().
     */
    public class ActivityData{
        private String status;
        private String createTime;
        private String activityUrl;
        private String theme;
        private String addressShort;
        /**
         * applyNum and totalNum are plain ints that read 0 until set, and no check relates one to
         * the other.
         */
        private int applyNum;
        private int totalNum;
        private int id;

        public void setActivityUrl(String activityUrl){
            this.activityUrl = activityUrl;
        }
        public String getActivityUrl(){
            return this.activityUrl;
        }
        public void setCreateTime(String createTime){
            this.createTime = createTime;
        }
        public String getCreateTime(){
            return this.createTime;
        }
        public void setTotalNum(int totalNum){
            this.totalNum = totalNum;
        }
        public int getTotalNum(){
            return this.totalNum;
        }
        public void setTheme(String theme){
            this.theme = theme;
        }
        public String getTheme(){
            return this.theme;
        }
        public void setAddressShort(String addressShort){
            this.addressShort = addressShort;
        }
        public String getAddressShort(){
            return this.addressShort;
        }
        public void setId(int id){
            this.id = id;
        }
        public int getId(){
            return this.id;
        }
        public void setApplyNum(int applyNum){
            this.applyNum = applyNum;
        }
        public int getApplyNum(){
            return this.applyNum;
        }
        public void setStatus(String status){
            this.status= status;
        }
        public String getStatus(){
            return this.status;
        }
    }
}

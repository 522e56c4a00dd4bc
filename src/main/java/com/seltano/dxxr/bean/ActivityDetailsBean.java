/*
 * Wraps the full record for a single activity in one data field, on top of BaseBean.
 * ActivityDetailsData has every field of ActivityBean.ActivityData and adds organization, contact
 * name, phone, full address, content, activity type, apply way, hire count, and start and stop
 * times. Each member is a stored value with a plain getter and setter; times stay Strings exactly
 * as set, with no parsing and no ordering check.
 */
package com.seltano.dxxr.bean;

public class ActivityDetailsBean extends BaseBean {
    /**
     * data stays null until setData is called, so a chain such as getData().getTheme() needs that
     * case handled first.
     */
    private ActivityDetailsData data;

    public ActivityDetailsData getData() {
        return data;
    }

    public void setData(ActivityDetailsData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing ActivityDetailsBean. It shares
     * no type with ActivityBean.ActivityData despite the overlapping fields, so one cannot be
     * passed where the other is expected; moving values across means copying each field.
     */
    public class ActivityDetailsData {

        private String status;
        private String organization;
        private int id;
        private String createTime;
        /**
         * hireNum, applyNum and totalNum are three separate ints, each reading 0 until set; none
         * is computed from another.
         */
        private int hireNum;
        /**
         * The field and both accessors use the spelling contactPersion, so any code that calls or
         * refers to them must use that exact spelling.
         */
        private String contactPersion;
        private String address;
        private int applyNum;
        /**
         * startTime, stopTime and createTime are free-form Strings; no format is enforced when
         * they are set.
         */
        private String stopTime;
        private String activityContent;
        private String phone;
        private String addressShort;
        private int totalNum;
        private String activityUrl;
        private String startTime;
        private String theme;
        private String activityType;
        /**
         * activityType and applyWay are raw Strings; no set of allowed values is checked here.
         */
        private String applyWay;

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return this.address;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }

        public String getActivityContent() {
            return this.activityContent;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public int getApplyNum() {
            return this.applyNum;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public String getActivityUrl() {
            return this.activityUrl;
        }

        public void setContactPersion(String contactPersion) {
            this.contactPersion = contactPersion;
        }

        public String getContactPersion() {
            return this.contactPersion;
        }

        public void setApplyWay(String applyWay) {
            this.applyWay = applyWay;
        }

        public String getApplyWay() {
            return this.applyWay;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTotalNum() {
            return this.totalNum;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getOrganization() {
            return this.organization;
        }

        public void setHireNum(int hireNum) {
            this.hireNum = hireNum;
        }

        public int getHireNum() {
            return this.hireNum;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getTheme() {
            return this.theme;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getStopTime() {
            return this.stopTime;
        }

        public void setAddressShort(String addressShort) {
            this.addressShort = addressShort;
        }

        public String getAddressShort() {
            return this.addressShort;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivityType() {
            return this.activityType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return this.status;
        }
    }

}

/*
 * Page of coupon records: list holds DataBean entries and page the paging data. Each entry carries
 * the coupon text, a validity window from startDate to offDate as strings, the shop's name,
 * product and mobile, an image, a code and a receive status.
 */
package com.seltano.dxxr.bean;

import java.io.Serializable;
import java.util.List;

// Coupons of shops; DataBean is one coupon.
public class FoodBean extends BaseBean {
    private List<DataBean> list;
    private PageBean page;

    public List<DataBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }


    /**
     * Serializable, so one coupon can travel whole in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String classifyName;
        private String describe;
        private String startDate;
        private String offDate;
        private String storeName;
        private String storeProduct;
        private String storeMobile;
        private String preferentialImg;
        private String couponCode;
        /**
         * Stored as an int; setReceiveStatus is the only setter, so this is the one field that can
         * be changed on the client after loading.
         */
        private int receiveStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getDescribe() {
            return describe;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getOffDate() {
            return offDate;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreProduct() {
            return storeProduct;
        }

        public String getStoreMobile() {
            return storeMobile;
        }

        public String getPreferentialImg() {
            return preferentialImg;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }
    }
}

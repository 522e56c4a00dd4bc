/*
 * Holds one page of the user's TV payment records: list carries the rows and page carries the
 * paging info. Each TvPayHistoryData row is eight Strings, moneyNum and auditStatus included, so
 * any formatting or number parsing falls to the caller.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// One page of the user's TV payment records.
public class TvPayHistoryBean extends BaseBean {
    private List<TvPayHistoryData> list;
    private PageBean page;

    public List<TvPayHistoryData> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class TvPayHistoryData {
        private String username;
        private String phone;
        private String cardNumber;
        /**
         * A String, not a number; arithmetic on it needs parsing first, which throws on text that
         * is not numeric.
         */
        private String moneyNum;
        private String createTime;
        private String auditStatus;
        private String auditRemark;
        private String invoice;

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getMoneyNum() {
            return moneyNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public String getInvoice() {
            return invoice;
        }
    }
}

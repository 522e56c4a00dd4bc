/*
 * Describes columns: a server reply lists child columns as ColumnData, and the two-argument
 * constructor lets code build a group under a type label. Each ColumnData carries identifiers,
 * links, images and a check flag, which is the only field changed after loading.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// Child columns of a column; also built locally as a named group of columns.
public class ColumnBean extends BaseBean {
    private String type;
    private List<ColumnData> list;

    public String getType() {
        return type;
    }

    public List<ColumnData> getList() {
        return list;
    }

    /**
     * Needed because declaring the two-argument constructor removes the implicit no-argument one.
     */
    public ColumnBean() {
    }

    /**
     * Stores the given list by reference.
     */
    public ColumnBean(String type, List<ColumnData> list) {
        this.type = type;
        this.list = list;
    }

    public static class ColumnData {
        private String id;
        private String name;
        private String number;
        private String columnType;
        private String url;
        private String largeImage;
        private String webUrl;
        private String typeNodeId;
        private String metaDescription;
        private String subscriptionidStatus;
        /**
         * Defaults to false, the Java default for boolean, until setCheck changes it.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getColumnType() {
            return columnType;
        }

        public String getUrl() {
            return url;
        }

        public String getLargeImage() {
            return largeImage;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getTypeNodeId() {
            return typeNodeId;
        }

        public String getMetaDescription() {
            return metaDescription;
        }

        public String getSubscriptionidStatus() {
            return subscriptionidStatus;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

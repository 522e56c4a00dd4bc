/*
 * Holds one complaint's detail in data: its title, details and times, the revert and department
 * fields, and a list of ImgsBean images. All fields are Strings apart from images, and none is set
 * within this class.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// One complaint with its reply.
public class SuggestionDetailBean extends BaseBean {
    private SuggestionDetailData data;

    public SuggestionDetailData getData() {
        return data;
    }

    public static class SuggestionDetailData {
        private String title;
        private String details;
        private String createTime;
        private String revertName;
        private String department;
        private String revertDetails;
        private String auditFinishTime;
        private List<ImgsBean> images;

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRevertName() {
            return revertName;
        }

        public String getDepartment() {
            return department;
        }

        public String getRevertDetails() {
            return revertDetails;
        }

        public String getAuditFinishTime() {
            return auditFinishTime;
        }

        /**
         * Returns the held list itself, which is null if nothing filled it.
         */
        public List<ImgsBean> getImages() {
            return images;
        }
    }
}

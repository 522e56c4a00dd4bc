/*
 * Holds the reply of sign-in and profile calls in one DataBean: the numeric userId, the userToken
 * string, profile text fields and a volunteerStatus flag. Nothing here writes the fields, so a
 * value missing from what filled the object reads as null, 0 or false.
 */
package com.seltano.dxxr.bean;

// Reply of sign-in and profile calls: the user and the session token.
public class UserBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        /**
         * Like the other String fields, this stays null when nothing fills it, while userId then
         * stays 0.
         */
        private String userToken;
        private String phone;
        private String realName;
        private String icon;
        private String bio;
        private String comeFrom;
        private String gender;
        private String approve;
        private boolean volunteerStatus;

        public int getUserId() {
            return userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getPhone() {
            return phone;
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

        public String getComeFrom() {
            return comeFrom;
        }

        public String getGender() {
            return gender;
        }

        public String getApprove() {
            return approve;
        }

        public boolean isVolunteerStatus() {
            return volunteerStatus;
        }
    }
}

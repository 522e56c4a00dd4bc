/*
 * Models the reply that carries the signed-in user's sign-in state: data holds one DataBean, whose
 * scalar fields sit beside two lists of nested rows, SignDayBean and EarnlistBean. None of these
 * classes assigns its own fields, so each getter returns what the object was filled with, or the
 * Java default (null, 0, false) where nothing was.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// Sign-in state, points and tasks of the signed-in user.
public class SignTimeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Points and the sign-day count are ints, so a missing number reads as 0 rather than as
     * absent.
     */
    public static class DataBean {
        private int id;
        private String key;
        private int integral;
        private int integralTotal;
        private int signDayNum;
        private boolean signBool;
        private List<SignDayBean> signDay;
        private List<EarnlistBean> earnlist;

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getIntegral() {
            return integral;
        }

        public int getIntegralTotal() {
            return integralTotal;
        }

        public int getSignDayNum() {
            return signDayNum;
        }

        public boolean isSignBool() {
            return signBool;
        }

        /**
         * Returns the held list itself, not a copy, so changing it changes this bean.
         */
        public List<SignDayBean> getSignDay() {
            return signDay;
        }

        public List<EarnlistBean> getEarnlist() {
            return earnlist;
        }

        /**
         * One row of signDay; its value stays a String and is not parsed here.
         */
        public static class SignDayBean {
            private String value;
            private int integral;
            private boolean status;

            public String getValue() {
                return value;
            }

            public int getIntegral() {
                return integral;
            }

            public boolean isStatus() {
                return status;
            }
        }

        /**
         * One row of earnlist; every field is a String, so any number or flag in it is left to the
         * caller to parse.
         */
        public static class EarnlistBean {
            private String key;
            private String value;
            private String showValue;
            private String perform;
            private String imgUrl;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public String getShowValue() {
                return showValue;
            }

            public String getPerform() {
                return perform;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}

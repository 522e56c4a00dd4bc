package com.seltano.dxxr.bean;

// Result of the session check; verifyType "1" means the session is no longer valid.
public class UserTokenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String verifyType;

        public String getVerifyType() {
            return verifyType;
        }
    }
}

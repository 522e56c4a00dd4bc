package com.seltano.dxxr.bean;

// Reply of an SMS code request: the secret to send back with the code.
public class SMSBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String secret;

        public String getSecret() {
            return secret;
        }
    }
}

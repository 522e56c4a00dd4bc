package com.seltano.dxxr.bean;

// Whether a system function is switched on.
public class TvFunctionIsStartBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean deploy;

        public boolean isDeploy() {
            return deploy;
        }
    }
}

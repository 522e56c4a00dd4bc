package com.seltano.dxxr.bean;

// Reply of an image or avatar upload: where the file is served.
public class ImgUpdateBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String avatarUrl;

        public String getUrl() {
            return url;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}

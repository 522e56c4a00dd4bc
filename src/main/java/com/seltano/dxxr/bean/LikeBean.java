/*
 * Wraps LikeData under data, on top of BaseBean. LikeData holds three booleans for praise,
 * favorite and share state, plus its own msg String and code int. Those two sit inside data and
 * are separate from any fields BaseBean defines.
 */
package com.seltano.dxxr.bean;

public class LikeBean extends BaseBean {

    private LikeData data;

    public LikeData getData() {
        return data;
    }

    public void setData(LikeData data) {
        this.data = data;
    }

    public class LikeData {
        private boolean isPraise;
        private boolean isFavorite;
        private boolean isShare;
        private String msg;
        private int code;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return this.msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public void setIsShare(boolean isShare) {
            this.isShare = isShare;
        }

        /**
         * Each boolean reads false until its setter is called. The getters are named getIsShare,
         * getIsPraise and getIsFavorite, not is-prefixed, so callers must use these names.
         */
        public boolean getIsShare() {
            return this.isShare;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public boolean getIsPraise() {
            return this.isPraise;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public boolean getIsFavorite() {
            return this.isFavorite;
        }

    }
}

/*
 * Reply carrying one DataBean with a card status, real name and id card number.
 */
package com.seltano.dxxr.bean;

import java.io.Serializable;

// Real-name check state of the signed-in user.
public class AutonymSelectBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so the record can be placed whole in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private String cardStatus;
        private String realName;
        private String idCard;

        public String getCardStatus() {
            return cardStatus;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}

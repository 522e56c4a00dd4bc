package com.seltano.dxxr.bean;

// The user's own invitation code and the number of users who entered it.
public class InvitationBean extends BaseBean {
    private InvitationData data;

    public InvitationData getData() {
        return data;
    }

    public static class InvitationData {
        private String invitationCode;
        private int inviteNum;

        public String getInvitationCode() {
            return invitationCode;
        }

        public int getInviteNum() {
            return inviteNum;
        }
    }
}

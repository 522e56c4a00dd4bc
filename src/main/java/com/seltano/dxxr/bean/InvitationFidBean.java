/*
 * Carries one boolean, inviteBool, inside InvitationFidData under data, on top of BaseBean.
 * inviteBool reads false until set, and data is null until setData is called.
 */
package com.seltano.dxxr.bean;

public class InvitationFidBean extends BaseBean{
    InvitationFidData data;

    public InvitationFidData getData() {
        return data;
    }

    public void setData(InvitationFidData data) {
        this.data = data;
    }

    public class InvitationFidData{
        boolean inviteBool;

        public boolean isInviteBool() {
            return inviteBool;
        }

        public void setInviteBool(boolean inviteBool) {
            this.inviteBool = inviteBool;
        }
    }
}

/*
 * Carries one case entry (id, title, subtitle, picture, video URL, captions URL, intro and a check
 * flag) and implements Parcelable so Android can flatten and rebuild it. A Parcel is a flat stream
 * with no field names, so writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. CREATOR is how the platform rebuilds single instances and arrays.
 */
package com.seltano.dxxr.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseInfoListBean implements Parcelable {
    private int caseId;
    private String caseTitle;
    private String caseSubtitle;
    private String casePic;
    private String caseVideoUrl;
    private String caseCaptionsUrl;
    private String caseIntro;
    private int ischeck;
    /**
     * CREATOR must stay public static final and be named exactly CREATOR, because Android looks it
     * up by that name when unparceling.
     */
    public static final Creator<CaseInfoListBean> CREATOR = new Creator<CaseInfoListBean>() {
        @Override
        public CaseInfoListBean createFromParcel(Parcel in) {
            return new CaseInfoListBean(in);
        }

        @Override
        public CaseInfoListBean[] newArray(int size) {
            return new CaseInfoListBean[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes: one int, then six Strings from caseTitle to
     * caseIntro. Swapping two reads would silently put values into the wrong fields.
     */
    protected CaseInfoListBean(Parcel in) {
        caseId = in.readInt();
        caseTitle = in.readString();
        caseSubtitle = in.readString();
        casePic = in.readString();
        caseVideoUrl = in.readString();
        caseCaptionsUrl = in.readString();
        caseIntro = in.readString();
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public String getCaseSubtitle() {
        return caseSubtitle;
    }

    public void setCaseSubtitle(String caseSubtitle) {
        this.caseSubtitle = caseSubtitle;
    }

    public String getCasePic() {
        return casePic;
    }

    public void setCasePic(String casePic) {
        this.casePic = casePic;
    }

    public String getCaseVideoUrl() {
        return caseVideoUrl;
    }

    public void setCaseVideoUrl(String caseVideoUrl) {
        this.caseVideoUrl = caseVideoUrl;
    }

    /**
     * getCaseText and setCaseText read and write the caseCaptionsUrl field.
     */
    public String getCaseText() {
        return caseCaptionsUrl;
    }

    public void setCaseText(String caseText) {
        this.caseCaptionsUrl = caseText;
    }

    /**
     * Returns the stored int ischeck, which is 0 until setIscheck is called.
     */
    public int isIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public String getCaseIntro() {
        return caseIntro;
    }

    public void setCaseIntro(String caseIntro) {
        this.caseIntro = caseIntro;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(caseId);
        dest.writeString(caseTitle);
        dest.writeString(caseSubtitle);
        dest.writeString(casePic);
        dest.writeString(caseVideoUrl);
        dest.writeString(caseCaptionsUrl);
        dest.writeString(caseIntro);
    }
}

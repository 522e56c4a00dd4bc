/*
 * Plain record of one show, not a reply: it does not extend BaseBean and is read inside LiveBean's
 * list.
 */
package com.seltano.dxxr.bean;

// One live show.
public class LiveDetailBean {
    private int id;
    private String title;
    private String status;
    private String type;
    private String startTime;
    /**
     * A count kept as an int; status, type and startTime are strings whose values are not checked
     * here.
     */
    private int praise;
    private String coverUrl;
    private String videoUrl;
    /**
     * A separate address from videoUrl, kept beside it.
     */
    private String lookBackAddress;
    private String liveIntroduction;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getPraise() {
        return praise;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLookBackAddress() {
        return lookBackAddress;
    }

    public String getLiveIntroduction() {
        return liveIntroduction;
    }
}

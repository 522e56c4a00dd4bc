/*
 * One class serves two replies: a list reply fills list and page with VoteData options, and a
 * detail reply fills data with one VoteInfo. Whichever half a reply lacks stays null. VoteData has
 * setters for votes and voted, so a caller can update an option's count and state in place without
 * a reload.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// A programme vote: its options (list, page) or the vote itself (data).
public class VoteBean extends BaseBean {
    private List<VoteData> list;
    private PageBean page;
    private VoteInfo data;

    public List<VoteData> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public VoteInfo getData() {
        return data;
    }

    public static class VoteData {
        private int id;
        private String name;
        private String image;
        private String intro;
        /**
         * setVotes replaces the count outright rather than adding to it: setVotes(42) on 41 leaves
         * 42, not 83.
         */
        private int votes;
        private boolean voted;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getIntro() {
            return intro;
        }

        public int getVotes() {
            return votes;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        public boolean isVoted() {
            return voted;
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
        }
    }

    public static class VoteInfo {
        private String title;
        private String rules;
        private String startDate;
        private String endDate;

        public String getTitle() {
            return title;
        }

        public String getRules() {
            return rules;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}

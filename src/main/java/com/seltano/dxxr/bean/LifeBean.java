/*
 * Holds one page of entries: a PageBean plus a list of Lifedata records, on top of BaseBean. Each
 * Lifedata carries user fields (userId, circlesUsername, circlesIcon, circlesBio), content, an
 * image list, videoUrl and videoImg, a fans count, a type int, a volunteer flag and a date String.
 * It also holds its comments as commentBean entries and its vote marks as one VoteMarksBean.
 * commentBean and VoteMarksBean sit at this level, beside Lifedata rather than inside it, which
 * lets LifeDetailCommentBean reuse commentBean.
 */
package com.seltano.dxxr.bean;

import java.util.ArrayList;
import java.util.List;

public class LifeBean extends BaseBean {
    private List<Lifedata> list;
    /**
     * page is public while list is private, so page can also be read or replaced directly, not
     * only through its accessors.
     */
    public PageBean page;

    public List<LifeBean.Lifedata> getList() {
        return list;
    }

    public void setList(List<LifeBean.Lifedata> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }


    /**
     * A non-static inner class, like commentBean and VoteMarksBean. Each instance holds a
     * reference to an enclosing LifeBean, so creating one outside this class takes the form
     * lifeBean.new Lifedata().
     */
    public class Lifedata {
        private String beforeDate;
        private String circlesBio;
        private String circlesUsername;
        private String circlesIcon;
        private String videoUrl;
        private String content;
        private int userId;
        private int id;
        private boolean volunteerStatus;
        /**
         * Comments and VoteMarks begin with capital letters, which is why their setters assign
         * them without this.: the parameter names differ in case.
         */
        private List<commentBean>  Comments;
        private VoteMarksBean  VoteMarks;
        /**
         * imgUrls is declared as ArrayList rather than List, so setImgUrls accepts only an
         * ArrayList and getImgUrls hands back that same type.
         */
        private ArrayList<ImgsBean> imgUrls;
        private int fansCount;
        /**
         * type and fansCount are plain ints that read 0 until set, and type is stored
         * independently of videoUrl, videoImg and imgUrls.
         */
        private int type;
        private String videoImg;
        public List<commentBean> getComments() {
            return Comments;
        }

        public void setComments(List<commentBean> comments) {
            Comments = comments;
        }

        public VoteMarksBean getVoteMarks() {
            return VoteMarks;
        }

        public void setVoteMarks(VoteMarksBean voteMarks) {
            VoteMarks = voteMarks;
        }

        public ArrayList<ImgsBean> getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(ArrayList<ImgsBean> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCirclesIcon() {
            return circlesIcon;
        }

        public void setCirclesIcon(String circlesIcon) {
            this.circlesIcon = circlesIcon;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBeforeDate() {
            return beforeDate;
        }

        public void setBeforeDate(String beforeDate) {
            this.beforeDate = beforeDate;
        }

        public String getCirclesUsername() {
            return circlesUsername;
        }

        public void setCirclesUsername(String circlesUsername) {
            this.circlesUsername = circlesUsername;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCirclesBio() {
            return circlesBio;
        }

        public void setCirclesBio(String circlesBio) {
            this.circlesBio = circlesBio;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isVolunteerStatus() {
            return volunteerStatus;
        }

        public void setVolunteerStatus(boolean volunteerStatus) {
            this.volunteerStatus = volunteerStatus;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }
    }

    /**
     * Holds one comment: circlesId, its own id, text and reply Strings, and a userId with a
     * username. It is also the element type of LifeDetailCommentBean's list, so changes here
     * affect both beans.
     */
    public class commentBean {
        private int circlesId;
        private int id;
        private String text;
        private String reply;
        private int userId;
        private String username;

        public void setCirclesId(int circlesId){
            this.circlesId = circlesId;
        }
        public int getCirclesId(){
            return this.circlesId;
        }
        public void setId(int id){
            this.id = id;
        }
        public int getId(){
            return this.id;
        }
        public void setText(String text){
            this.text = text;
        }
        public String getText(){
            return this.text;
        }
        public void setReply(String reply){
            this.reply = reply;
        }
        public String getReply(){
            return this.reply;
        }
        public void setUserId(int userId){
            this.userId = userId;
        }
        public int getUserId(){
            return this.userId;
        }
        public void setUsername(String username){
            this.username = username;
        }
        public String getUsername(){
            return this.username;
        }

    }

    /**
     * praiscCheck is one boolean and praiseData a list of Strings; each has its own setter, so
     * setting one leaves the other unchanged.
     */
    public class VoteMarksBean {
        private boolean praiscCheck;
        private List<String> praiseData;

        public boolean isPraiscCheck() {
            return praiscCheck;
        }

        public void setPraiscCheck(boolean praiscCheck) {
            this.praiscCheck = praiscCheck;
        }

        public List<String> getPraiseData() {
            return praiseData;
        }

        public void setPraiseData(List<String> praiseData) {
            this.praiseData = praiseData;
        }
    }

}

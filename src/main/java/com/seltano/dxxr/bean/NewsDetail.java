/*
 * Reply wrapping one NewsData record with the article's body, media and counters.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// One article in full: text is its HTML, images its album, views and diggs its reads and praises.
public class NewsDetail extends BaseBean {
    private NewsData data;

    public NewsData getData() {
        return data;
    }

    /**
     * Unlike NewBean, it is not Parcelable and has no webUrl, tags, p0 or p1.
     */
    public static class NewsData {
        private int id;
        private String title;
        private String source;
        private String publishDate;
        private String smallImage;
        private String videoUrl;
        private String text;
        private int views;
        /**
         * Both counters are ints; views has no setter.
         */
        private int diggs;
        /**
         * The same ImgsBean type as NewBean uses, so the list can be passed on to anything that
         * expects ImgsBean.
         */
        private List<ImgsBean> images;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getText() {
            return text;
        }

        public int getViews() {
            return views;
        }

        public int getDiggs() {
            return diggs;
        }

        /**
         * The only setter, so diggs is the single field that can be updated in place after
         * loading, without fetching the article again.
         */
        public void setDiggs(int diggs) {
            this.diggs = diggs;
        }

        public List<ImgsBean> getImages() {
            return images;
        }
    }
}

/*
 * One reply shape serves both a page of city-life posts, through list and page, and a single post,
 * through data; which of them is filled depends on the reply.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// One page of city-life posts, or (data) one post in full.
public class CityLIfeBean extends BaseBean {
    private List<CityLifeData> list;
    private PageBean page;
    private CityLifeData data;

    public CityLifeData getData() {
        return data;
    }

    public List<CityLifeData> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * A post: title, content, beforeDate, the poster's name and phone, a list of images, and a
     * video address with its cover image videoImg.
     */
    public static class CityLifeData {
        private String id;
        private String title;
        private String beforeDate;
        /**
         * Reuses ImgsBean, the same image type the articles use.
         */
        private List<ImgsBean> images;
        private String content;
        private String name;
        private String phone;
        private String videoUrl;
        private String videoImg;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBeforeDate() {
            return beforeDate;
        }

        public List<ImgsBean> getImages() {
            return images;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }
    }
}

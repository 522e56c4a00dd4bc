/*
 * Reply holding a list of entries, each a name, image and link, under the common code and msg
 * head.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// Link/advert entries of one position (number).
public class AdInfoBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Getters only; no member here sets these fields.
     */
    public static class ListBean {
        private String name;
        private String image;
        private String link;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}

/*
 * One class covers several media replies: list and page for a flat page of video subjects, data
 * for grouped entries, and channelKey beside the channel data. ListBean is a group with a type id
 * and name, holding VodDataBean subjects, LiveDataBean channels, or both lists.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// Media entries: a video subject group (ListBean) and a TV channel (LiveDataBean).
public class MediaBean extends BaseBean {
    /**
     * Holds the nested VodDataBean type directly, so a page of subjects needs no group wrapper.
     */
    private List<ListBean.VodDataBean> list;
    private PageBean page;
    private List<ListBean> data;
    private String channelKey;

    public List<ListBean.VodDataBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    // The media tab's groups: TV and radio channels (liveData) or video subjects (vodData).
    public List<ListBean> getData() {
        return data;
    }

    // The key of the channels' encrypted stream addresses.
    public String getChannelKey() {
        return channelKey;
    }

    public static class ListBean {
        private String typeId;
        private String typeName;
        private List<VodDataBean> vodData;
        private List<LiveDataBean> liveData;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<LiveDataBean> getLiveData() {
            return liveData;
        }

        public List<VodDataBean> getVodData() {
            return vodData;
        }

        /**
         * A video subject: its int subjectId, title, picture, and its cases as CaseInfoListBean,
         * the same entry type that CaseInfoListData pages.
         */
        public static class VodDataBean {
            private int subjectId;
            private String vodTitle;
            private String vodPic;
            private List<CaseInfoListBean> caseInfoList;

            public int getSubjectId() {
                return subjectId;
            }

            public String getVodTitle() {
                return vodTitle;
            }

            public String getVodPic() {
                return vodPic;
            }

            public List<CaseInfoListBean> getCaseInfoList() {
                return caseInfoList;
            }
        }

        /**
         * A channel: its int id, name, icon and live address; the address is kept here exactly as
         * received.
         */
        public static class LiveDataBean {
            private int channelId;
            private String channelName;
            private String channelIcon;
            private String channelLiveUrl;

            public int getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getChannelIcon() {
                return channelIcon;
            }

            public String getChannelLiveUrl() {
                return channelLiveUrl;
            }
        }
    }
}

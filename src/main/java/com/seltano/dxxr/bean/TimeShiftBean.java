/*
 * Holds a channel's programme as a list of day entries, each with its own list of shows. Unlike
 * most reply classes here, it has setters: ListBean's week and full and ShowListBean's flag can be
 * written after the object is filled, so the same objects carry what the screen changes.
 */
package com.seltano.dxxr.bean;

import java.util.List;

// Programme of a TV channel by day; full and flag are screen state.
public class TimeShiftBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String week;
        private String data;
        /**
         * Starts false unless filled or set; setFull is the only writer in this class.
         */
        private boolean full;
        private List<ShowListBean> showList;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getData() {
            return data;
        }

        public boolean isFull() {
            return full;
        }

        public void setFull(boolean full) {
            this.full = full;
        }

        public List<ShowListBean> getShowList() {
            return showList;
        }

        public static class ShowListBean {
            private String showName;
            private String showStarttime;
            private String showEndtime;
            private String channelVodUrl;
            /**
             * Starts false; only setFlag changes it within this class.
             */
            private boolean flag;

            public String getShowName() {
                return showName;
            }

            public String getShowStarttime() {
                return showStarttime;
            }

            public String getShowEndtime() {
                return showEndtime;
            }

            public String getChannelVodUrl() {
                return channelVodUrl;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}

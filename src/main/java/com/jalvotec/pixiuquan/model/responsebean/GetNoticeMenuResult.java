/*
 * Notice menu response, one DataBean per notice type. Only newsStatus has a setter, so it can be
 * changed in place while every other field stays as filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 通知菜单 /user/getNoticeMenu
 * noticeId 1~7 通知类型
 * newsTime 毫秒数的字符串
 */
public class GetNoticeMenuResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String noticeName;
        private String noticeIcon;
        private int newsStatus;
        /**
         * newsTime is a String: Long.parseLong("1500") gives 1500, and a non-numeric value throws
         * NumberFormatException.
         */
        private String newsTime;
        private int noticeId;

        public String getNoticeName() {
            return noticeName;
        }

        public String getNoticeIcon() {
            return noticeIcon;
        }

        public int getNewsStatus() {
            return newsStatus;
        }

        public void setNewsStatus(int newsStatus) {
            this.newsStatus = newsStatus;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public int getNoticeId() {
            return noticeId;
        }
    }
}

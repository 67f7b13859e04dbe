/*
 * Holds the follow notice response as a flat list of read-only entries, each with the notice text,
 * its time, the sender's avatar and user id, and two integer codes.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 关注通知 /user/getNoticeByType (noticeType 6)
 */
public class NoticeAttentionResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String noticeContent;
        private long noticeTime;
        private String headIcon;
        private String fromUid;
        /**
         * modType and noticeType are raw codes with no mapping in this class, and an absent value
         * reads as 0.
         */
        private int modType;
        private int noticeType;

        public String getNoticeContent() {
            return noticeContent;
        }

        public long getNoticeTime() {
            return noticeTime;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getFromUid() {
            return fromUid;
        }

        public int getModType() {
            return modType;
        }

        public int getNoticeType() {
            return noticeType;
        }
    }
}

/*
 * Gift notice response, one DataBean per notice. The gift details are packed into noticeContent
 * rather than held in separate fields.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 礼物通知 /user/getNoticeByType (noticeType 7)
 * noticeContent 礼物名&图片&积分&赠送人&头像
 */
public class GiftNoticeResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * When split with String.split("&"), "a&b&c&d&e" gives 5 parts. Trailing empty parts are
         * dropped, though, so "a&b&c&d&" gives only 4.
         */
        private String noticeContent;
        private long noticeTime;
        private String fromUid;
        private int modType;
        private int noticeType;

        public String getNoticeContent() {
            return noticeContent;
        }

        public long getNoticeTime() {
            return noticeTime;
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

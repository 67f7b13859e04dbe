/*
 * Holds the official notice response as a list of read-only entries that carry only text and a
 * time value.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 官方通知 /user/getNoticeByType (noticeType 1)
 */
public class OfficeResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String noticeContent;
        private long noticeTime;

        public String getNoticeContent() {
            return noticeContent;
        }

        public long getNoticeTime() {
            return noticeTime;
        }
    }
}

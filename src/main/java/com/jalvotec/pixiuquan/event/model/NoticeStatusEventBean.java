/*
 * Carries the red-dot status exactly as the raw string from the response data.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 通知红点状态 (/user/checkModRed 的 data)
 */
public class NoticeStatusEventBean {
    private String noticeStatus;

    public NoticeStatusEventBean(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }
}

package com.jalvotec.pixiuquan.model.postbean;

public class ClearNoticeBean {

    /**
     * modType 类型： 1 已读 2 删除
     * noticeId 消息通知id
     * noticeType 消息类型 1 表示红包 2表示转账 不填将全部通过和删除
     */

    private int modType;
//    最外层消息类型
    private int noticeType;
//    具体通知内容
    private String noticeId;

    /**
     * Leaves noticeId null; use the three-argument form to target a single notice.
     */
    public ClearNoticeBean(int modType,int noticeType) {
        this.modType=modType;
        this.noticeType=noticeType;
    }

    /**
     * The order is modType, noticeId, noticeType, so noticeId sits between the two ints.
     */
    public ClearNoticeBean(int modType,String noticeId,int noticeType) {
        this.modType=modType;
        this.noticeId=noticeId;
        this.noticeType=noticeType;
    }
}

/*
 * Carries one int modType, set only by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class GetNoticeMenuBean {
    /**
     * 获取全部消息的接口
     */
    /**
     * 类型 1表示今天 2表示最后72小时
     */
    private int modType;

    public GetNoticeMenuBean(int modType) {
        this.modType = modType;
    }
}

package com.jalvotec.pixiuquan.model.postbean;

public class GetNoticeByTypeBean {
    /**
     * modType 类型 1表示今天 2表示最后72小时
     * noticeType 同上
     * page 第几页
     * pageSize 一页的数量
     */

    private int modType;
    private int noticeType;
    private int page;
    private int pageSize;

    /**
     * Takes four ints in the order modType, noticeType, page, pageSize; the compiler cannot catch
     * a swap.
     */
    public GetNoticeByTypeBean(int modType, int noticeType, int page, int pageSize) {
        this.modType=modType;
        this.noticeType=noticeType;
        this.page=page;
        this.pageSize=pageSize;
    }
}

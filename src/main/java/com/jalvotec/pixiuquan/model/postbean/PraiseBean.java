package com.jalvotec.pixiuquan.model.postbean;

/**
 * 获取点赞用户列表
 */

public class PraiseBean {
    /**
     *  "messageId": "" ( 动态id )<br>
     *   pageSize: ( 每页的数据 )<br>
     *   startId: ( 起始位置 )<br>
     */

    private String messageId ;
    private  int pageSize;
    private  int startId ;

    /**
     * startId is where the page starts and pageSize is how many entries follow; neither is
     * checked.
     */
    public PraiseBean(String messageId, int pageSize, int startId) {
        this.messageId = messageId;
        this.pageSize = pageSize;
        this.startId = startId;
    }
}

package com.jalvotec.pixiuquan.model.postbean;

public class MessageCommentBean {
    /**messageId 消息的id
     * row 显示的条数
     * orderType 排序方式 按时间排 1 按赞的数量排2
     */
    private String messageId;
    private int row;
    private int orderType;

    /**
     * row and orderType are both ints; swapping them still compiles, so keep this order.
     */
    public MessageCommentBean(String messageId, int row, int orderType) {
        this.messageId = messageId;
        this.row = row;
        this.orderType = orderType;
    }
}

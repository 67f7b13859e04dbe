/*
 * Identifies one message by messageId, set once at construction.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class DelDynamicBean {

    /**
     * messageId : {messageId}
     */

    private String messageId;

    public DelDynamicBean(String messageId) {
        this.messageId = messageId;
    }

}

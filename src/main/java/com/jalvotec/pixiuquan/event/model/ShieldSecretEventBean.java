/*
 * Holds a user id and a post id, both fixed at construction; an empty post id widens the scope to
 * the whole user.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 屏蔽秘密：messageId 为空时按 userId 屏蔽该用户的全部秘密
 */
public class ShieldSecretEventBean {
    private String userId;
    private String messageId;

    public ShieldSecretEventBean(String userId, String messageId) {
        this.userId = userId;
        this.messageId = messageId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessageId() {
        return messageId;
    }
}

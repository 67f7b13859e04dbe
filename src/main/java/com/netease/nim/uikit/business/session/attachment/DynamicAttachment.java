package com.netease.nim.uikit.business.session.attachment;

import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A post shared into a chat: its kind (messageType 1 dynamic, 2 secret, 3 official), its
 * messageId (linkUrl), the author shown on the card and its text.
 */
public class DynamicAttachment implements MsgAttachment {
    private int messageType;
    private String linkUrl;
    private String title;
    private String content;

    public DynamicAttachment(SecretDetailResult.DataBean post) {
        messageType = post.getMessageType();
        linkUrl = post.getMessageId();
        // a secret's author stays anonymous
        title = post.getMessageType() == 2 ? post.getLastName() : post.getNickName();
        content = post.getMessageContent();
    }

    public int getMessageType() {
        return messageType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

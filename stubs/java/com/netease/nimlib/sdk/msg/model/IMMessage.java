/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.UUID;

/**
 * A message of one session. sessionId is the peer's account (P2P) or the team id. A custom
 * message's attachment travels as its class name and Gson JSON and is rebuilt on first use.
 */
public class IMMessage implements Serializable {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private MsgTypeEnum msgType;
    private String content;
    private String attachClass;
    private String attachJson;
    private MsgStatusEnum status;
    private transient MsgAttachment attachment;

    /**
     * The SDK's IMMessage is an interface whose instances come from MessageBuilder. This stub is a
     * class with a public constructor, and it leaves fromNick null for messages built here.
     */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.uuid = UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = Cloud.account();
        this.status = MsgStatusEnum.sending;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public MsgAttachment getAttachment() {
        if (attachment == null) {
            attachment = decode(attachClass, attachJson);
        }
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        attachClass = attachment == null ? null : attachment.getClass().getName();
        attachJson = attachment == null ? null : Cloud.GSON.toJson(attachment);
    }

    static MsgAttachment decode(String attachClass, String attachJson) {
        if (attachClass == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(attachClass, true, IMMessage.class.getClassLoader());
            return (MsgAttachment) Cloud.GSON.fromJson(attachJson, type);
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}

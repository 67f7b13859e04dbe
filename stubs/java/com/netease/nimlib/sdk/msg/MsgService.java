/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.msg;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentRecord;

import java.util.ArrayList;
import java.util.List;

/** Messages and recent contacts of the logged-in account, kept by the IM cloud. */
public class MsgService {

    /** Sends msg; its status becomes success or fail (7101: the peer has blacklisted the sender). */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        msg.setStatus(MsgStatusEnum.sending);
        return Cloud.async(() -> {
            try {
                Cloud.call("/send", "msg", msg);
                msg.setStatus(MsgStatusEnum.success);
                return null;
            } catch (Cloud.Failure e) {
                msg.setStatus(MsgStatusEnum.fail);
                throw e;
            } finally {
                Cloud.onMain(() -> {
                    for (Observer<IMMessage> o : Cloud.msgStatusObservers) {
                        o.onEvent(msg);
                    }
                });
                Cloud.wake();
            }
        });
    }

    /** Keeps msg in the account's own history only. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        return Cloud.async(() -> {
            Cloud.call("/saveLocal", "msg", msg);
            return null;
        });
    }

    /** The session's history, oldest first. */
    public InvocationFuture<List<IMMessage>> queryMessages(String sessionId, SessionTypeEnum sessionType) {
        return Cloud.async(() -> Cloud.GSON.fromJson(Cloud.call("/history", "sessionId", sessionId,
                "sessionType", sessionType), new TypeToken<List<IMMessage>>() {
        }.getType()));
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        Cloud.block(() -> Cloud.call("/clear", "sessionId", sessionId, "sessionType", sessionType));
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return Cloud.async(MsgService::recents);
    }

    /** The recent contacts, newest first, in a list the caller may change; null when they can't be had. */
    public List<RecentContact> queryRecentContactsBlock() {
        return Cloud.block(MsgService::recents);
    }

    private static List<RecentContact> recents() throws Cloud.Failure {
        return Cloud.live(new ArrayList<>(Cloud.GSON.<List<RecentRecord>>fromJson(Cloud.call("/recents"),
                new TypeToken<List<RecentRecord>>() {
                }.getType())));
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return Cloud.block(() -> Cloud.GSON.fromJson(Cloud.call("/recent/get", "sessionId", contactId,
                "sessionType", sessionType), RecentRecord.class));
    }

    /** A recent contact with no message yet (kept by the cloud when save is true), or the existing one. */
    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean save) {
        if (!save) {
            return new RecentRecord(contactId, sessionType, tag, time);
        }
        RecentContact recent = Cloud.block(() -> Cloud.GSON.fromJson(Cloud.call("/recent/create", "sessionId", contactId,
                "sessionType", sessionType, "tag", tag, "time", time), RecentRecord.class));
        Cloud.wake();
        return recent;
    }

    /** Stores the recent contact's tag and extension; the recent-contact observers then hear of it. */
    public void updateRecentAndNotify(RecentContact recent) {
        Cloud.async(() -> {
            Cloud.call("/recent/update", "sessionId", recent.getContactId(), "sessionType", recent.getSessionType(),
                    "tag", recent.getTag(), "extension", recent.getExtension());
            Cloud.wake();
            return null;
        });
    }

    public void deleteRecentContact(RecentContact recent) {
        Cloud.forget(recent);
        Cloud.block(() -> Cloud.call("/recent/delete", "sessionId", recent.getContactId(),
                "sessionType", recent.getSessionType()));
    }

    /** The session the user is looking at (null: none): its unread count stays 0. */
    public void openSession(String sessionId, SessionTypeEnum sessionType) {
        Cloud.block(() -> Cloud.call("/open", "sessionId", sessionId, "sessionType", sessionType));
        Cloud.wake();
    }

    public void sendCustomNotification(CustomNotification notification) {
        Cloud.async(() -> Cloud.call("/notify", "sessionId", notification.getSessionId(),
                "sessionType", notification.getSessionType(), "content", notification.getContent()));
    }
}

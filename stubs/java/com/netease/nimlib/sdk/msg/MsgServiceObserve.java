/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Observers of what arrives for the logged-in account; all run on the main thread. */
public class MsgServiceObserve {

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        Cloud.register(Cloud.notificationObservers, observer, register);
    }

    /** Messages sent to the account by others. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        Cloud.register(Cloud.messageObservers, observer, register);
    }

    /** Recent contacts that changed (new message, unread count, tag). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        Cloud.register(Cloud.recentObservers, observer, register);
    }

    /** A sent message whose status changed (success or fail). */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        Cloud.register(Cloud.msgStatusObservers, observer, register);
    }
}

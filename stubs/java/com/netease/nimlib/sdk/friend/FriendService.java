/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.friend;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;

import java.util.Collections;
import java.util.List;

/** The logged-in account's flags about other accounts: message notify and blacklist. */
public class FriendService {

    public boolean isNeedMessageNotify(String account) {
        // Unlike the SDK's local lookup, this blocks on a cloud call, and a call with no answer
        // counts as notify on.
        Boolean notify = Cloud.block(() -> Cloud.call("/friend/notify/get", "account", account).getAsBoolean());
        return notify == null || notify;
    }

    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        return Cloud.async(() -> {
            Cloud.call("/friend/notify/set", "account", account, "notify", notify);
            return null;
        });
    }

    public boolean isInBlackList(String account) {
        Boolean black = Cloud.block(() -> Cloud.call("/friend/black/get", "account", account).getAsBoolean());
        return black != null && black;
    }

    /** Messages of a blacklisted account are refused. */
    public InvocationFuture<Void> addToBlackList(String account) {
        return blackList("/friend/black/add", account, true);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return blackList("/friend/black/remove", account, false);
    }

    private InvocationFuture<Void> blackList(String path, String account, boolean add) {
        return Cloud.async(() -> {
            Cloud.call(path, "account", account);
            List<String> accounts = Collections.singletonList(account);
            // This stub calls the UI kit's contact observers itself, which the SDK never does.
            Cloud.onMain(() -> {
                for (ContactChangedObserver o : NimUIKit.getContactChangedObservable()) {
                    if (add) {
                        o.onAddUserToBlackList(accounts);
                    } else {
                        o.onRemoveUserFromBlackList(accounts);
                    }
                }
            });
            return null;
        });
    }
}

/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.ObserverList;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public final class NimUIKit {
    private static Context context;
    private static SessionEventListener sessionListener;
    private static ObserverList<UserInfoObserver> userInfoObservable = new ObserverList<>();
    private static ObserverList<ContactChangedObserver> contactChangedObservable = new ObserverList<>();
    private static ObserverList<OnlineStateChangeObserver> onlineStateChangeObservable = new ObserverList<>();

    public interface TeamProvider {
        /** The team, or null when there is none. */
        Team getTeamById(String teamId);
    }

    /** Call after NIMClient.init. */
    public static void init(Context c) {
        context = c.getApplicationContext();
        userInfoObservable = new ObserverList<>();
        contactChangedObservable = new ObserverList<>();
        onlineStateChangeObservable = new ObserverList<>();
    }

    public static Context getContext() {
        return context;
    }

    /** The IM account logged in, or null. */
    public static String getAccount() {
        return Cloud.account();
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        Cloud.login(info).setCallback(callback);
    }

    /** Called by the app once its own login work is done; the account already lives in the SDK session. */
    public static void loginSuccess(String account) {
    }

    public static void logout() {
        Cloud.stop();
    }

    /** What a tap on an avatar in a message list does (nothing when unset). */
    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static TeamProvider getTeamProvider() {
        return teamId -> NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public static ObserverList<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }

    /** Hears blacklist changes (friends live on the app server). */
    public static ObserverList<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static ObserverList<OnlineStateChangeObserver> getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    /** The IM cloud keeps no presence, so online state is off. */
    public static boolean enableOnlineState() {
        return false;
    }
}

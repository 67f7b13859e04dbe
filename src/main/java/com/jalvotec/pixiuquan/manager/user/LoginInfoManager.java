/*
 * Keeps the logged-in user's record in a process-wide singleton backed by PreferenceManager. The
 * constructor loads the stored record, setUserInfoBean and logOut write their changes through to
 * preferences, and the two draft setters hand the draft straight to PreferenceManager.
 */
package com.jalvotec.pixiuquan.manager.user;

import com.jalvotec.pixiuquan.model.responsebean.PublishDynamicDraftResult;
import com.jalvotec.pixiuquan.model.responsebean.PublishSecretDraftResult;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;

/**
 * 存放登录用户信息
 */

public class LoginInfoManager {
    /**
     * Created eagerly when the class loads, so PreferenceManager.init must already have run before
     * getInstance is first called.
     */
    private static final LoginInfoManager ourInstance = new LoginInfoManager();
    //登录生成的对象
    private RegistAndLoginResult.DataBean userInfoBean;

    /**
     * 当前的登录状态
     */
    private boolean isLogin = false;

    public static LoginInfoManager getInstance() {
        return ourInstance;
    }

    private LoginInfoManager() {
        //从preference中读数据。没有时，就是新用户。
        userInfoBean = PreferenceManager.getInstence().getLoginInfo();
    }

    /**
     * 拿到个人登录信息
     */
    public RegistAndLoginResult.DataBean getUserInfoBean() {
        // Not null after construction, because getLoginInfo always builds a new bean; it becomes
        // null only through setUserInfoBean(null) or logOut.
        return userInfoBean;
    }

    /**
     * Null marks the user as logged out and clears the stored login as logOut does; any other value
     * marks the user as logged in and is written to preferences.
     */
    public void setUserInfoBean(RegistAndLoginResult.DataBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        if (userInfoBean == null) {
            isLogin = false;
            PreferenceManager.getInstence().clearUserInfo();
        } else {
            isLogin = true;
            PreferenceManager.getInstence().putLoginInfo(userInfoBean);
        }
    }

    public void setDynamicDraftBean(PublishDynamicDraftResult publishDynamicDraft) {
        PreferenceManager.getInstence().putDynamicDraft(publishDynamicDraft);
    }

    public void setSecretDraftBean(PublishSecretDraftResult publishSecretDraft) {
        PreferenceManager.getInstence().putSecretDraft(publishSecretDraft);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void logOut() {
        // Does nothing while isLogin is false, so both the in-memory record and the stored one are
        // left as they are.
        if (isLogin) {
            userInfoBean = null;
            isLogin = false;
            PreferenceManager.getInstence().clearUserInfo();
        }
    }
}

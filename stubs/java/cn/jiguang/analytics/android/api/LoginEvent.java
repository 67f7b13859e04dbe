// Stand-in for JAnalytics' LoginEvent (cn.jiguang.analytics.android.api): a login event, logged only.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {

    public LoginEvent() {
    }

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        setLoginMethod(loginMethod);
        setLoginSuccess(loginSuccess);
    }

    public LoginEvent setLoginMethod(String loginMethod) {
        put("loginMethod", loginMethod);
        return this;
    }

    public LoginEvent setLoginSuccess(boolean loginSuccess) {
        put("loginSuccess", loginSuccess);
        return this;
    }
}

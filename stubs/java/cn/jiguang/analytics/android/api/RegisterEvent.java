// Stand-in for JAnalytics' RegisterEvent (cn.jiguang.analytics.android.api): a registration event, logged only.
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {

    public RegisterEvent() {
    }

    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        setRegisterMethod(registerMethod);
        setRegisterSuccess(registerSuccess);
    }

    public RegisterEvent setRegisterMethod(String registerMethod) {
        put("registerMethod", registerMethod);
        return this;
    }

    public RegisterEvent setRegisterSuccess(boolean registerSuccess) {
        put("registerSuccess", registerSuccess);
        return this;
    }
}

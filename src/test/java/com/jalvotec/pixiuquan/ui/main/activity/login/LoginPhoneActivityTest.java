/*
 * Covers the phone-number login screen: signing in again from a stored login after a simulated
 * process restart, and sending a typed number on to the invite-code or password screen according
 * to the server's reply. It also covers WeChat login, driven by a hand-built SDK response, and the
 * agreement and privacy pages. restart() and openLogin() are the shared setup. A test logs in
 * through LoginPasswordActivityTest.logIn, changes the stored or server state, calls restart() and
 * then openLogin(). It then judges the outcome by the next started activity, the latest toast and
 * the login manager.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.TestApp;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AdvertisingActivity;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.DynamicFragment;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.wxapi.WXEntryActivity;
import com.netease.nimlib.sdk.Cloud;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;
import replacementserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs A2 (auto-login with the stored refresh token), A3 (enter the phone number), A7 (WeChat login)
 * and A8 (the user agreement and privacy pages).
 */
public class LoginPhoneActivityTest extends AppTest {

    /** A process restart: the stored login is all that is left; the last run's screens are gone. */
    private static void restart() {
        // The queued start intents and toasts are dropped before onCreate runs again, so anything
        // seen afterwards comes from the restarted app and not from the login made before it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        ((TestApp) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** The login screen, with the permissions it asks for allowed. */
    static LoginPhoneActivity openLogin() {
        // Every permission in the list is granted on the shadow application before the screen
        // opens, so the tests run with all of them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.RECORD_AUDIO");
        return open(LoginPhoneActivity.class, new Intent());
    }

    @Test
    public void storedLoginSignsInAgainAndTheMainScreenHasItsImSession() {
        String userId = LoginPasswordActivityTest.logIn("13800000001", 1);
        String oldAccessToken = AppApi.accessToken(userId);
        restart();
        // The IM account is back right after the restart, before any screen opens, so it comes
        // from the stored login alone.
        assertEquals(userId, Cloud.account());

        openLogin();
        // No input is given: opening the screen is all it takes to sign in again.
        waitFor("auto-login", () -> LoginInfoManager.getInstance().isLogin());

        Intent main = started(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Signing in again must issue a new access token, and that new token is the one the login
        // manager keeps.
        assertNotEquals(oldAccessToken, AppApi.accessToken(userId));
        assertEquals(AppApi.accessToken(userId), LoginInfoManager.getInstance().getUserInfoBean().getAccessToken());
        // The started MainActivity intent is actually opened, so the test can see the first tab (a
        // visible DynamicFragment) come up while the IM session is still in place.
        MainActivity home = open(MainActivity.class, main);
        waitFor("the first tab", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DynamicFragment && f.isVisible()));
        assertEquals(userId, Cloud.account());
    }

    @Test
    public void noLoginBeanLogsOutAndLeavesNoStoredLoginToSignInWith() {
        LoginPasswordActivityTest.logIn("13800000001", 1);
        // Clearing the bean alone makes isLogin false, and after the restart there is nothing left
        // to sign in with.
        LoginInfoManager.getInstance().setUserInfoBean(null);
        assertFalse(LoginInfoManager.getInstance().isLogin());
        restart();

        openLogin();

        assertFalse(LoginInfoManager.getInstance().isLogin());
        // Nothing is started, so the user stays on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredRefreshTokenKeepsTheLoginScreen() {
        LoginPasswordActivityTest.logIn("13800000002", 1);
        // The test relies on ReplacementServer.reset() leaving the refresh token stored on the
        // device unknown to the server; that is how the expired case is produced.
        ReplacementServer.reset();
        restart();

        openLogin();

        waitFor("refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(LoginInfoManager.getInstance().isLogin());
    }

    @Test
    public void newNumberGoesToInviteCodeOnlyWithTheAgreementTicked() {
        LoginPhoneActivity login = openLogin();
        ((EditText) login.findViewById(R.id.activity_login_et_username)).setText("139 0000 0001");
        // The number is set while the agreement box is still unticked, and the button is disabled
        // at that point; only after the tick does the click go through.
        assertFalse(login.findViewById(R.id.activity_login_btn_login).isEnabled());

        login.findViewById(R.id.activity_login_cb_agreement).performClick();
        click(login, R.id.activity_login_btn_login);

        // Peeking waits for the queued start intent without removing it, so started() below still
        // finds it.
        waitFor("the reply", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The number is passed on exactly as typed, spaces included.
        assertEquals("139 0000 0001", started(InviteCodeActivity.class).getStringExtra("phone"));
    }

    @Test
    public void existingNumberGoesToPasswordLoginWithoutAToast() throws Exception {
        AppApi.addUser("13900000002", "password1", "老朋友", 1);
        LoginPhoneActivity login = openLogin();
        login.findViewById(R.id.activity_login_cb_agreement).performClick();
        ((EditText) login.findViewById(R.id.activity_login_et_username)).setText("13900000002");
        click(login, R.id.activity_login_btn_login);

        waitFor("the reply", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("13900000002", started(LoginPasswordActivity.class).getStringExtra("phone"));
        // An existing number moves on silently, with no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void malformedNumberStaysWithTheServersMessage() {
        LoginPhoneActivity login = openLogin();
        login.findViewById(R.id.activity_login_cb_agreement).performClick();
        ((EditText) login.findViewById(R.id.activity_login_et_username)).setText("23900000003");
        click(login, R.id.activity_login_btn_login);

        waitFor("the reply", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledOnlySaysSo() {
        LoginPhoneActivity login = openLogin();
        click(login, R.id.activity_login_tv_weixin_login);

        // The check is made right after the click, with no wait, and nothing is started.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatAuthCodeSignsInANewAccountThatMustBindAPhone() {
        openLogin();
        // This stands in for WeChat answering with an auth code; the test never sends an auth
        // request first.
        weChatReturns("wx-code-1");

        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        // A new WeChat account is sent on to bind a phone number, yet it is already signed in, and
        // its IM account is its user id.
        started(BindPhoneActivity.class);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginInfoManager.getInstance().getUserInfoBean().getUserId(), Cloud.account());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        LoginPhoneActivity login = openLogin();
        click(login, R.id.tv_user_agreement);
        // Each link starts AdvertisingActivity. The intent is opened so that the last URL loaded
        // by its WebView can be compared.
        AdvertisingActivity agreement = open(AdvertisingActivity.class, started(AdvertisingActivity.class));
        assertEquals("http://app.example/mobile/regagree.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        click(login, R.id.tv_pricacy_policy);
        AdvertisingActivity privacy = open(AdvertisingActivity.class, started(AdvertisingActivity.class));
        assertEquals("http://app.example/mobile/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** WeChat's answer to the auth request: a SendAuth.Resp sent to the app's WXEntryActivity over the SDK's channel. */
    static void weChatReturns(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response is marked as a success, with the code passed in and state set to "App".
        resp.state = "App";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is added to the bundle by hand, next to the fields the response wrote
        // itself.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The message is addressed to WXEntryActivity in this app's package, so MMessageActV2.send
        // starts that activity.
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Sending only queues the start intent; opening that intent is what makes WXEntryActivity
        // handle the response.
        open(WXEntryActivity.class, started(WXEntryActivity.class));
    }
}

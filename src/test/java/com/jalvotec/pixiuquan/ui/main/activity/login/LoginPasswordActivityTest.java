/*
 * Drives the password login screen for a number that already has an account, and checks each path
 * by the toast shown, the screen started next, the stored login and the account reported by
 * Cloud.account(). Each test first registers the account with AppApi.addUser. It then opens the
 * screen with that number in the "phone" extra, types into the fields and clicks the buttons. The
 * static logIn is also called from LoginPhoneActivityTest, which needs a stored login in place
 * before it simulates a restart.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.netease.nimlib.sdk.Cloud;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job A4: password login, SMS login and a forgotten password, for a number that has an account. */
public class LoginPasswordActivityTest extends AppTest {

    /** A user with the given gender signs in with the password, as a returning user does; the next screen is left unstarted. */
    public static String logIn(String phone, int gender) {
        // The display name is built from the characters after index 7, so "13700000001" gives
        // "用户0001". The password is fixed, so logIn can type the same value below.
        String userId = AppApi.addUser(phone, "password1", "用户" + phone.substring(7), gender);
        LoginPasswordActivity screen = open(phone);
        type(screen, R.id.activity_login_password_et_password, "password1");
        click(screen, R.id.activity_login_password_btn_login);
        // logIn returns only once the login manager reports a login, so callers can count on a
        // stored login. The MainActivity start intent it causes stays queued for the caller to
        // check or ignore.
        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        return userId;
    }

    @Test
    public void passwordLoginOpensTheMainScreenWithTheImSession() {
        String userId = logIn("13700000001", 1);

        started(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The IM account must equal the server's user id, and the stored access token must be the
        // one the server issued to that user.
        assertEquals(userId, Cloud.account());
        assertEquals(AppApi.accessToken(userId), LoginInfoManager.getInstance().getUserInfoBean().getAccessToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        AppApi.addUser("13700000002", "password1", "小红", 1);
        LoginPasswordActivity screen = open("13700000002");
        type(screen, R.id.activity_login_password_et_password, "1234567");
        // With a seven-character password the login button stays disabled. The wrong password
        // typed next is one the button accepts, so the refusal can only come from the server.
        assertFalse(screen.findViewById(R.id.activity_login_password_btn_login).isEnabled());

        type(screen, R.id.activity_login_password_et_password, "password2");
        click(screen, R.id.activity_login_password_btn_login);

        waitFor("refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave the login manager without a login and no IM account.
        assertFalse(LoginInfoManager.getInstance().isLogin());
        assertNull(Cloud.account());
    }

    @Test
    public void smsCodeLogin() {
        String userId = AppApi.addUser("13700000003", "password1", "小刚", 1);
        LoginPasswordActivity screen = open("13700000003");
        // After the switch link, the test requests a code and types into the code field instead of
        // the password field.
        click(screen, R.id.activity_login_password_tv_switch);
        click(screen, R.id.activity_login_password_btn_get_code);
        waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The status line names the number the code was sent to.
        assertEquals("已发送验证码至13700000003", text(screen, R.id.activity_login_password_tv_status));

        // The code is read back from the server's record of the last SMS to that number, so the
        // test never has to know its value.
        type(screen, R.id.activity_login_password_et_code, AppApi.lastSmsCode("13700000003"));
        click(screen, R.id.activity_login_password_btn_login);

        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        started(MainActivity.class);
        assertEquals(userId, Cloud.account());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneSignsIn() {
        AppApi.addUser("13700000004", "password1", "小丽", 1);
        LoginPasswordActivity screen = open("13700000004");
        click(screen, R.id.activity_login_password_tv_forget);
        // The forgot link changes the screen's title, which the test takes as proof that it is in
        // password-reset mode.
        assertEquals("忘记密码", text(screen, R.id.activity_login_password_tv_title));
        click(screen, R.id.activity_login_password_btn_get_code);
        // In this flow the test waits on the server's SMS record rather than on a toast.
        waitFor("the code", () -> AppApi.lastSmsCode("13700000004") != null);
        type(screen, R.id.activity_login_password_et_code, AppApi.lastSmsCode("13700000004"));
        type(screen, R.id.activity_login_password_et_password, "newpass123");
        click(screen, R.id.activity_login_password_btn_login);

        waitFor("the change", () -> "密码修改成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the change the title is back to the login one. No password is typed again, so the
        // click below is expected to sign in with "newpass123" still in the field.
        assertEquals("登录", text(screen, R.id.activity_login_password_tv_title));
        click(screen, R.id.activity_login_password_btn_login);
        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        started(MainActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AppApi.addUser("13700000005", "password1", "小明", 1);
        LoginPasswordActivity screen = open("13700000005");
        click(screen, R.id.activity_login_password_tv_switch);
        // No code was ever requested in this test, so any typed code must be refused.
        type(screen, R.id.activity_login_password_et_code, "00000");
        click(screen, R.id.activity_login_password_btn_login);

        waitFor("refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoManager.getInstance().isLogin());
    }

    private static LoginPasswordActivity open(String phone) {
        // The number reaches the screen only through the "phone" extra.
        return open(LoginPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class).putExtra("phone", phone));
    }

    /**
     * Sets the text directly, which fires the field's text watchers just as typing would; this is
     * how the login button's enabled state gets updated.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}

/*
 * Tests the phone binding step for an account signed in through the third-party login path: the
 * helper opens the login screen, feeds it a login code with weChatReturns, waits for the login,
 * and opens BindPhoneActivity from the intent that login started. The tests bind a fresh number
 * with a real SMS code, try a number another account owns, and try a too-short number, checking
 * toasts, the screen's state and the server.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.ui.main.activity.SettingPersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.main.activity.login.LoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A9: a WeChat account binds a phone number before it can go on. */
public class BindPhoneActivityTest extends AppTest {

    @Test
    public void weChatAccountBindsItsPhoneAndGoesOnToTheProfile() throws Exception {
        BindPhoneActivity screen = weChatUserAtBindPhone("wx-code-9");
        type(screen, R.id.activity_bind_phone_et_phone, "13400000001");
        click(screen, R.id.activity_bind_phone_btn_get_code);
        waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发送验证码至13400000001", text(screen, R.id.activity_bind_phone_tv_status));
        type(screen, R.id.activity_bind_phone_et_code, AppApi.lastSmsCode("13400000001"));
        click(screen, R.id.activity_bind_phone_btn_bind);

        // Binding goes through the server, so the test waits for the screen to finish before
        // checking the next screen and the stored number.
        waitFor("the binding", () -> screen.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        started(SettingPersonInfoActivity.class);
        // The number now belongs to an account on the server and is also stored in the local user
        // info.
        assertTrue(post("/app/user/public/judgeAccountExist", "{\"accountName\":\"13400000001\"}").contains("账号已存在"));
        assertEquals("13400000001", LoginInfoManager.getInstance().getUserInfoBean().getPhoneNum());
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() {
        // The number is registered first, so binding it to the new account must be refused.
        AppApi.addUser("13400000002", "password1", "已有用户", 1);
        BindPhoneActivity screen = weChatUserAtBindPhone("wx-code-10");
        type(screen, R.id.activity_bind_phone_et_phone, "13400000002");
        type(screen, R.id.activity_bind_phone_et_code, "12345");
        click(screen, R.id.activity_bind_phone_btn_bind);

        // The wait needs a second toast, so a toast already shown while reaching this screen does
        // not end it early.
        waitFor("refusal", () -> ShadowToast.shownToastCount() > 1);
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void getCodeNeedsElevenDigits() {
        BindPhoneActivity screen = weChatUserAtBindPhone("wx-code-11");
        type(screen, R.id.activity_bind_phone_et_phone, "1340000");
        click(screen, R.id.activity_bind_phone_btn_get_code);

        // No wait is needed: the length check gives its toast at once, and the button stays on
        // because no countdown started.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.activity_bind_phone_btn_get_code).isEnabled());
    }

    private static BindPhoneActivity weChatUserAtBindPhone(String code) {
        // The login screen must be open before the login result is delivered, and the bind screen
        // is opened only after the login has been stored.
        LoginPhoneActivityTest.openLogin();
        LoginPhoneActivityTest.weChatReturns(code);
        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        return open(BindPhoneActivity.class, started(BindPhoneActivity.class));
    }
}

/*
 * Tests registration of a new number: asking for an SMS code, the send countdown, the input rules
 * on code and password, and the refusals for a wrong code or a number past its daily SMS limit.
 * Screens are opened with a phone and an optional invite code as extras, the ones
 * InviteCodeActivityTest sees the invite step pass on. Codes are read back with lastSmsCode, and
 * outcomes are checked through toasts, the login manager and direct calls to the server's public
 * endpoints. RxJava's computation scheduler is swapped for a TestScheduler around each test so the
 * countdown can be stepped by hand.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Intent;
import android.widget.Button;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.ui.main.activity.SettingPersonInfoActivity;
import com.netease.nimlib.sdk.Cloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static com.jalvotec.pixiuquan.ui.main.activity.login.LoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A6: registering a new number with the SMS code and a password. */
public class AccountRegistActivityTest extends AppTest {

    /** The countdown's clock, moved by the test. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Every computation scheduler RxJava hands out becomes the test clock, so timers the
        // screen starts on it only fire when the test moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetClock() {
        // RxJavaPlugins is static, so without the reset the handler would stay in place for later
        // tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void registeringSignsInAndAsksForTheProfile() throws Exception {
        String friend = AppApi.addUser("13500000001", "password1", "邀请人", 1);
        String code = new JSONObject(AppApi.callAs(friend, "/user/getUserInviteInfo", "{}")).getString("code");
        // An existing account's invite code is passed in, so registering should credit that
        // account, which the invite count checks below.
        AccountRegistActivity screen = open("13500000002", code);
        click(screen, R.id.activity_forget_password_btn_get_code);
        // The send goes through the server, so the test waits for the toast rather than asserting
        // at once.
        waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发送验证码至13500000002", text(screen, R.id.activity_forget_password_tv_status));

        // The code the server last sent to this number is typed, so the real verification path is
        // used.
        type(screen, R.id.activity_forget_password_et_code, AppApi.lastSmsCode("13500000002"));
        type(screen, R.id.activity_forget_password_et_password, "secret123");
        click(screen, R.id.activity_forget_password_btn_forget_password);

        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        started(SettingPersonInfoActivity.class);
        assertEquals("请完善个人资料", ShadowToast.getTextOfLatestToast());
        String userId = LoginInfoManager.getInstance().getUserInfoBean().getUserId();
        // Registering also signs the new user into Cloud under the same user id.
        assertEquals(userId, Cloud.account());
        assertEquals(1, new JSONObject(AppApi.callAs(friend, "/user/getUserInviteInfo", "{}")).getJSONObject("data").getInt("count"));
        // A fresh login with the new password shows the password was stored for this account.
        assertTrue(post("/app/user/public/login", "{\"accountName\":\"13500000002\",\"password\":\"secret123\",\"loginType\":\"1\"}")
                .contains("\"userId\":\"" + userId + "\""));
    }

    @Test
    public void getCodeCountsDownSixtySecondsThenOffersToResend() {
        AccountRegistActivity screen = open("13500000003", null);
        Button getCode = screen.findViewById(R.id.activity_forget_password_btn_get_code);
        click(screen, R.id.activity_forget_password_btn_get_code);
        // triggerActions runs what is due at time zero without moving the clock, so the first tick
        // shows 60 seconds and turns the button off; idling the looper lets the label update land.
        clock.triggerActions();
        shadowOf(getMainLooper()).idle();
        assertEquals("(60S)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());

        // Worked through: 59 more seconds leave 1 second on the label, and one more second ends
        // the countdown, so it counts 60 one-second steps from 60 down to 1 before offering a
        // resend.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals("(1S)", getCode.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void registerNeedsAFiveCharacterCodeAndAtLeastEightCharacterPassword() {
        AccountRegistActivity screen = open("13500000004", null);
        // Both rules must hold together: a 5-character code with a 7-character password is
        // refused, as is a 4-character code with an 8-character password; only 5 and 8 turn the
        // button on.
        type(screen, R.id.activity_forget_password_et_code, "12345");
        type(screen, R.id.activity_forget_password_et_password, "1234567");
        assertFalse(screen.findViewById(R.id.activity_forget_password_btn_forget_password).isEnabled());
        type(screen, R.id.activity_forget_password_et_code, "1234");
        type(screen, R.id.activity_forget_password_et_password, "12345678");
        assertFalse(screen.findViewById(R.id.activity_forget_password_btn_forget_password).isEnabled());
        type(screen, R.id.activity_forget_password_et_code, "12345");
        assertTrue(screen.findViewById(R.id.activity_forget_password_btn_forget_password).isEnabled());
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsSaved() throws Exception {
        AccountRegistActivity screen = open("13500000005", null);
        // A code the server did not send to this number.
        type(screen, R.id.activity_forget_password_et_code, "00000");
        type(screen, R.id.activity_forget_password_et_password, "secret123");
        click(screen, R.id.activity_forget_password_btn_forget_password);

        waitFor("refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoManager.getInstance().isLogin());
        // The account check answers status 0, which the test takes as no account created for the
        // number.
        assertTrue(post("/app/user/public/judgeAccountExist", "{\"accountName\":\"13500000005\"}").contains("\"status\":0"));
    }

    @Test
    public void theDailySmsLimitIsToldAndNoCodeIsSent() throws Exception {
        // Ten sends straight to the public endpoint reach the daily limit before the screen asks,
        // and the last code is kept to show the screen's request sent nothing new.
        for (int i = 0; i < 10; i++) {
            post("/app/user/public/sendSmsToUser", "{\"phoneNum\":\"13500000006\"}");
        }
        String lastCode = AppApi.lastSmsCode("13500000006");
        AccountRegistActivity screen = open("13500000006", null);
        click(screen, R.id.activity_forget_password_btn_get_code);

        waitFor("refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("短信发送已达到今日上限", ShadowToast.getTextOfLatestToast());
        // On refusal the status line stays empty instead of claiming a code was sent.
        assertEquals("", text(screen, R.id.activity_forget_password_tv_status));
        assertEquals(lastCode, AppApi.lastSmsCode("13500000006"));
    }

    private static AccountRegistActivity open(String phone, String inviteCode) {
        // inviteCode may be null, which leaves a null string extra, as for registering without a
        // code.
        return open(AccountRegistActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountRegistActivity.class)
                .putExtra("phone", phone).putExtra("inviteCode", inviteCode));
    }
}

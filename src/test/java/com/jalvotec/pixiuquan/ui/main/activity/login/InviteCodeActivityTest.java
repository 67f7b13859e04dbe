/*
 * Tests the optional invite code step a new number passes before registering. A real code comes
 * from an existing account on the replacement server, and the tests check what the registration
 * intent carries, or that none is started when the code is refused.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Intent;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.main.activity.login.LoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job A5: the invite code a new number may give before registering. */
public class InviteCodeActivityTest extends AppTest {

    @Test
    public void aFriendsInviteCodeLeadsToRegistrationWithIt() throws Exception {
        String friend = AppApi.addUser("13600000001", "password1", "邀请人", 1);
        String code = new JSONObject(AppApi.callAs(friend, "/user/getUserInviteInfo", "{}")).getString("code");
        InviteCodeActivity screen = open("13600000002");
        type(screen, R.id.activity_invite_code_et_code, code);
        click(screen, R.id.activity_invite_code_btn_next);

        // The code is checked with the server first, so the test waits until an activity start is
        // queued; peek leaves it in place for started to read.
        waitFor("the check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = started(AccountRegistActivity.class);
        assertEquals("13600000002", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("inviteCode"));
    }

    @Test
    public void noCodeGoesStraightToRegistration() {
        InviteCodeActivity screen = open("13600000003");
        // An empty field moves on without waiting for anything, and the registration intent
        // carries no invite code.
        click(screen, R.id.activity_invite_code_btn_next);

        assertNull(started(AccountRegistActivity.class).getStringExtra("inviteCode"));
    }

    @Test
    public void unknownCodeIsRefusedAndTheScreenStays() {
        InviteCodeActivity screen = open("13600000004");
        type(screen, R.id.activity_invite_code_et_code, "NOSUCH");
        click(screen, R.id.activity_invite_code_btn_next);

        waitFor("refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so the refusal left no
        // navigation behind.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static InviteCodeActivity open(String phone) {
        // The phone is passed so the screen can forward it to registration, as the first test
        // checks.
        return open(InviteCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteCodeActivity.class).putExtra("phone", phone));
    }
}

/*
 * Exercises the main screen from the version check to logout, with accounts, versions and posts
 * set up through AppApi and IM events raised through ImCloud. The tabs are only built past the
 * version gate: a declined or failed update leaves both tab fragments unadded. The tabs are
 * fragments found by the tags "DynamicFragment" and "SecretFragment" and are hidden or shown on
 * each switch. Tapping the tab already shown reloads its feed. A token replaced by a second login,
 * or a kick from the IM cloud, finishes the screen and starts LoginPhoneActivity.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.DynamicFragment;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.RecommendFragment;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPhoneActivity;
import com.jalvotec.pixiuquan.ui.secret.fragment.SecretFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs B1–B4: the main screen past the version gate (B1), its tabs with double-tap refresh and the
 * notice dots (B2), leaving with back twice (B3), and the forced re-login (B4).
 */
public class MainActivityTest extends MainScreen {

    @Test
    public void theSameVersionOpensTheShowTab() throws Exception {
        signIn("13800000001", "小明");

        MainActivity main = openMain();

        assertTrue(main.findViewById(R.id.tv_xiu).isSelected());
        assertTrue(main.findViewById(R.id.fragment_dynamic_tl).isShown());
    }

    @Test
    public void anotherVersionOffersTheUpdateWhoseDownloadFailsTheSignatureCheck() throws Exception {
        signIn("13800000001", "小明");
        // The second argument picks the kind of update: 0 lets the user decline it, and 1 is the
        // forced one, as aForcedUpdateCannotBeDeclined shows.
        AppApi.setAppVersion("2.0.0", 0);

        MainActivity main = open(MainActivity.class, new Intent());
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("修复已知问题"));
        assertTrue(offer.findViewById(R.id.negativeTextView).isShown());
        offer.findViewById(R.id.positiveTextView).performClick();

        // The download lands at this path. The check that follows deletes it, so no installer
        // starts and the feed fragment is never added.
        File apk = new File(Environment.getExternalStorageDirectory(), "YueLiDownload/YueLi.apk");
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress);
        waitFor("the download", () -> progress.getText().toString().startsWith("100"));
        waitFor("the check", () -> !apk.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DynamicFragment"));
    }

    @Test
    public void aDeclinedUpdateLeavesTheTabsClosed() throws Exception {
        signIn("13800000001", "小明");
        AppApi.setAppVersion("2.0.0", 0);

        MainActivity main = open(MainActivity.class, new Intent());
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeTextView).performClick();
        // After a decline, tapping the 秘 tab still adds no SecretFragment.
        click(main, R.id.tv_pi);

        assertNull(main.getSupportFragmentManager().findFragmentByTag("SecretFragment"));
    }

    @Test
    public void aForcedUpdateCannotBeDeclined() throws Exception {
        signIn("13800000001", "小明");
        AppApi.setAppVersion("2.0.0", 1);

        open(MainActivity.class, new Intent());
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);

        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.negativeTextView).isShown());
    }

    @Test
    public void tabsSwitchShowTheNoticeDotAndATapOnTheShownTabReloadsItsFeed() throws Exception {
        signIn("13800000001", "小明");
        String other = AppApi.addUser("13800000002", "password1", "小红", 2);
        // The post exists before the screen opens, so the first feed holds exactly one entry.
        AppApi.callAs(other, "/square/createMessageNews", "{\"messageContent\":\"今天赢了三把\",\"messageType\":1}");
        MainActivity main = openMain();
        View dot = main.findViewById(R.id.fragment_dynamic_iv_dot);
        // A new account holds the official welcome notices, still unread.
        waitFor("the notice dot", dot::isShown);
        waitFor("the feed", () -> texts(feed(main, RecommendFragment.class)).size() == 1);

        click(main, R.id.tv_pi);
        // Switching tabs hides the fragment that was shown rather than removing it, so both remain
        // findable by tag.
        SecretFragment secret = (SecretFragment) main.getSupportFragmentManager().findFragmentByTag("SecretFragment");
        assertTrue(secret.isVisible());
        DynamicFragment show = (DynamicFragment) main.getSupportFragmentManager().findFragmentByTag("DynamicFragment");
        assertTrue(show.isHidden());

        click(main, R.id.tv_xiu);
        assertTrue(show.isVisible());
        AppApi.callAs(other, "/square/createMessageNews", "{\"messageContent\":\"周末一起开黑\",\"messageType\":1}");
        // The second tap, on the tab already shown, reloads its feed; the new post comes from
        // after the first load.
        click(main, R.id.tv_xiu);
        // Reloaded like a pull to refresh: the new first page under the pinned official post. (A
        // load-more the list asks for while the reload is out also starts from the first page and
        // may add it once more below; that race is the screen's own, not this job's.)
        waitFor("the reloaded feed", () -> texts(feed(main, RecommendFragment.class)).indexOf("周末一起开黑") == 1);
        // subList(1, 3) skips the pinned official post at index 0, leaving the two posts newest
        // first.
        assertEquals(Arrays.asList("周末一起开黑", "今天赢了三把"), texts(feed(main, RecommendFragment.class)).subList(1, 3));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        signIn("13800000001", "小明");
        MainActivity main = openMain();

        // The first back press only warns with a toast; a second press after it finishes the
        // screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(main.isFinishing());
    }

    @Test
    public void aTokenNoLongerValidSendsTheUserToLogin() throws Exception {
        signIn("13800000001", "小明");
        MainActivity main = openMain();
        // The same account signs in on another phone, which replaces the accessToken.
        post("/app/user/public/login",
                "{\"accountName\":\"13800000001\",\"password\":\"password1\",\"loginType\":\"1\",\"accountType\":\"4\"}");

        click(main, R.id.tv_pi);

        // The next request made with the old token fails, and the screen finishes on its own.
        waitFor("the login screen", main::isFinishing);
        assertEquals("accessToken无效", ShadowToast.getTextOfLatestToast());
        started(LoginPhoneActivity.class);
    }

    @Test
    public void aKickOutByTheImCloudLogsTheUserOut() throws Exception {
        String me = signIn("13800000001", "小明");
        MainActivity main = openMain();

        // A kick from the IM cloud also clears the saved login, unlike the token case above, which
        // only checks the toast.
        ImCloud.kick(me);

        waitFor("the login screen", main::isFinishing);
        assertEquals("用户token失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoManager.getInstance().isLogin());
        started(LoginPhoneActivity.class);
    }
}

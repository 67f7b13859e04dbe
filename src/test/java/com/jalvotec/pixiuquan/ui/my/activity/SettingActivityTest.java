/*
 * Drives the settings screen under Robolectric against the AppApi server double and checks each
 * change both on screen and in the stored profile. Each test signs a user in first, then reaches
 * SettingActivity either from tab four of MainActivity or by opening it directly. It acts through
 * the views, then waits for a toast or a text before it reads the server, so the request has
 * finished by then. rename and picked are the two shared steps: one types a nickname and sends the
 * keyboard's done action, the other builds the image picker's result.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPhoneActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job I2: settings (nickname with its monthly limit, avatar, chat background, change phone, log out). */
public class SettingActivityTest extends MyAreaTest {

    @Test
    public void newNicknameIsSavedAndShownOnTabFour() throws Exception {
        String me = signIn("13800000001", "小明");
        MainActivity main = openTabFour();
        click(main, R.id.fragment_mine_rl_header);
        SettingActivity setting = openStarted(SettingActivity.class);
        // Waiting for "3" first makes sure the remaining-changes count has loaded. The later wait
        // for "2" then proves that this one rename used up exactly one change.
        waitFor("changes left", () -> text(setting, R.id.tv_change_number).equals("3"));

        rename(setting, "大明");

        // The toast marks the end of the save, so the profile read below sees the new name.
        waitFor("saved", () -> ShadowToast.showedToast("保存成功"));
        assertEquals("大明", profile(me).get("nickName").getAsString());
        // MainActivity is still alive under the settings screen, so this checks that the rename
        // reaches tab four without reopening it.
        assertEquals("大明", text(main, R.id.fragment_mine_tv_username));
        waitFor("changes left", () -> text(setting, R.id.tv_change_number).equals("2"));
    }

    @Test
    public void aFourthNicknameChangeInAMonthIsRefused() throws Exception {
        String me = signIn("13800000001", "小明");
        // Three renames go straight to the server, skipping the screen, to use up the month's
        // allowance. Settings opened afterwards must therefore start at "0".
        for (String name : new String[]{"一", "二", "三"}) {
            AppApi.callAs(me, "/user/updateProfile", "{\"nickName\":\"" + name + "\"}");
        }
        SettingActivity setting = open(SettingActivity.class, new Intent());
        waitFor("changes left", () -> text(setting, R.id.tv_change_number).equals("0"));

        rename(setting, "四");

        waitFor("refusal", () -> ShadowToast.showedToast("本月昵称修改次数已用完"));
        // The refused name is not stored; the last accepted one, "三", remains.
        assertEquals("三", profile(me).get("nickName").getAsString());
    }

    @Test
    public void pickedAvatarAndChatBackgroundAreSaved() throws Exception {
        String me = signIn("13800000001", "小明");
        SettingActivity setting = open(SettingActivity.class, new Intent());

        click(setting, R.id.tv_upload_head);
        // The click must come first, because receiveResult answers the ImageGridActivity intent
        // that the click started. The result carries one picked path.
        shadowOf(setting).receiveResult(started(ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS, picked("/sdcard/DCIM/head.png"));
        waitFor("avatar", () -> ShadowToast.showedToast("头像已更换"));
        click(setting, R.id.activity_setting_tv_change_chat_bg);
        // The background pick answers its own, newly started picker intent, separately from the
        // avatar's.
        shadowOf(setting).receiveResult(started(ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS, picked("/sdcard/DCIM/bg.png"));
        waitFor("background", () -> ShadowToast.showedToast("聊天背景已更换"));

        assertEquals("/sdcard/DCIM/head.png", profile(me).get("headIcon").getAsString());
        assertEquals("/sdcard/DCIM/bg.png", profile(me).get("background").getAsString());
    }

    @Test
    public void changePhoneRowOpensItsScreen() throws Exception {
        signIn("13800000001", "小明");
        SettingActivity setting = open(SettingActivity.class, new Intent());

        click(setting, R.id.activity_setting_tv_change_phone);

        // No assertion follows, so the test rests on this call finding and opening the started
        // ChangePhoneActivity.
        openStarted(ChangePhoneActivity.class);
    }

    @Test
    public void logOutForgetsTheUserAndReturnsToLogin() throws Exception {
        signIn("13800000001", "小明");
        MainActivity main = openTabFour();
        click(main, R.id.fragment_mine_ll_setting);
        SettingActivity setting = openStarted(SettingActivity.class);

        click(setting, R.id.activity_setting_tv_login_out);

        // Log out must do three things together: start the login screen, clear the login state,
        // and finish both the settings screen and the MainActivity under it.
        started(LoginPhoneActivity.class);
        assertFalse(LoginInfoManager.getInstance().isLogin());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
    }

    /**
     * Saving is triggered by IME_ACTION_DONE on the nickname field, not by a button. Setting the
     * text alone would save nothing.
     */
    private static void rename(SettingActivity setting, String name) {
        EditText nick = setting.findViewById(R.id.activity_setting_et_nick_name);
        nick.setText(name);
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Builds the result that the image picker would return: a single ImageItem under
     * EXTRA_RESULT_ITEMS. The list is declared as an ArrayList so that putExtra takes it as a
     * Serializable.
     */
    private static Intent picked(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }
}

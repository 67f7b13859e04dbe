/*
 * Tests the profile step a freshly logged-in account is sent to: the test opens
 * SettingPersonInfoActivity from the intent the login started, then edits the nickname and gender.
 * Results are checked on the server through getUserSimpleById and through the catalogue handed on
 * to the support team picker.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.widget.EditText;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPasswordActivityTest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A10: a new account fills in its nickname and gender, then goes on to the team pickers. */
public class SettingPersonInfoActivityTest extends AppTest {

    @Test
    public void nicknameAndGenderAreSavedAndTheTeamPickerGetsTheCatalogue() throws Exception {
        String userId = LoginPasswordActivityTest.logIn("13300000001", 0);
        SettingPersonInfoActivity screen = open(SettingPersonInfoActivity.class, started(SettingPersonInfoActivity.class));
        EditText nickName = screen.findViewById(R.id.activity_setting_person_info_et_nick_name);
        // A new account starts with a generated nickname, yet next stays off until a gender is
        // chosen, as the second test shows.
        assertEquals("用户0001", nickName.getText().toString());
        assertFalse(screen.findViewById(R.id.activity_setting_person_info_btn_next).isEnabled());
        // Pressing back leaves the screen open, so this step cannot be left that way.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        nickName.setText("小虎");
        click(screen, R.id.activity_setting_person_info_rb_woman);
        click(screen, R.id.activity_setting_person_info_btn_next);

        waitFor("the catalogue", () -> screen.isFinishing());
        List<?> catalogue = (List<?>) started(SettingSupportTeamActivity.class).getSerializableExtra("allList");
        // The screen hands the whole catalogue on as allList, and the count pins its size.
        assertEquals(13, catalogue.size());
        JSONObject me = new JSONObject(AppApi.callAs(userId, "/user/getUserSimpleById", "{}")).getJSONObject("data");
        assertEquals("小虎", me.getString("nickName"));
        // Choosing the woman button is stored as gender 2.
        assertEquals(2, me.getInt("gender"));
    }

    @Test
    public void nextNeedsANickname() {
        LoginPasswordActivityTest.logIn("13300000002", 0);
        SettingPersonInfoActivity screen = open(SettingPersonInfoActivity.class, started(SettingPersonInfoActivity.class));
        click(screen, R.id.activity_setting_person_info_rb_man);
        assertTrue(screen.findViewById(R.id.activity_setting_person_info_btn_next).isEnabled());

        ((EditText) screen.findViewById(R.id.activity_setting_person_info_et_nick_name)).setText("  ");
        // A nickname of only spaces counts as empty, so next turns off again even though a gender
        // is chosen.
        assertFalse(screen.findViewById(R.id.activity_setting_person_info_btn_next).isEnabled());
    }
}

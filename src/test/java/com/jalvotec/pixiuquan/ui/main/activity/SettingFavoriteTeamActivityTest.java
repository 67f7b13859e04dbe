/*
 * Tests the second onboarding step, where a user who has just saved supported teams picks one
 * favourite among them. Each test logs in a fresh number, saves teams 302 and 304 as supported on
 * the replacement server, reads them back, and opens the picker with them, so its rows come from
 * the server's answer. Rows are tapped with the helpers of SettingSupportTeamActivityTest, and the
 * outcome is checked on screen and by asking the server.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPasswordActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.main.activity.SettingSupportTeamActivityTest.name;
import static com.jalvotec.pixiuquan.ui.main.activity.SettingSupportTeamActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A12: onboarding 2/2, the favourite among the teams just picked. */
public class SettingFavoriteTeamActivityTest extends AppTest {

    @Test
    public void theFavouriteTeamIsSavedAndTheMainScreenOpens() {
        String userId = LoginPasswordActivityTest.logIn("13100000001", 0);
        SettingFavoriteTeamActivity screen = openPicker(userId, "302", "304");
        RecyclerView teams = screen.findViewById(R.id.activity_favorithobby_rv_team);
        // Row 0 is a choice placed before the picked teams, so the two picked teams sit at rows 1
        // and 2, and row 2 is the team the save below must mark.
        assertEquals("还没想好", name(teams, 0));
        assertEquals("玄武战队", name(teams, 2));

        tap(teams, 2);
        click(screen, R.id.btn_save);

        // The save goes through the server, so the test waits for the screen to finish rather than
        // checking right after the click.
        waitFor("the save", () -> screen.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        started(MainActivity.class);
        String favourite = AppApi.callAs(userId, "/user/getFavoritHobbyTeam", "{}");
        // The regex needs status 1 inside the same JSON object as id 304, because [^}]* cannot
        // cross that object's closing brace.
        assertTrue(favourite, favourite.matches(".*\"id\":\"304\"[^}]*\"status\":1.*"));
    }

    @Test
    public void tappingTheChosenTeamAgainUnchoosesIt() {
        String userId = LoginPasswordActivityTest.logIn("13100000002", 0);
        SettingFavoriteTeamActivity screen = openPicker(userId, "302", "304");
        RecyclerView teams = screen.findViewById(R.id.activity_favorithobby_rv_team);
        // Tapping row 1 and then row 2 leaves one team chosen, so save turns on.
        tap(teams, 1);
        tap(teams, 2);
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());

        // A second tap on the chosen row clears the choice, which turns save off again while next
        // still leads on.
        tap(teams, 2);

        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
        click(screen, R.id.btn_next);
        started(MainActivity.class);
    }

    /** The picker as SettingSupportTeamActivity opens it, after those teams were saved as supported. */
    private static SettingFavoriteTeamActivity openPicker(String userId, String... teamIds) {
        // Both calls use the same hobby type, so the read below returns the teams this call just
        // saved.
        AppApi.callAs(userId, "/user/putHobby", "{\"type\":3,\"ids\":" + new Gson().toJson(teamIds) + "}");
        ArrayList<HobbyAllResult.DataBean> picked = new ArrayList<>();
        for (HobbyAllResult.DataBean h : new Gson().fromJson(AppApi.callAs(userId, "/user/getHobbyByType", "{\"hobbyType\":\"3\"}"), HobbyAllResult.class).getData()) {
            // Only status 1 entries are kept, which leaves the two teams just saved.
            if (h.getStatus() == 1) {
                picked.add(h);
            }
        }
        return open(SettingFavoriteTeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingFavoriteTeamActivity.class).putExtra("checkTeamList", picked));
    }
}

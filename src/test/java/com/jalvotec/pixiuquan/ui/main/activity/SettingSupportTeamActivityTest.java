/*
 * Tests the first onboarding picker, where one list shows areas, a second shows the teams of the
 * chosen area and a third collects the picks. Each test fetches the full catalogue from the
 * replacement server and opens the screen with it; rows are tapped directly and the main looper
 * idled so the adapters settle before the next check. The helpers tap, name and supported are
 * shared with SettingFavoriteTeamActivityTest.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPasswordActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A11: onboarding 1/2, the teams the new user supports. */
public class SettingSupportTeamActivityTest extends AppTest {

    @Test
    public void teamsPickedInTwoAreasAreSavedAndHandedToTheFavouritePicker() {
        String userId = LoginPasswordActivityTest.logIn("13200000001", 0);
        SettingSupportTeamActivity screen = openPicker(userId);
        RecyclerView areas = screen.findViewById(R.id.activity_support_team_rv_area);
        RecyclerView teams = screen.findViewById(R.id.activity_support_team_rv_team);
        // The catalogue splits into two areas; the first area's teams are shown at start and save
        // stays off until a team is picked.
        assertEquals(2, areas.getAdapter().getItemCount());
        assertEquals("赤焰战队", name(teams, 0));
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());

        tap(teams, 0);
        // Switching areas replaces the team list but keeps the pick made in the first area, which
        // the selected list's count of 2 below confirms.
        tap(areas, 1);
        assertEquals("玄武战队", name(teams, 0));
        tap(teams, 1);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.activity_support_team_rv_select_team)).getAdapter().getItemCount());
        click(screen, R.id.btn_save);

        waitFor("the save", () -> screen.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<?> picked = (List<?>) started(SettingFavoriteTeamActivity.class).getSerializableExtra("checkTeamList");
        assertEquals(2, picked.size());
        // The server holds exactly the two picks: 301 from the first area and 305 from the second.
        assertEquals("[301, 305]", supported(userId).toString());
    }

    @Test
    public void unpickingTheLastTeamDisablesSaveAndSkipSavesNothing() {
        String userId = LoginPasswordActivityTest.logIn("13200000002", 0);
        SettingSupportTeamActivity screen = openPicker(userId);
        RecyclerView teams = screen.findViewById(R.id.activity_support_team_rv_team);
        tap(teams, 2);
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
        // Tapping the same row again toggles it off, and with nothing picked save turns off.
        tap(teams, 2);
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
        // Back is ignored on this screen too.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        click(screen, R.id.btn_next);

        // Next goes straight to the main screen without saving, so the server still holds no
        // supported team.
        started(MainActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(supported(userId).isEmpty());
    }

    /** The picker as SettingPersonInfoActivity opens it, with the whole hobby catalogue. */
    private static SettingSupportTeamActivity openPicker(String userId) {
        List<HobbyAllResult.DataBean> all = new Gson().fromJson(AppApi.callAs(userId, "/user/getHobbAll", "{}"), HobbyAllResult.class).getData();
        // The cast is needed because putExtra takes a Serializable and List does not extend it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSupportTeamActivity.class).putExtra("allList", (Serializable) all);
        return open(SettingSupportTeamActivity.class, intent);
    }

    static void tap(RecyclerView list, int position) {
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // for rows not on screen; idling the looper then runs the work the click posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String name(RecyclerView teams, int position) {
        // Same precondition as tap; reads the name view of a team row.
        return ((TextView) teams.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_recyclerview_team_tv_name)).getText().toString();
    }

    /** The ids of the teams the server holds as supported by the user. */
    static List<String> supported(String userId) {
        List<String> ids = new ArrayList<>();
        for (HobbyAllResult.DataBean h : new Gson().fromJson(AppApi.callAs(userId, "/user/getHobbyByType", "{\"hobbyType\":\"3\"}"), HobbyAllResult.class).getData()) {
            // Only status 1 entries count as supported.
            if (h.getStatus() == 1) {
                ids.add(h.getId());
            }
        }
        return ids;
    }
}

/*
 * Tests the interest screen and its two team pickers against the server's hobby lists. Games are
 * saved as type 1 and supported teams as type 3, and the favourite team is read from
 * getFavoritHobbyTeam. Tests that need teams first store game 101 through putHobby, since without
 * a game the screen refuses to open the team picker. Every check of saved state reads the server
 * through chosen, which keeps only entries with status 1, so a dropped team no longer counts.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import replacementserver.AppApi;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job I7: interests: favourite games, supported teams, favourite team. */
public class InterestActivityTest extends MyAreaTest {

    @Test
    public void chosenGamesAreSaved() throws Exception {
        String me = signIn("13800000001", "小明");
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_interest_setting);
        InterestActivity interest = openStarted(InterestActivity.class);
        RecyclerView games = interest.findViewById(R.id.activity_interest_rv_game);
        waitFor("games", () -> games.getAdapter().getItemCount() == 5);
        // Save stays disabled until at least one game is ticked.
        assertFalse(interest.findViewById(R.id.activity_interest_tv_save_game).isEnabled());

        // Rows 0 and 2 of the five are ticked, and the server then holds 101 and 103 as the chosen
        // games.
        row(games, 0).performClick();
        row(games, 2).performClick();
        click(interest, R.id.activity_interest_tv_save_game);

        waitFor("saved", () -> ShadowToast.showedToast("保存成功"));
        assertEquals(asList("101", "103"), chosen(me, "/user/getHobbAll", "1"));
    }

    @Test
    public void supportedTeamsArePickedByAreaAndShownBack() throws Exception {
        String me = signIn("13800000001", "小明");
        // A saved game is what lets the support-team picker open; compare teamsNeedAGameFirst.
        AppApi.callAs(me, "/user/putHobby", "{\"type\":1,\"ids\":[\"101\"]}");
        InterestActivity interest = loaded();

        click(interest, R.id.activity_interest_tv_add_support_team);
        SupportTeamActivity support = openStarted(SupportTeamActivity.class);
        RecyclerView teams = support.findViewById(R.id.activity_support_team_rv_team);
        // The first area is expected to list three teams.
        assertEquals(3, teams.getAdapter().getItemCount());
        // One team is ticked, then another area is chosen and a team ticked there. Both 302 and
        // 304 are saved, so ticks survive a change of area.
        row(teams, 1).performClick();
        row(support.findViewById(R.id.activity_support_team_rv_area), 1).performClick();
        row(teams, 0).performClick();
        click(support, R.id.btn_save);

        waitFor("saved", support::isFinishing);
        assertEquals(asList("302", "304"), chosen(me, "/user/getHobbAll", "3"));
        RecyclerView supported = interest.findViewById(R.id.activity_interest_rv_support_team);
        // The interest screen shows the new supported teams on return, without being reopened.
        waitFor("shown", () -> supported.getChildCount() == 2);
        assertEquals("青龙战队", text(row(supported, 0), R.id.tv_team_name));
    }

    @Test
    public void favouriteTeamIsPickedAmongTheSupportedOnes() throws Exception {
        String me = signIn("13800000001", "小明");
        AppApi.callAs(me, "/user/putHobby", "{\"type\":1,\"ids\":[\"101\"]}");
        // Two supported teams are stored so the favourite picker has a choice; the test expects
        // its row at position 2 to be team 305.
        AppApi.callAs(me, "/user/putHobby", "{\"type\":3,\"ids\":[\"301\",\"305\"]}");
        InterestActivity interest = loaded();

        click(interest, R.id.activity_interest_tv_add_love_team);
        FavoritHobbyActivity favourite = openStarted(FavoritHobbyActivity.class);
        row(favourite.findViewById(R.id.activity_favorithobby_rv_team), 2).performClick();
        click(favourite, R.id.btn_save);

        waitFor("saved", favourite::isFinishing);
        assertEquals(asList("305"), chosen(me, "/user/getFavoritHobbyTeam", "3"));
        // The favourite's name label on the interest screen updates after the picker closes.
        assertEquals("朱雀战队", text(interest, R.id.activity_interest_tv_love_team));
    }

    @Test
    public void aSupportedTeamIsDroppedAfterConfirming() throws Exception {
        String me = signIn("13800000001", "小明");
        AppApi.callAs(me, "/user/putHobby", "{\"type\":3,\"ids\":[\"301\"]}");
        InterestActivity interest = loaded();
        RecyclerView supported = interest.findViewById(R.id.activity_interest_rv_support_team);
        // Tapping a supported team does not drop it at once: it opens a confirm dialog, and only
        // that dialog's positive button starts the removal.
        row(supported, 0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("dropped", () -> ((BaseQuickAdapter<?, ?>) supported.getAdapter()).getData().isEmpty());
        // After the removal the server holds no type 3 hobby with status 1, hence the empty list.
        assertEquals(emptyList(), chosen(me, "/user/getHobbAll", "3"));
    }

    @Test
    public void teamsNeedAGameFirst() throws Exception {
        signIn("13800000001", "小明");
        InterestActivity interest = loaded();

        click(interest, R.id.activity_interest_tv_add_support_team);

        // The toast is checked straight after the tap with no wait, and no picker screen may have
        // been started.
        assertEquals("请选择一款游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.Shadows.shadowOf(interest).getNextStartedActivity() == null);
    }

    /**
     * Opens the screen directly and returns only once all five games have loaded, so later taps
     * hit a filled list.
     */
    private static InterestActivity loaded() {
        InterestActivity interest = open(InterestActivity.class, new Intent());
        RecyclerView games = interest.findViewById(R.id.activity_interest_rv_game);
        waitFor("games", () -> games.getAdapter().getItemCount() == 5);
        return interest;
    }

    /** Ids of the hobbies of that type the server holds as chosen (status 1). */
    private static List<String> chosen(String userId, String path, String type) {
        // Ids are kept in the server's order, and the list is empty when nothing matches.
        // hobbyType is compared as a string, e.g. "3" for supported teams.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : data(AppApi.callAs(userId, path, "")).getAsJsonArray()) {
            // Entries whose status is not 1 are skipped, so a team dropped after confirming no
            // longer appears.
            if (e.getAsJsonObject().get("hobbyType").getAsString().equals(type) && e.getAsJsonObject().get("status").getAsInt() == 1) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }
}

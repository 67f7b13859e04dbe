/*
 * Tests the group info screen, opened with the extra "teamId", together with its sub-screens. Each
 * row starts a screen for a result; the test works that screen, then hands the result back so the
 * info screen refreshes. The helpers next and back go in pairs, because next stores the pending
 * request in asked and back replays it. Checks cover the owner's edits, approving an application,
 * inviting, removing and appointing managers, a plain member's limits and quitting, and
 * dissolving. Each is checked both on screen and on the app server or IM service.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragmentTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job G12: manage a group from its info screen: name, join mode, size, applications, members, managers, quit, dissolve. */
public class MyTeamInfoActivityTest extends ChatTest {

    /**
     * This holds the request last taken by next. back needs a next before it, because it reuses
     * this request's intent.
     */
    private ShadowActivity.IntentForResult asked;

    /** The info screen as the group chat's menu opens it, once its members are in. */
    private static MyTeamInfoActivity openInfo(String team, int tiles) {
        // tiles is the size of the member grid, including its action tiles after the members. The
        // owner gets two extra tiles (one member gives 4), while a plain member in a two-person
        // group sees 3.
        MyTeamInfoActivity info = open(MyTeamInfoActivity.class, new Intent().putExtra("teamId", team));
        RecyclerView members = info.findViewById(R.id.activity_create_group_rv_member);
        waitFor("the members", () -> rows(members).size() == tiles);
        return info;
    }

    /** The screen the info screen started for a result. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back the next activity started for a result. The class check fails at
        // once if a row opened a different screen than the test expects.
        asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        return open(type, asked.intent);
    }

    /** The sub-screen has closed: its result reaches the info screen. */
    private void back(Activity from, Activity sub) {
        assertTrue(sub.isFinishing());
        // The sub-screen must already be finishing. Its result code and intent are then delivered
        // to the info screen as an activity result, which is what makes the info screen reload.
        shadowOf(from).receiveResult(asked.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    private static String groupInfo(String uid, String team) {
        // Fetches the group record from the app server as the given user and returns the raw JSON
        // reply, which callers check with substring tests.
        return AppApi.callAs(uid, "/group/getGroupInfo", "{\"groupId\":\"" + team + "\"}");
    }

    @Test
    public void theOwnerRenamesTheGroupAndSetsItsJoinModeAndSize() throws Exception {
        String cat = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        // The groupDec and members fragments go straight into createGroup's body. A new group is
        // expected to show the join mode 需要验证.
        String team = group(me, "球迷群", "\"groupDec\":\"一起看球\",\"members\":\"" + cat + "\"");
        MyTeamInfoActivity info = openInfo(team, 4);
        assertEquals("一起看球", text(info, R.id.tv_team_introduce));
        assertEquals("需要验证", text(info, R.id.tv_team_auth));
        // The owner is not offered the quit row.
        assertFalse(info.findViewById(R.id.team_info_quit_team).isShown());

        info.findViewById(R.id.rl_team_name).performClick();
        ModificationTxtActivity edit = next(info, ModificationTxtActivity.class);
        ((EditText) edit.findViewById(R.id.nim_team_property_edit)).setText("夜跑群");
        edit.findViewById(R.id.nim_team_property_save).performClick();
        // The edit screen finishes itself after saving; only then can its result be handed back.
        waitFor("the name saved", edit::isFinishing);
        back(info, edit);
        assertEquals("夜跑群", text(info, R.id.tv_team_name));
        // The new name must also reach the IM service, read here from the member's account.
        assertTrue(im(cat, "/team/get", "{\"tid\":\"" + team + "\"}").contains("夜跑群"));

        info.findViewById(R.id.rl_team_auth).performClick();
        ModificationGroupAuthActivity auth = next(info, ModificationGroupAuthActivity.class);
        auth.findViewById(R.id.activity_modification_group_auth_anyperson).performClick();
        auth.findViewById(R.id.btn_true).performClick();
        waitFor("the join mode saved", auth::isFinishing);
        back(info, auth);
        waitFor("the join mode shown", () -> text(info, R.id.tv_team_auth).equals("允许任何人加入"));
        // Choosing the any-person option must be stored on the app server as verifyType 0.
        assertTrue(groupInfo(cat, team).contains("\"verifyType\":0"));

        info.findViewById(R.id.rl_team_count).performClick();
        ModificationGroupCountActivity size = next(info, ModificationGroupCountActivity.class);
        // The option with id count_two starts checked. Choosing count_ten must store capacity 200
        // and show 200人.
        assertTrue(((CompoundButton) size.findViewById(R.id.activity_modification_group_count_two)).isChecked());
        size.findViewById(R.id.activity_modification_group_count_ten).performClick();
        size.findViewById(R.id.btn_true).performClick();
        waitFor("the size saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the other sub-screens, this one stays open after saving, so its back button
        // closes it before back is called.
        click(size, R.id.iv_back);
        back(info, size);
        assertEquals("200人", text(info, R.id.tv_team_count));
        assertTrue(groupInfo(cat, team).contains("\"capacity\":200"));
    }

    @Test
    public void anApplicationIsApprovedFromTheGroupInfo() throws Exception {
        String applicant = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        String team = group(me, "球迷群");
        // The application is made on both servers with the same message: on the IM service through
        // apply, and as an applyGroup record on the app server.
        im(applicant, "/team/apply", "{\"tid\":\"" + team + "\",\"reason\":\"我也是球迷\"}");
        AppApi.callAs(applicant, "/group/applyGroup", "{\"groupId\":\"" + team + "\",\"message\":\"我也是球迷\"}");
        // The owner is the only member, so the grid has 1 member tile plus 2 action tiles, 3 in
        // all.
        MyTeamInfoActivity info = openInfo(team, 3);
        RecyclerView applications = info.findViewById(R.id.rv_team_apply);
        waitFor("the application", () -> rows(applications).size() == 1);

        info.findViewById(R.id.rl_team_approval).performClick();
        ApprovalGroupActivity approval = next(info, ApprovalGroupActivity.class);
        RecyclerView list = approval.findViewById(R.id.rv_list);
        waitFor("the applicant", () -> rows(list).size() == 1);
        row(list, "我也是球迷").findViewById(R.id.btn_agree).performClick();
        // Approval must show the success toast and add the applicant to the IM team. The
        // app-server record must then read approval 1.
        waitFor("the approval", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && ImCloud.teamMembers(team).contains(applicant));
        assertTrue(AppApi.callAs(me, "/group/applyGroupListByGroup", "{\"groupId\":\"" + team + "\"}").contains("\"approval\":1"));

        click(approval, R.id.iv_back);
        back(info, approval);
        RecyclerView members = info.findViewById(R.id.activity_create_group_rv_member);
        waitFor("the new member", () -> rows(members).toString().contains("阿狸"));
    }

    @Test
    public void theOwnerInvitesRemovesAndAppointsManagers() throws Exception {
        String cat = user("13800000002", "阿狸");
        String tiger = user("13800000003", "阿虎");
        String dog = user("13800000004", "阿黄");
        String friend = user("13800000005", "小明");
        String me = signIn("13800000001", "我");
        follow(me, friend);
        follow(friend, me);
        String team = group(me, "球迷群", "\"members\":\"" + cat + "&" + tiger + "&" + dog + "\"");
        MyTeamInfoActivity info = openInfo(team, 6);
        RecyclerView members = info.findViewById(R.id.activity_create_group_rv_member);

        // Four members fill tiles 0 to 3, so tile 4 is the invite tile.
        members.getChildAt(4).performClick();
        SelectGroupMemberActivity invite = next(info, SelectGroupMemberActivity.class);
        RecyclerView friends = invite.findViewById(R.id.contact_list_view);
        waitFor("my friend", () -> rows(friends).size() == 1);
        row(friends, "小明").findViewById(R.id.cbSelect).performClick();
        click(invite, R.id.btn_true);
        waitFor("the invitation", invite::isFinishing);
        assertTrue(ImCloud.teamMembers(team).contains(friend));
        back(info, invite);
        waitFor("小明 among the members", () -> rows(members).size() == 7);

        // After the invite, five members fill tiles 0 to 4 and invite sits at 5, so tile 6 is the
        // removal tile.
        members.getChildAt(6).performClick();
        SelectGroupMemberActivity remove = next(info, SelectGroupMemberActivity.class);
        RecyclerView removable = remove.findViewById(R.id.contact_list_view);
        // There are four candidates: every member except the signed-in owner.
        waitFor("the members but me", () -> rows(removable).size() == 4);
        // every member starts ticked for removal: the ones to keep are unticked
        for (String keep : new String[]{"阿狸", "阿虎", "小明"}) {
            row(removable, keep).findViewById(R.id.cbSelect).performClick();
        }
        // asked once and cancelled, then (past the button's half-second throttle) asked again and confirmed
        click(remove, R.id.btn_true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Thread.sleep(600);
        click(remove, R.id.btn_true);
        confirm();
        waitFor("the removal", remove::isFinishing);
        // The list is printed if the check fails. Only the one member left ticked may be missing
        // from the team.
        assertTrue(ImCloud.teamMembers(team).toString(), ImCloud.teamMembers(team).containsAll(Arrays.asList(me, cat, tiger, friend)));
        assertFalse(ImCloud.teamMembers(team).contains(dog));
        back(info, remove);

        // The grid is back to 6 tiles: 4 members plus the 2 action tiles.
        waitFor("the members again", () -> rows(members).size() == 6);
        info.findViewById(R.id.rl_team_manager).performClick();
        SelectGroupMemberActivity managers = next(info, SelectGroupMemberActivity.class);
        RecyclerView candidates = managers.findViewById(R.id.contact_list_view);
        // Three candidates are offered for manager: the members other than the owner.
        waitFor("the candidates", () -> rows(candidates).size() == 3);
        row(candidates, "阿狸").findViewById(R.id.cbSelect).performClick();
        click(managers, R.id.btn_true);
        waitFor("the manager", managers::isFinishing);
        // The IM member list must contain this exact JSON fragment, giving the chosen account the
        // type Manager.
        assertTrue(im(me, "/team/members", "{\"tid\":\"" + team + "\"}").contains("{\"account\":\"" + cat + "\",\"type\":\"Manager\"}"));
        back(info, managers);
        // The info screen's manager list must show a single row.
        waitFor("the manager shown", () -> rows(info.findViewById(R.id.rv_team_manager)).size() == 1);
    }

    @Test
    public void aMemberMayNotEditButMayQuit() throws Exception {
        String owner = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        String team = group(owner, "球迷群", "\"members\":\"" + me + "\"");
        MyTeamInfoActivity info = openInfo(team, 3);
        // A plain member sees neither the dissolve row nor the approval row.
        assertFalse(info.findViewById(R.id.team_info_dissolve_team).isShown());
        assertFalse(info.findViewById(R.id.rl_team_approval).isShown());

        info.findViewById(R.id.rl_team_name).performClick();
        // A plain member's taps only raise toasts. Renaming needs owner or manager rights, while
        // the size row needs the owner.
        assertEquals("只有群主和管理员可以操作", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.rl_team_count).performClick();
        assertEquals("只有群主可以操作", ShadowToast.getTextOfLatestToast());

        click(info, R.id.team_info_quit_team);
        confirm();
        // After confirming, the screen must finish, the user must be gone from the IM team, and
        // MainActivity must be started.
        waitFor("the quit", info::isFinishing);
        assertFalse(ImCloud.teamMembers(team).contains(me));
        started(MainActivity.class);
    }

    @Test
    public void theOwnerDissolvesTheGroup() throws Exception {
        String cat = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        String team = group(me, "球迷群", "\"members\":\"" + cat + "\"");
        MyTeamInfoActivity info = openInfo(team, 4);

        click(info, R.id.team_info_dissolve_team);
        confirm();

        waitFor("the group dissolved", info::isFinishing);
        assertEquals("群已解散", ShadowToast.getTextOfLatestToast());
        // Dissolving empties the IM team. The app server then answers a former member's query with
        // 该群已解散.
        assertTrue(ImCloud.teamMembers(team).isEmpty());
        assertTrue(groupInfo(cat, team).contains("该群已解散"));
        started(MainActivity.class);
    }
}

/*
 * Checks the apply-to-join screen once for each join mode, given as the group's "groupAuth": 1
 * waits for the owner, 0 joins at once and 2 refuses. openApply builds the same owner, signed-in
 * user and group each time. Each test then reads the outcome back from a toast, the owner's
 * application list on the replacement server and the IM cloud's member list.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragmentTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G9: apply to join a group: at once when it is free, through the owner's approval (808), not at all when closed (802). */
public class ApplyGroupActivityTest extends ChatTest {

    /**
     * Set by openApply, so the tests can look up the owner's applications and whether the
     * signed-in user became a member.
     */
    private String owner;
    private String me;

    /**
     * joinMode is spliced into the JSON without quotes, so it must be a bare number such as "0".
     * The group details arrive asynchronously, so openApply waits for the group name to show
     * before it hands the screen back.
     */
    private ApplyGroupActivity openApply(String joinMode) throws Exception {
        owner = user("13800000002", "阿狸");
        me = signIn("13800000001", "我");
        String team = group(owner, "球迷群", "\"groupDec\":\"一起看球\",\"groupAuth\":" + joinMode);
        ApplyGroupActivity apply = open(ApplyGroupActivity.class, new Intent().putExtra("groupId", team));
        TextView name = apply.findViewById(R.id.activity_apply_group_tv_group_name);
        waitFor("the group", () -> name.getText().toString().equals("球迷群"));
        return apply;
    }

    /**
     * The group id is read back from the intent the screen was opened with rather than kept in a
     * field.
     */
    private static String team(ApplyGroupActivity apply) {
        return apply.getIntent().getStringExtra("groupId");
    }

    @Test
    public void anApplicationWaitsForTheOwner() throws Exception {
        ApplyGroupActivity apply = openApply("1");
        assertEquals("阿狸", ((TextView) apply.findViewById(R.id.activity_apply_group_owner_name)).getText().toString());
        assertEquals("一起看球", ((TextView) apply.findViewById(R.id.activity_apply_group_tv_group_introduce)).getText().toString());

        ((EditText) apply.findViewById(R.id.activity_apply_group_et_reason)).setText("我也是球迷");
        click(apply, R.id.activity_apply_group_btn_commit);

        // In mode 1 the screen finishing means the application went out. The typed reason must
        // then be on the owner's list while the user is not yet a team member.
        waitFor("the application sent", apply::isFinishing);
        assertEquals("入群申请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(AppApi.callAs(owner, "/group/applyGroupListByGroup", "{\"groupId\":\"" + team(apply) + "\"}").contains("我也是球迷"));
        assertFalse(ImCloud.teamMembers(team(apply)).contains(me));
    }

    @Test
    public void aFreeGroupIsJoinedAtOnce() throws Exception {
        // In mode 0 no reason is typed; the commit alone should join.
        ApplyGroupActivity apply = openApply("0");

        click(apply, R.id.activity_apply_group_btn_commit);

        // The join toast is the signal to wait for. After it, the IM cloud must already list the
        // signed-in user as a member.
        waitFor("the join", () -> "已加入该群".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ImCloud.teamMembers(team(apply)).contains(me));
    }

    @Test
    public void aClosedGroupTakesNobody() throws Exception {
        // In mode 2 the commit must be refused, and the user stays out of the team.
        ApplyGroupActivity apply = openApply("2");

        click(apply, R.id.activity_apply_group_btn_commit);

        waitFor("the refusal", () -> "该群禁止任何人加入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ImCloud.teamMembers(team(apply)).contains(me));
    }
}

/*
 * Drives group creation for one account. The screen first loads the remaining group slots, a
 * member grid holding the signed-in user and that account, and the place. A picker adds one more
 * friend through an activity result, and then the name, introduction and join mode are submitted.
 * The result is read back through a nearby-groups query at the same coordinates and the IM cloud's
 * team data. The second test checks that a name is required and that a VIP group without a VIP
 * slot is refused.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job G11: create a group with the user of the chat settings, one more friend picked, a join mode and a slot. */
public class CreateGroupActivityTest extends ChatTest {

    /**
     * Opens with the account in "account" and waits for the normal-slot count to read "2" before
     * returning, so each test starts on a loaded screen.
     */
    private static CreateGroupActivity openCreate(String account) {
        CreateGroupActivity create = open(CreateGroupActivity.class, new Intent().putExtra("account", account));
        TextView normalLeft = create.findViewById(R.id.tv_normal_residue_group_num);
        waitFor("the slots left", () -> normalLeft.getText().toString().equals("2"));
        return create;
    }

    @Test
    public void aGroupIsMadeWithThePickedFriendsTheModeAndThePlace() throws Exception {
        String cat = user("13800000002", "阿狸");
        String tiger = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        // Both 阿狸 and 阿虎 are made friends, but 阿狸 is already in the grid, so the picker should
        // list only 阿虎.
        follow(me, cat);
        follow(cat, me);
        follow(me, tiger);
        follow(tiger, me);
        // Grants the location permissions and places the device, so the address fills in and the
        // group can be found later at 30.0, 120.0.
        locateAt(30.0, 120.0);
        CreateGroupActivity create = openCreate(cat);
        RecyclerView members = create.findViewById(R.id.activity_create_group_rv_member);
        // The grid holds four cells with 阿狸 second; the third cell is the one tapped to pick more
        // members.
        waitFor("me and 阿狸", () -> rows(members).size() == 4 && rows(members).get(1).contains("阿狸"));
        waitFor("the place", () -> !((TextView) create.findViewById(R.id.activity_create_group_tv_group_address)).getText().toString().isEmpty());

        members.getChildAt(2).performClick();
        // The picker is started for a result. Robolectric only records that start, so the test
        // opens the picker itself from that intent.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        SelectGroupMemberActivity picker = open(SelectGroupMemberActivity.class, pick);
        RecyclerView friends = picker.findViewById(R.id.contact_list_view);
        // One row is expected: 阿虎 is the only friend who is not yet a member.
        waitFor("the friends not yet in", () -> rows(friends).size() == 1);
        row(friends, "阿虎").findViewById(R.id.cbSelect).performClick();
        click(picker, R.id.btn_true);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the create screen by hand, as the
        // framework would on return.
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("阿虎 added", () -> rows(members).toString().contains("阿虎"));

        ((EditText) create.findViewById(R.id.activity_create_group_et_group_name)).setText("球迷群");
        ((EditText) create.findViewById(R.id.activity_create_group_et_group_introduce)).setText("一起看球");
        // The free join mode; after creation the IM team must show "verifyType":0.
        create.findViewById(R.id.activity_create_group_rb_free).performClick();
        click(create, R.id.activity_create_group_btn_creat);

        waitFor("the group made", create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // 阿狸 searches at the same coordinates the device was placed at. The first data entry's
        // groupId is then taken as the new group's id.
        String nearby = AppApi.callAs(cat, "/group/getGroupInfoByLocation", "{\"lat\":30.0,\"lon\":120.0}");
        assertTrue(nearby, nearby.contains("球迷群") && nearby.contains("一起看球"));
        String team = new com.google.gson.JsonParser().parse(nearby).getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().get("groupId").getAsString();
        List<String> in = ImCloud.teamMembers(team);
        // The team must hold the creator, the account the screen was opened for and the picked
        // friend.
        assertTrue(in.toString(), in.contains(me) && in.contains(cat) && in.contains(tiger));
        assertTrue(im(cat, "/team/get", "{\"tid\":\"" + team + "\"}").contains("\"verifyType\":0"));
    }

    @Test
    public void aNameIsNeededAndAVipGroupNeedsAVipSlot() throws Exception {
        String cat = user("13800000002", "阿狸");
        signIn("13800000001", "我");
        CreateGroupActivity create = openCreate(cat);

        // With no name entered, the refusal toast is checked at once, without waiting.
        click(create, R.id.activity_create_group_btn_creat);
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.activity_create_group_et_group_name)).setText("球迷群");
        // Ticking VIP shows a VIP slot count of "0", so creating must fail.
        create.findViewById(R.id.cb_vip).performClick();
        assertEquals("0", ((TextView) create.findViewById(R.id.tv_vip_residue_group_num)).getText().toString());
        click(create, R.id.activity_create_group_btn_creat);
        // The VIP refusal toast is the signal, and the screen stays open.
        waitFor("the refusal", () -> "可创建的VIP群数量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }
}

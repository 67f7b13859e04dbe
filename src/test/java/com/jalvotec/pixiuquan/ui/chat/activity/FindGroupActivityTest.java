/*
 * Tests the nearby-group finder. Four groups are created at different coordinates and the device
 * is placed at 30.0/120.0. The list must then hold only the two nearby groups that the user has
 * not joined, in creation order. One of them is then shielded with a double tap, and the other
 * opens the application screen.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragmentTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G7: find groups near the device, leaving out those joined; hide one, apply to one. */
public class FindGroupActivityTest extends ChatTest {

    @Test
    public void nearbyGroupsNotJoinedAreListedToHideOrApplyTo() throws Exception {
        String owner = user("13800000002", "阿狸");
        String owner2 = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        group(owner, "球迷群", "\"lat\":30.01,\"lon\":120.01");
        String runners = group(owner, "夜跑群", "\"lat\":30.02,\"lon\":120.02");
        // This group is as close as the listed ones, but its members field already holds the
        // signed-in user, so it must be left out.
        group(owner2, "老友群", "\"lat\":30.03,\"lon\":120.03,\"members\":\"" + me + "\"");
        // This group sits at 39.9/116.4, far from the device at 30.0/120.0, so distance alone
        // keeps it off the list.
        group(owner2, "远方群", "\"lat\":39.9,\"lon\":116.4");
        locateAt(30.0, 120.0);

        FindGroupActivity find = open(FindGroupActivity.class, new Intent());
        RecyclerView list = find.findViewById(R.id.rv_find_group);
        waitFor("the nearby groups", () -> rows(list).size() == 2);
        assertTrue(rows(list).toString(), rows(list).get(0).contains("球迷群") && rows(list).get(1).contains("夜跑群"));

        // A second tap before the answer: each answer removes the shielded group's own row.
        View hide = row(list, "球迷群").findViewById(R.id.delect);
        hide.performClick();
        hide.performClick();
        answered("both answers");
        // Two answers arrive and each removes only the shielded group's row, so one row is left.
        // Removing by position would have emptied the list.
        assertEquals(1, rows(list).size());
        assertEquals("已屏蔽该群", ShadowToast.getTextOfLatestToast());
        // The app server's location search, run from the device's position, must no longer return
        // the shielded group.
        assertFalse(AppApi.callAs(me, "/group/getGroupInfoByLocation", "{\"lat\":30.0,\"lon\":120.0}").contains("球迷群"));

        row(list, "夜跑群").findViewById(R.id.btn_apply).performClick();
        // The apply button must pass the id that createGroup returned, under the extra "groupId".
        assertEquals(runners, started(ApplyGroupActivity.class).getStringExtra("groupId"));
    }
}

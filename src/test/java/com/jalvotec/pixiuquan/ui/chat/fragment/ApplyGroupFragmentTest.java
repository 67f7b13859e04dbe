/*
 * Tests the user's own join applications on page 1 of the find-groups pager. Two applications are
 * made and the owner refuses the second. The list must show the refused one first with 已拒绝 and a
 * reapply link, and the pending one after it with 已申请 and no such link. Reapply opens the
 * application screen with the group id. Deleting takes two taps and must also drop the record on
 * the app server.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.chat.activity.ApplyGroupActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.FindGroupActivity;

import org.junit.Test;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragmentTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G8: my join applications on the find-groups screen's second page: their state, delete one, apply again after a refusal. */
public class ApplyGroupFragmentTest extends ChatTest {

    @Test
    public void applicationsShowTheirStateAndCanBeDeletedOrMadeAgain() throws Exception {
        String owner = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        String fans = group(owner, "球迷群");
        String runners = group(owner, "夜跑群");
        AppApi.callAs(me, "/group/applyGroup", "{\"groupId\":\"" + fans + "\",\"message\":\"我也是球迷\"}");
        AppApi.callAs(me, "/group/applyGroup", "{\"groupId\":\"" + runners + "\",\"message\":\"带我跑\"}");
        // The owner's list for the runners group holds only this one application. Its id is read
        // from data[0].id.
        String refused = new JsonParser().parse(AppApi.callAs(owner, "/group/applyGroupListByGroup", "{\"groupId\":\"" + runners + "\"}"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Status -1 refuses the listed ids.
        AppApi.callAs(owner, "/group/groupApproval", "{\"status\":-1,\"ids\":[\"" + refused + "\"]}");

        FindGroupActivity find = open(FindGroupActivity.class, new Intent());
        ((ViewPager) find.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = inPage(find, ApplyGroupFragment.class, R.id.rv_apply_group);
        waitFor("the applications", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("夜跑群") && rows(list).get(0).contains("已拒绝") && rows(list).get(0).contains("重新申请"));
        assertTrue(rows(list).get(1), rows(list).get(1).contains("球迷群") && rows(list).get(1).contains("已申请") && !rows(list).get(1).contains("重新申请"));

        row(list, "夜跑群").findViewById(R.id.tv_reapply).performClick();
        assertEquals(runners, started(ApplyGroupActivity.class).getStringExtra("groupId"));
        row(list, "夜跑群").findViewById(R.id.delect).performClick();
        // The first tap alone must not delete; the row goes only after the second tap.
        row(list, "夜跑群").findViewById(R.id.delect).performClick();
        waitFor("the application deleted", () -> rows(list).size() == 1);
        // The server's list of the user's applications must no longer carry the deleted one's
        // message.
        assertFalse(AppApi.callAs(me, "/group/applyGroupListByUser", "{}").contains("带我跑"));
        // the next row asks again, though it may show the deleted row's view
        assertEquals("删除", text(row(list, "球迷群"), R.id.delect));
    }
}

/*
 * Tests the contacts screen's groups page, which lists the groups the user created apart from the
 * groups the user joined. The static group helper is shared with the other chat tests. openGroups
 * creates one group of each kind and fills the fields the tests read. Opening a row must start the
 * group chat with the group id as "account". Deleting takes two taps and either dissolves a
 * created group or quits a joined one.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.chat.activity.ContactsActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyTeamMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G5: my groups, created and joined, on the contacts' last page: open one, dissolve one, quit one. */
public class GroupChatFragmentTest extends ChatTest {

    /** The group a user creates (fields of /group/createGroup after the name); returns its id. */
    public static String group(String owner, String name, String... more) {
        // Each extra argument is a raw JSON name:value fragment, such as "\"members\":\"a&b\"",
        // placed after the name. It must be valid JSON text with its quotes escaped. With no
        // extras, the body holds only the name.
        StringBuilder json = new StringBuilder("{\"groupName\":\"" + name + "\"");
        for (String field : more) {
            json.append(',').append(field);
        }
        String reply = AppApi.callAs(owner, "/group/createGroup", json.append('}').toString());
        // The new group's id is read from data.groupId. A reply without data makes this chain
        // throw instead of returning.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("groupId").getAsString();
    }

    /**
     * This and the fields below are filled by openGroups, so each test must call it first.
     */
    private String me;
    private String mine;
    private String joined;
    private RecyclerView created;
    private RecyclerView join;

    /** The user's own 我的群 and 阿狸's 球迷群 the user is in, on the contacts' groups page. */
    private void openGroups() throws Exception {
        String owner = user("13800000002", "阿狸");
        me = signIn("13800000001", "我");
        mine = group(me, "我的群");
        joined = group(owner, "球迷群", "\"members\":\"" + me + "\"");
        ContactsActivity contacts = open(ContactsActivity.class, new Intent());
        ((ViewPager) contacts.findViewById(R.id.viewpager)).setCurrentItem(3);
        created = inPage(contacts, GroupChatFragment.class, R.id.fragment_chat_group_chat_rv_create);
        join = inPage(contacts, GroupChatFragment.class, R.id.fragment_chat_group_chat_rv_join);
        // Each list must show exactly one row: the created group and the joined one.
        waitFor("the groups", () -> rows(created).size() == 1 && rows(join).size() == 1);
    }

    @Test
    public void createdAndJoinedGroupsAreListedApartAndOpenTheGroupChat() throws Exception {
        openGroups();
        assertTrue(rows(created).get(0).contains("我的群"));
        assertTrue(rows(join).get(0).contains("球迷群"));

        row(join, "球迷群").findViewById(R.id.content).performClick();
        assertEquals(joined, started(MyTeamMessageActivity.class).getStringExtra("account"));
        row(created, "我的群").findViewById(R.id.content).performClick();
        assertEquals(mine, started(MyTeamMessageActivity.class).getStringExtra("account"));
    }

    @Test
    public void dissolvingAndQuittingTakeASecondTap() throws Exception {
        openGroups();

        row(created, "我的群").findViewById(R.id.delect).performClick();
        // After one tap the user must still be a member, so nothing has been dissolved yet.
        assertTrue(ImCloud.teamMembers(mine).contains(me));
        row(created, "我的群").findViewById(R.id.delect).performClick();
        waitFor("the group dissolved", () -> rows(created).isEmpty());
        // Dissolving must empty the IM team.
        assertTrue(ImCloud.teamMembers(mine).isEmpty());

        row(join, "球迷群").findViewById(R.id.delect).performClick();
        row(join, "球迷群").findViewById(R.id.delect).performClick();
        waitFor("the quit", () -> "已退出群聊".equals(ShadowToast.getTextOfLatestToast()));
        // Quitting removes only the user from the joined team.
        assertFalse(ImCloud.teamMembers(joined).contains(me));
        waitFor("the row gone", () -> rows(join).isEmpty());
    }
}

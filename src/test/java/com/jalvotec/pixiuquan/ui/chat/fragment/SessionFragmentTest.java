/*
 * Tests the recent-conversation list on the main screen's 聊 tab. Row 0 is a header counting nearby
 * groups. Each followed user gets a row of their own, while messages from users not followed fold
 * into one 陌生人消息 row that shows the sender and text. Tests cover the rows present when the tab
 * opens, rows that appear as messages arrive, deleting a row, and the strangers screen with its
 * clear-all.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.chat.activity.FindGroupActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.StrangerSessionActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job G1: the recent conversations on tab 聊: friends' rows, one row for strangers, the nearby-group header. */
public class SessionFragmentTest extends ChatTest {

    @Test
    public void friendsHaveRowsStrangersShareOneAndTheHeaderCountsNearbyGroups() throws Exception {
        String friend = user("13800000002", "阿狸");
        String stranger = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        // Following makes this user a friend with a row of their own. The other sender is not
        // followed, so they count as a stranger.
        follow(me, friend);
        GroupChatFragmentTest.group(stranger, "球迷群", "\"lat\":30.01,\"lon\":120.01");
        say(friend, me, "P2P", "晚上看球");
        say(stranger, me, "P2P", "在吗");
        // The one group, at 30.01/120.01, is near the device at 30.0/120.0, so the header must
        // count 1.
        locateAt(30.0, 120.0);

        MainActivity main = openTab(R.id.tv_liao);
        RecyclerView list = main.findViewById(R.id.nim_recent_list);
        // Three rows are expected: the header, the friend's row and the single strangers' row.
        waitFor("the rows", () -> list.getChildCount() == 3);
        waitFor("the nearby count", () -> rows(list).get(0).contains("附近共有1个群"));
        // The strangers' row shows the stranger's name and message as "name: text".
        assertEquals("阿虎: 在吗", ((TextView) row(list, "陌生人消息").findViewById(R.id.tv_message)).getText().toString());

        row(list, "晚上看球").findViewById(R.id.ll_content).performClick();
        // A friend's row must open the one-to-one chat with the friend's account.
        assertEquals(friend, started(MyP2PMessageActivity.class).getStringExtra("account"));
        row(list, "陌生人消息").findViewById(R.id.ll_content).performClick();
        started(StrangerSessionActivity.class);
        row(list, "附近共有").findViewById(R.id.ll_content).performClick();
        started(FindGroupActivity.class);
    }

    @Test
    public void messagesArrivingWhileTheListIsOpenShowInTheirRows() throws Exception {
        String friend = user("13800000002", "阿狸");
        String stranger = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        follow(me, friend);
        MainActivity main = openTab(R.id.tv_liao);
        RecyclerView list = main.findViewById(R.id.nim_recent_list);
        // Before any message arrives, only the header row is present.
        waitFor("the header", () -> list.getChildCount() == 1);

        say(friend, me, "P2P", "晚上看球");
        say(stranger, me, "P2P", "在吗");

        waitFor("the rows", () -> list.getChildCount() == 3);
        // One unseen message gives an unread count of 1.
        assertEquals("1", ((TextView) row(list, "晚上看球").findViewById(R.id.unread_number_tip)).getText().toString());
        assertEquals("阿虎: 在吗", ((TextView) row(list, "陌生人消息").findViewById(R.id.tv_message)).getText().toString());

        row(list, "晚上看球").findViewById(R.id.nim_recent_delete).performClick();
        waitFor("the row deleted", () -> list.getChildCount() == 2);
        // Deleting the row must also remove the recent contact from the IM service.
        assertFalse(im(me, "/recents", "{}").contains("\"contactId\":\"" + friend + "\""));
    }

    @Test
    public void theStrangersScreenListsThemAndClearsThemAll() throws Exception {
        String stranger = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        say(stranger, me, "P2P", "在吗");
        MainActivity main = openTab(R.id.tv_liao);
        RecyclerView list = main.findViewById(R.id.nim_recent_list);
        // Two rows are expected: the header and the one strangers' row.
        waitFor("the stranger row", () -> list.getChildCount() == 2);

        row(list, "陌生人消息").findViewById(R.id.ll_content).performClick();
        StrangerSessionActivity strangers = open(StrangerSessionActivity.class, started(StrangerSessionActivity.class));
        RecyclerView rows = strangers.findViewById(R.id.rv_list);
        waitFor("阿虎", () -> rows(rows).size() == 1);
        row(rows, "在吗").findViewById(R.id.ll_content).performClick();
        // The strangers screen must open the chat with type 2, the friend type openChat uses for a
        // stranger.
        assertEquals(2, started(MyP2PMessageActivity.class).getIntExtra("type", 0));

        click(strangers, R.id.tv_clear);
        confirm();

        // After clearing, only the header is left, and the IM recents must no longer list the
        // stranger.
        waitFor("the stranger row gone", () -> list.getChildCount() == 1);
        assertFalse(im(me, "/recents", "{}").contains(stranger));
    }
}

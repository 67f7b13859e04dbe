/*
 * Tests the group chat screen, opened through its own start method. A message the user sends must
 * land in both other members' histories. A member's reply must then show after it, labelled with
 * that member's name. The first toolbar menu item must open the group info. A user removed from
 * the team after the chat opened must get a tip row instead of a sent message.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultTeamSessionCustomization;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragmentTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G6: the group chat: what a member sends reaches the others, theirs shows with their name. */
public class MyTeamMessageActivityTest extends ChatTest {

    /** The group chat as a recent-contact row or my groups open it. */
    static MyTeamMessageActivity openGroupChat(String teamId) {
        MyTeamMessageActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), teamId,
                new MyDefaultTeamSessionCustomization(), null, null);
        // The intent that start launched is captured and opened, so the chat gets exactly the
        // extras start builds.
        return open(MyTeamMessageActivity.class, started(MyTeamMessageActivity.class));
    }

    @Test
    public void membersMessagesReachEveryoneAndTheMenuOpensTheGroupInfo() throws Exception {
        String owner = user("13800000002", "阿狸");
        String member = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        // Member accounts are joined with '&' inside the members field.
        String team = group(owner, "球迷群", "\"members\":\"" + me + "&" + member + "\"");
        MyTeamMessageActivity chat = openGroupChat(team);
        assertEquals("球迷群", chat.getTitle().toString());

        send(chat, "大家好");
        waitFor("the others to have it", () -> history(owner, team, "Team").contains("大家好")
                && history(member, team, "Team").contains("大家好"));
        say(member, team, "Team", "欢迎");
        waitFor("the welcome", () -> shown(chat).equals(Arrays.asList("大家好", "欢迎")));
        // Row 1 is the reply, and its text must include the sender's name.
        assertTrue(rows(chat.findViewById(R.id.nim_message_list)).get(1).contains("阿虎"));

        Toolbar toolbar = chat.findViewById(R.id.toolbar);
        // The first toolbar menu item is run just as a tap would run it, and it must start the
        // info screen.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        started(MyTeamInfoActivity.class);
    }

    @Test
    public void someoneNoLongerInTheGroupGetsATipInsteadOfSending() throws Exception {
        String owner = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        String team = group(owner, "球迷群", "\"members\":\"" + me + "\"");
        MyTeamMessageActivity chat = openGroupChat(team);
        // The user is removed only after the chat has opened, so the screen is already showing
        // when the send is attempted.
        im(owner, "/team/removeMembers", "{\"tid\":\"" + team + "\",\"accounts\":[\"" + me + "\"]}");

        send(chat, "还在吗");

        waitFor("the tip", () -> shown(chat).contains("你已不在该群中，无法发送消息"));
        // The refused text must not reach the owner's history.
        assertFalse(history(owner, team, "Team").contains("还在吗"));
    }
}

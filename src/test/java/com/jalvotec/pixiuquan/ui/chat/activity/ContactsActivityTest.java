/*
 * Tests the contacts screen's three pages: friends, following and fans. Each page is a fragment
 * whose list has the same id, so inPage picks a list by its fragment class. Following both ways
 * makes a friend and one way makes a follow or a fan. Each removal is checked on the server, where
 * getRelationBase must then show "relation":0.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.chat.fragment.AttentionFragment;
import com.jalvotec.pixiuquan.ui.chat.fragment.FansFragment;
import com.jalvotec.pixiuquan.ui.chat.fragment.FriendFragment;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job G4: the contacts (friends, following, fans): chat with one, delete a friend, unfollow, remove a fan. */
public class ContactsActivityTest extends ChatTest {

    /**
     * The relation between the two users as the first one sees it, as raw JSON from the
     * replacement server.
     */
    private static String relation(String me, String other) {
        return AppApi.callAs(me, "/relation/getRelationBase", "{\"targetUid\":\"" + other + "\"}");
    }

    /** A row's remove button, tapped twice (the first tap only asks again); the row then goes. */
    private static void removeTwice(RecyclerView list, String name) {
        // The row is looked up again for each tap, not kept, because the list can redraw after the
        // first tap.
        row(list, name).findViewById(R.id.delect).performClick();
        row(list, name).findViewById(R.id.delect).performClick();
        // The wait checks every row at once, so the name must be gone from the whole list.
        waitFor(name + " gone", () -> !rows(list).toString().contains(name));
    }

    @Test
    public void theContactIconOpensTheFriendsAndARowOpensTheChat() throws Exception {
        String friend = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        // Following in both directions makes 阿狸 a friend, so the friends page should show exactly
        // one row.
        follow(me, friend);
        follow(friend, me);
        // Here the contacts screen is reached as a user reaches it, from the chat tab's contact
        // icon.
        MainActivity main = openTab(R.id.tv_liao);

        click(main, R.id.iv_contact);
        ContactsActivity contacts = open(ContactsActivity.class, started(ContactsActivity.class));
        RecyclerView friends = inPage(contacts, FriendFragment.class, R.id.fragment_chat_friend_rv_friend);
        waitFor("the friend", () -> rows(friends).size() == 1);

        // A row's content view opens the chat with that user as "account".
        row(friends, "阿狸").findViewById(R.id.content).performClick();
        Intent chat = started(MyP2PMessageActivity.class);
        assertEquals(friend, chat.getStringExtra("account"));
        // With a default of 0, a missing "type" extra fails; a friend's chat uses 1, while a fan's
        // chat uses 2 (checked further down).
        assertEquals(1, chat.getIntExtra("type", 0));
    }

    @Test
    public void aFriendAFollowAndAFanGoAfterASecondTap() throws Exception {
        String friend = user("13800000002", "阿狸");
        String followed = user("13800000003", "阿虎");
        String fan = user("13800000004", "小明");
        String me = signIn("13800000001", "我");
        follow(me, friend);
        follow(friend, me);
        follow(me, followed);
        follow(fan, me);
        // Opened directly; this test is about the removals, not about reaching the screen.
        ContactsActivity contacts = open(ContactsActivity.class, new Intent());
        ViewPager pages = contacts.findViewById(R.id.viewpager);

        RecyclerView friends = inPage(contacts, FriendFragment.class, R.id.fragment_chat_friend_rv_friend);
        waitFor("the friend", () -> rows(friends).size() == 1);
        removeTwice(friends, "阿狸");
        assertTrue(relation(me, friend).contains("\"relation\":0"));

        // ViewPager index 1 is the following page and index 2 is the fans page.
        pages.setCurrentItem(1);
        RecyclerView following = inPage(contacts, AttentionFragment.class, R.id.fragment_chat_friend_rv_friend);
        waitFor("the followed", () -> rows(following).size() == 1);
        removeTwice(following, "阿虎");
        assertTrue(relation(me, followed).contains("\"relation\":0"));

        pages.setCurrentItem(2);
        RecyclerView fans = inPage(contacts, FansFragment.class, R.id.fragment_chat_friend_rv_friend);
        waitFor("the fan", () -> rows(fans).size() == 1);
        row(fans, "小明").findViewById(R.id.content).performClick();
        assertEquals(2, started(MyP2PMessageActivity.class).getIntExtra("type", 0));
        removeTwice(fans, "小明");
        assertTrue(relation(me, fan).contains("\"relation\":0"));
    }

    @Test
    public void aThirdQuickTapUnfollowsOnlyThatUser() throws Exception {
        String cat = user("13800000002", "阿狸");
        String tiger = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        follow(me, cat);
        follow(me, tiger);
        ContactsActivity contacts = open(ContactsActivity.class, new Intent());
        ((ViewPager) contacts.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView following = inPage(contacts, AttentionFragment.class, R.id.fragment_chat_friend_rv_friend);
        // The order check makes sure 阿虎, the user followed last, is the first row before the taps
        // begin.
        waitFor("both, the last followed first", () -> rows(following).size() == 2 && rows(following).get(0).contains("阿虎"));

        // confirm, unfollow, and a third tap before the reply is in
        for (int i = 0; i < 3; i++) {
            // No looper idle runs between the taps, so the third tap lands while the unfollow
            // reply is still out.
            row(following, "阿虎").findViewById(R.id.delect).performClick();
        }
        // answered() waits until no OkHttp call is running, then idles, so every reply reaches the
        // list.
        answered("the replies");
        // Exactly one row must remain: 阿狸 with its unfollow button text. So the extra tap removed
        // no one else.
        assertEquals("[阿狸|取消关注]", rows(following).toString());
        assertTrue(relation(me, tiger).contains("\"relation\":0"));
    }
}

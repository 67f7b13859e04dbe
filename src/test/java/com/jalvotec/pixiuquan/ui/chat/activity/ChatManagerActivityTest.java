/*
 * Exercises the chat settings screen for one P2P contact. The first test reaches it from the chat
 * toolbar's first menu item, flips each switch and reads its effect back from the IM cloud or the
 * replacement server, then follows the clear-history and complaint entries. The second test checks
 * that the create-group icon appears only for a followed user and starts group creation for that
 * user.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Switch;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G3: the chat settings: pin, mute, refuse messages, shield, clear the history, complain, a group with this user. */
public class ChatManagerActivityTest extends ChatTest {

    /**
     * Every settings row holds its own Switch under the shared id user_profile_toggle, so the
     * search starts from the row to pick the right one.
     */
    private static Switch toggle(ChatManagerActivity settings, int item) {
        return settings.findViewById(item).findViewById(R.id.user_profile_toggle);
    }

    @Test
    public void theChatMenuOpensTheSettingsWhoseSwitchesReachTheServers() throws Exception {
        String friend = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        // The friend's message gives the chat some history to clear later and something to open
        // the chat on.
        say(friend, me, "P2P", "晚上看球");
        MyP2PMessageActivity chat = MyP2PMessageActivityTest.openChat(friend, 1);
        Toolbar toolbar = chat.findViewById(R.id.toolbar);
        // The settings are opened through the toolbar's first menu item. The started intent
        // carries the friend's id as "id" and is reused to open the screen.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent intent = started(ChatManagerActivity.class);
        assertEquals(friend, intent.getStringExtra("id"));
        ChatManagerActivity settings = open(ChatManagerActivity.class, intent);

        toggle(settings, R.id.activity_chat_manager_item_toggle).performClick();
        // A pinned session shows up in the user's recent-session record for the friend as "tag":1.
        waitFor("the pin", () -> im(me, "/recent/get", "{\"sessionId\":\"" + friend + "\",\"sessionType\":\"P2P\"}").contains("\"tag\":1"));
        toggle(settings, R.id.activity_chat_manager_item_no_disturbing).performClick();
        // Muting is confirmed both in the IM cloud (notify reads false) and by the toast, so the
        // wait covers both the server and the screen.
        waitFor("the mute", () -> im(me, "/friend/notify/get", "{\"account\":\"" + friend + "\"}").contains("false")
                && "已开启消息免打扰".equals(ShadowToast.getTextOfLatestToast()));
        toggle(settings, R.id.activity_chat_manager_item_refuse).performClick();
        waitFor("the refusal", () -> "已拒收对方消息".equals(ShadowToast.getTextOfLatestToast()));
        // Once messages are refused, a further message from the friend is answered by the IM cloud
        // with 7101.
        assertTrue(say(friend, me, "P2P", "在吗").contains("7101"));
        toggle(settings, R.id.activity_chat_manager_item_shield_dynamic).performClick();
        // Shielding the friend's posts shows on the replacement server as "ignoreStatus":1 in the
        // relation.
        waitFor("the shield", () -> AppApi.callAs(me, "/relation/getRelationBase", "{\"targetUid\":\"" + friend + "\"}").contains("\"ignoreStatus\":1"));

        settings.findViewById(R.id.activity_chat_manager_item_clear_chat).performClick();
        // Clearing asks first; confirm() taps OK on that dialog. Only then does the message leave
        // the user's IM history.
        confirm();
        waitFor("the history cleared", () -> !history(me, friend, "P2P").contains("晚上看球"));
        settings.findViewById(R.id.activity_chat_manager_item_complain).performClick();
        assertEquals(friend, started(ComplaintActivity.class).getStringExtra("userId"));
    }

    @Test
    public void aGroupWithThisUserIsOfferedOnlyForSomeoneFollowed() throws Exception {
        String followed = user("13800000002", "阿狸");
        String other = user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        follow(me, followed);

        // This screen is opened first but asserted only after the followed user's screen shows its
        // icon, so its own load has had the same looper time.
        ChatManagerActivity notFollowed = open(ChatManagerActivity.class, new Intent().putExtra("id", other));
        ChatManagerActivity settings = open(ChatManagerActivity.class, new Intent().putExtra("id", followed));
        waitFor("the group icon", () -> settings.findViewById(R.id.activity_chat_manager_iv_head).isShown());

        assertFalse(notFollowed.findViewById(R.id.activity_chat_manager_iv_head).isShown());
        click(settings, R.id.activity_chat_manager_iv_head);
        // The icon starts group creation with the followed user as "account".
        assertEquals(followed, started(CreateGroupActivity.class).getStringExtra("account"));
    }
}

/*
 * Tests the one-to-one chat screen against the app server and the IM service. openChat starts the
 * screen through its own start method, then opens the intent that start produced. Each test sends
 * or injects messages and checks the screen, the server-side history or a preference. The cases
 * are: messages in both directions with the typing notice, a shared-post card, a first message to
 * a stranger, and a peer who has blacklisted the user.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job G2: the one-to-one chat: send, receive, typing, shared post cards, the peer's avatar. */
public class MyP2PMessageActivityTest extends ChatTest {

    /** The chat as a recent-contact row or a contact opens it (friend type 1 friend, 2 stranger). */
    static MyP2PMessageActivity openChat(String peer, int friendType) {
        // A throwaway set-up Activity calls start. started() then picks up the intent it launched,
        // so the chat opens with exactly the extras that start builds.
        MyP2PMessageActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), peer,
                new MyDefaultP2PSessionCustomization(), null, friendType);
        return open(MyP2PMessageActivity.class, started(MyP2PMessageActivity.class));
    }

    @Test
    public void messagesGoBothWaysAndTheOtherSideTyping() throws Exception {
        String friend = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        MyP2PMessageActivity chat = openChat(friend, 1);
        assertEquals("阿狸", chat.getTitle().toString());

        send(chat, "晚上看球吗");
        waitFor("阿狸 to have it", () -> history(friend, me, "P2P").contains("晚上看球吗"));
        // A custom notification whose content carries id 1 is expected to appear as the typing
        // toast.
        im(friend, "/notify", "{\"sessionId\":\"" + me + "\",\"sessionType\":\"P2P\",\"content\":\"{\\\"id\\\":1}\"}");
        waitFor("the typing toast", () -> "对方正在输入…".equals(ShadowToast.getTextOfLatestToast()));
        say(friend, me, "P2P", "看！");

        // The list must hold exactly the sent text followed by the reply, in that order.
        waitFor("the answer", () -> shown(chat).equals(java.util.Arrays.asList("晚上看球吗", "看！")));
    }

    @Test
    public void aSharedPostCardOpensThePostAndTheAvatarTheProfile() throws Exception {
        String friend = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        String post = MainScreen.postAs(friend, "今晚的比赛");
        // The card goes into the IM service before the chat opens, as a custom message with a
        // DynamicAttachment whose linkUrl is the post id. The chat must then load it from history
        // as its only row.
        im(friend, "/send", "{\"msg\":{\"uuid\":\"card1\",\"sessionId\":\"" + me + "\",\"sessionType\":\"P2P\",\"msgType\":\"custom\","
                + "\"attachClass\":\"com.netease.nim.uikit.business.session.attachment.DynamicAttachment\","
                + "\"attachJson\":\"{\\\"messageType\\\":1,\\\"linkUrl\\\":\\\"" + post + "\\\",\\\"title\\\":\\\"阿狸\\\",\\\"content\\\":\\\"今晚的比赛\\\"}\"}}");
        MyP2PMessageActivity chat = openChat(friend, 1);
        RecyclerView list = chat.findViewById(R.id.nim_message_list);
        waitFor("the card", () -> list.getChildCount() == 1);

        // Tapping the card body must pass its linkUrl on as messageId. Tapping the left avatar
        // must pass the sender's account as targetUid.
        list.getChildAt(0).findViewById(R.id.nim_item_content).performClick();
        assertEquals(post, started(DynamicDetailActivity.class).getStringExtra("messageId"));
        list.getChildAt(0).findViewById(R.id.nim_item_avatar_left).performClick();
        assertEquals(friend, started(PersonalManagementActivity.class).getStringExtra("targetUid"));
    }

    @Test
    public void theFirstMessageToAStrangerKeepsThemAmongThePeopleChattedWith() throws Exception {
        String stranger = user("13800000002", "阿虎");
        signIn("13800000001", "我");
        // Friend type 2 opens the chat as it opens for a stranger.
        MyP2PMessageActivity chat = openChat(stranger, 2);

        send(chat, "你好");

        // After the first send, the stranger's account must appear inside the "chatPerson"
        // preference string.
        waitFor("the stranger kept", () -> String.valueOf(PreferenceManager.getInstence().getString("chatPerson")).contains(stranger));
    }

    @Test
    public void aMessageThePeerRefusesShowsATip() throws Exception {
        String peer = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        // The peer blacklists the user on the IM service first, so the send goes out but is
        // refused.
        im(peer, "/friend/black/add", "{\"account\":\"" + me + "\"}");
        MyP2PMessageActivity chat = openChat(peer, 1);

        send(chat, "在吗");

        waitFor("the tip", () -> shown(chat).contains("消息已发出，但被对方拒收了。"));
        // The refused text must not reach the peer's history.
        assertTrue(!history(peer, me, "P2P").contains("在吗"));
    }
}

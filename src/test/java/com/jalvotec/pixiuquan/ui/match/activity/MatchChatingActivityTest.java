/*
 * Plays through a timed match chat between the signed-in user and a second user. openMatch creates
 * both users and stores them, along with the match, in fields that every test relies on, so each
 * test must call it first. The match data goes to the chat screen in the "dataBean" extra. Each
 * test closes the opening explanation dialog and then drives one path: a mutual like, an early or
 * late quit, or the other side leaving. It checks the dialogs, the started screen, the chat
 * history and the server's match result, moving the main looper's clock forward by hand where a
 * delay matters.
 */
package com.jalvotec.pixiuquan.ui.match.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.MatchResult;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job F3: the timed match chat: chat, say you like them, quit, keep chatting after a mutual like. */
public class MatchChatingActivityTest extends ChatTest {

    private String me;
    private String other;
    private MatchResult.DataBean match;

    /** The user and 阿狸 searched at the same time; the chat opens as MatchUserActivity opens it. */
    private MatchChatingActivity openMatch() throws Exception {
        other = user("13800000002", "阿狸");
        me = signIn("13800000001", "我");
        // The other user searches first, so the signed-in user's search, made second, is the one
        // whose reply carries the pairing.
        AppApi.callAs(other, "/match/match", "{\"requireGender\":0}");
        match = new Gson().fromJson(AppApi.callAs(me, "/match/match", "{\"requireGender\":0}"), MatchResult.class).getData();
        // The match data travels to the chat screen in the "dataBean" extra.
        Intent intent = new Intent().putExtra("dataBean", match);
        return open(MatchChatingActivity.class, intent);
    }

    private static Dialog dialog(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog exists, is showing and carries the given title.
        assertTrue(d != null && d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        return d;
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Idling the main looper lets any work the click posted run before the test reads the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aMutualLikeAfterAChatOpensTheLastingChat() throws Exception {
        MatchChatingActivity chat = openMatch();
        tap(dialog("匹配说明"), R.id.btn_true);
        assertEquals("阿狸", ((TextView) chat.findViewById(R.id.activity_match_chating_tv_name_b)).getText().toString());

        send(chat, "你好呀");
        waitFor("阿狸 to have it", () -> history(other, me, "P2P").contains("你好呀"));
        say(other, me, "P2P", "你好");
        waitFor("the answer", () -> shown(chat).contains("你好"));
        RecyclerView messages = chat.findViewById(R.id.nim_message_list);
        // The newest row is the other user's answer, and its left avatar is clicked; the match is
        // expected to stay anonymous.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.nim_item_avatar_left).performClick();
        assertNull("the match stays anonymous", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(chat, R.id.activity_match_chating_tv_like);
        TextView title = chat.findViewById(R.id.toolbar_title);
        waitFor("the wait for 阿狸", () -> title.getText().toString().equals("等待对方表态"));
        // The other side's like is made through the server, and the screen's title then moves to
        // the both-declared state.
        AppApi.callAs(other, "/match/declareLike", "{\"matchId\":" + match.getMatchId() + ",\"targetUid\":\"" + me + "\"}");
        waitFor("both liked", () -> title.getText().toString().equals("双方已表态"));

        tap(dialog("匹配成功"), R.id.btn_true);
        assertEquals(other, started(MyP2PMessageActivity.class).getStringExtra("account"));
        assertTrue(chat.isFinishing());
        // A mutual like leaves the two users as friends on the server.
        assertTrue(AppApi.callAs(me, "/relation/friends", "{\"type\":\"0&0&3\"}").contains(other));
    }

    @Test
    public void quittingInTheFirst15SecondsOnlyWarns() throws Exception {
        MatchChatingActivity chat = openMatch();
        tap(dialog("匹配说明"), R.id.btn_true);
        // Only two seconds pass, well inside the first 15, so confirming the quit dialog must
        // leave the chat open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        chat.onBackPressed();
        tap(dialog("退出"), R.id.btn_true);

        assertFalse(chat.isFinishing());
    }

    @Test
    public void quittingLaterEndsTheMatchForBothAndDropsTheChat() throws Exception {
        MatchChatingActivity chat = openMatch();
        tap(dialog("匹配说明"), R.id.btn_true);
        say(other, me, "P2P", "在吗");
        waitFor("the message", () -> shown(chat).contains("在吗"));
        // Twenty seconds on the main looper takes the chat past the first 15.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));

        click(chat, R.id.iv_back);
        Dialog quit = dialog("退出");
        assertEquals("退出", ((TextView) quit.findViewById(R.id.negativeTextView)).getText().toString());
        // In this dialog the quitting action is the negative button, labelled "退出".
        tap(quit, R.id.negativeTextView);
        waitFor("the chat to close", chat::isFinishing);

        assertFalse(history(me, other, "P2P").contains("在吗"));
        // The earlier message is gone from the history, and the other side's match result shows
        // relation -1, so the match ended for both.
        assertTrue(AppApi.callAs(other, "/match/checkMatchResult", "{\"matchId\":" + match.getMatchId() + "}").contains("\"relation\":-1"));
    }

    @Test
    public void theOtherLeavingEndsTheChat() throws Exception {
        MatchChatingActivity chat = openMatch();
        tap(dialog("匹配说明"), R.id.btn_true);

        AppApi.callAs(other, "/match/refuseMatch", "{}");
        // The other side's refusal reaches the screen as a dialog.
        waitFor("the end", () -> ShadowDialog.getLatestDialog().isShowing());

        tap(dialog("匹配结束"), R.id.btn_true);
        assertTrue(chat.isFinishing());
    }
}

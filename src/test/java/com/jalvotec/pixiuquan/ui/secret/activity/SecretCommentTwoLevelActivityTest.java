/*
 * Tests the reply thread of one secret comment. The thread is reached either from the comment's
 * row in SecretDetailActivity or by opening it directly with its extras. The fields reader and
 * comment are set by each test and used by serverReplies to read the thread back from the server.
 * The tests treat the list this way: count reports replies only, and row 0 is the parent comment,
 * so replies start at row 1. Voting, replying, reporting and deleting are each checked on screen
 * and then against the server or its complaint log.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.dynamic.activity.Posts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.count;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.row;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job E7: a secret comment's thread: its vote, replies, complaint and deletion. */
public class SecretCommentTwoLevelActivityTest extends AppTest {

    private String reader;
    private String comment;


    private String serverReplies() {
        return AppApi.callAs(reader, "/comment/getReplyComment", "{\"commentId\":\"" + comment + "\",\"row\":1}");
    }

    @Test
    public void theThreadTakesARepliesAndItsVoteShowsInTheSecret() throws Exception {
        reader = signIn("13800000001", "读者");
        String author = user("13800000002", "作者");
        String secret = Posts.publish(author, 2, "我的秘密");
        // Side 2 is the 挺 side, which is why the thread header shows "挺".
        comment = Posts.comment(author, secret, 2, "我挺自己");
        Posts.reply(author, comment, "顶上去");
        SecretDetailActivity detail = open(SecretDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecretDetailActivity.class).putExtra("messageId", secret));
        RecyclerView comments = detail.findViewById(R.id.activity_secret_detail_rv_comment);
        waitFor("the comment", () -> count(comments) == 1);

        row(comments, 0).findViewById(R.id.ll_secret).performClick();
        // Opening the intent the detail screen started gives the thread exactly the extras that
        // the detail screen passed.
        SecretCommentTwoLevelActivity thread = open(SecretCommentTwoLevelActivity.class, started(SecretCommentTwoLevelActivity.class));
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);
        waitFor("the replies", () -> count(rows) == 1);
        assertEquals("挺", text(row(rows, 0), R.id.item_comment_tv_status));
        assertEquals("顶上去", text(row(rows, 1), R.id.item_recyclerview_reply_comment_two_level_tv_content));

        row(rows, 0).findViewById(R.id.item_secret_rb_praise).performClick();
        waitFor("the 顶", () -> text(row(rows, 0), R.id.item_secret_rb_praise).equals("1"));
        // The 顶 given in the thread also shows on the detail screen's comment row, which is still
        // open underneath.
        assertEquals("1", text(row(comments, 0), R.id.item_secret_rb_praise));
        EditText input = thread.findViewById(R.id.activity_dynamic_detail_et_reply);
        input.setText("我也挺");
        // The reply is sent by the keyboard's send action; there is no button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the reply", () -> count(rows) == 2);

        assertTrue(serverReplies(), serverReplies().contains("我也挺"));
    }

    @Test
    public void aReplyIsReportedAndTheOwnDeleted() throws Exception {
        reader = signIn("13800000001", "读者");
        String author = user("13800000002", "作者");
        String secret = Posts.publish(author, 2, "我的秘密");
        comment = Posts.comment(author, secret, 1, "评论");
        String theirs = Posts.reply(author, comment, "骂人的话");
        Posts.reply(reader, comment, "我的回复");
        SecretCommentTwoLevelActivity thread = open(SecretCommentTwoLevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecretCommentTwoLevelActivity.class)
                        .putExtra("messageId", secret).putExtra("commentId", comment).putExtra("position", -1));
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);
        waitFor("the replies", () -> count(rows) == 2);

        // Row 1 is the author's reply. Tapping someone else's reply offers a complaint, whose
        // logged record must name that reply's id.
        row(rows, 1).performClick();
        tap(R.id.tv_complain);
        tap(R.id.rb_complaint_3);
        tap(R.id.btn_commit);
        waitFor("the complaint", () -> AppApi.complaints().size() == 1);
        assertTrue(AppApi.complaints().get(0), AppApi.complaints().get(0).contains(theirs));

        // Row 2 is the reader's own reply, so tapping it offers deletion instead. After
        // confirming, one reply is left and the server no longer returns it.
        row(rows, 2).performClick();
        tap(R.id.tv_delect);
        Posts.confirm();
        waitFor("the deletion", () -> count(rows) == 1);
        assertFalse(serverReplies().contains("我的回复"));
    }
}

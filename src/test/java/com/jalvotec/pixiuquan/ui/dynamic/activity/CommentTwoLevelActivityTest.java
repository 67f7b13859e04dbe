/*
 * Exercises CommentTwoLevelActivity, the thread screen for one comment on a post, opened with
 * "messageId" and "commentId" extras. Each test seeds users, a post, a head comment and replies
 * through Posts and AppApi, then opens the screen. It drives the list and reply input and checks
 * both the rows and what the server returns for the thread. The list holds the head comment at row
 * 0 followed by its replies. count(rows) is compared against reply counts only, so one reply gives
 * a count of 1. The fields are set by openThread or by the test itself and are read by intent()
 * and replies(), so those two must run after they are assigned.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.data;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.count;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.row;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job D6: a comment's thread, its replies, replies to replies, likes and deletion. */
public class CommentTwoLevelActivityTest extends AppTest {

    /**
     * Ids returned by sign-in, user creation and Posts. reader is the signed-in viewer; author
     * posts and comments.
     */
    private String reader;
    private String author;
    private String post;
    private String comment;

    /**
     * Leaves the thread showing the head comment and one reply by the author, with all four fields
     * set for later calls.
     */
    private CommentTwoLevelActivity openThread() throws Exception {
        reader = signIn("13800000001", "读者");
        author = user("13800000002", "作者");
        post = Posts.publish(author, 1, "今天的比赛真精彩");
        comment = Posts.comment(author, post, -1, "主评论");
        Posts.reply(author, comment, "补充一句");
        CommentTwoLevelActivity thread = open(CommentTwoLevelActivity.class, intent());
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);
        // One reply was seeded, so the list is ready once count reaches 1.
        waitFor("the replies", () -> count(rows) == 1);
        return thread;
    }

    /** The intent CommentTwoLevelActivity.show builds. */
    private Intent intent() {
        // Must run after post and comment are assigned, since their values go into the extras
        // here.
        return new Intent(RuntimeEnvironment.getApplication(), CommentTwoLevelActivity.class)
                .putExtra("messageId", post).putExtra("commentId", comment);
    }

    private String replies() {
        // Reads the first page of replies as the reader, straight from AppApi, so assertions check
        // saved data rather than the list.
        return AppApi.callAs(reader, "/comment/getReplyComment", "{\"commentId\":\"" + comment + "\",\"row\":1}");
    }

    @Test
    public void theThreadShowsTheCommentAndTakesARepliesToIt() throws Exception {
        CommentTwoLevelActivity thread = openThread();
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);
        assertEquals("主评论", text(row(rows, 0), R.id.activity_comment_two_level_tv_content));
        assertEquals("补充一句", text(row(rows, 1), R.id.item_recyclerview_reply_comment_two_level_tv_content));

        EditText input = thread.findViewById(R.id.activity_dynamic_detail_et_reply);
        input.setText("说得对");
        // The send action posts the reply, and the list grows from one reply to two.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the reply", () -> count(rows) == 2);

        assertTrue(replies(), replies().contains("说得对"));
    }

    @Test
    public void repliesPastTheFirstPageLoadAtTheEndOfTheList() throws Exception {
        reader = signIn("13800000001", "读者");
        author = user("13800000002", "作者");
        post = Posts.publish(author, 1, "今天的比赛真精彩");
        comment = Posts.comment(author, post, -1, "主评论");
        // Seventeen replies: the first page shows 15 and the remaining two come with the second
        // page.
        for (int i = 1; i <= 17; i++) {
            Posts.reply(author, comment, "回复" + i);
        }
        CommentTwoLevelActivity thread = open(CommentTwoLevelActivity.class, intent());
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);
        waitFor("the first page", () -> count(rows) == 15);

        // Asking for the last row reaches the end of the list, which loads the next page: 15 plus
        // 2 gives 17.
        waitFor("the second page", () -> row(rows, rows.getAdapter().getItemCount() - 1) != null && count(rows) == 17);
        // No further page may arrive after every answer is in, so the count must stay at 17.
        answered("every answer");
        assertEquals(17, count(rows));
    }

    @Test
    public void aReplyToAReplyNamesWhomItAnswers() throws Exception {
        CommentTwoLevelActivity thread = openThread();
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);

        // Clicking the author's reply at row 1 opens a menu. Its reply item aims the input at that
        // reply instead of the head comment.
        row(rows, 1).performClick();
        tap(R.id.tv_reply);
        EditText input = thread.findViewById(R.id.activity_dynamic_detail_et_reply);
        input.setText("你也来了");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the reply", () -> count(rows) == 2);

        // The new reply at row 2 names the replier and the replied-to author, and the server
        // stores it with replyType 2.
        assertEquals("读者  回复  作者", text(row(rows, 2), R.id.item_recyclerview_reply_comment_two_level_tv_name));
        assertTrue(replies(), replies().contains("\"replyType\":2"));
    }

    @Test
    public void theHeadCommentIsLikedOnceAndTheOwnReplyDeleted() throws Exception {
        CommentTwoLevelActivity thread = openThread();
        RecyclerView rows = thread.findViewById(R.id.activity_comment_two_level_rv_comments);
        // Added through AppApi, so the open list does not hold this reply until the order button
        // below reloads it.
        Posts.reply(reader, comment, "我的回复");
        thread.findViewById(R.id.tv_order_type).performClick();
        waitFor("the new reply", () -> count(rows) == 2);

        // Likes the head comment at row 0. The server must report one like before the deletion
        // starts.
        row(rows, 0).findViewById(R.id.activity_comment_two_level_tv_praise).performClick();
        waitFor("the like", () -> data(AppApi.callAs(reader, "/comment/getCommentRefresh", "{\"id\":\"" + comment + "\"}"), "agree").equals("1"));
        // Row 2 is the reader's own reply, so its menu offers deletion. After confirming, one
        // reply is left.
        row(rows, 2).performClick();
        tap(R.id.tv_delect);
        Posts.confirm();
        waitFor("the deletion", () -> count(rows) == 1);

        assertTrue(!replies().contains("我的回复"));
        // The like survives the reload after deletion: the head row still shows 1.
        assertEquals("1", text(row(rows, 0), R.id.activity_comment_two_level_tv_praise));
    }

    @Test
    public void aDeletedCommentSaysSo() throws Exception {
        reader = signIn("13800000001", "读者");
        post = Posts.publish(reader, 1, "动态");
        comment = Posts.comment(reader, post, -1, "要删的");
        // Deleted before the screen opens, so loading the thread ends in the deleted-comment
        // toast.
        AppApi.callAs(reader, "/comment/delComment", "{\"commentId\":\"" + comment + "\",\"type\":1}");

        open(CommentTwoLevelActivity.class, intent());

        waitFor("the toast", () -> "当前评论已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}

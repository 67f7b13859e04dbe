/*
 * Covers DynamicDetailActivity, the screen for one post opened with a "messageId" extra. The tests
 * run from loading and liking the post to its comments, replies, likers list and more menu. Each
 * test signs in a reader, creates an author and a post through Posts and AppApi, and opens the
 * screen with openPost, which waits for the author name to be filled. It then drives views,
 * dialogs and started activities. Results are checked on screen and by querying AppApi as the
 * reader, so each action must reach the server, not just change the views. One test also sends and
 * reads chat messages through ImCloud.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.activity.ComplaintActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.data;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.dialogView;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.count;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.row;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1–D5 and D7: the post detail, its like, comments, replies, likers and menu. */
public class DynamicDetailActivityTest extends AppTest {

    /**
     * Filled by signInAndPublish. asReader calls AppApi as reader, so it needs that call first.
     */
    private String reader;
    private String author;
    private String post;

    private void signInAndPublish() throws Exception {
        reader = signIn("13800000001", "读者");
        author = user("13800000002", "作者");
        // The content view later shows this text with a trailing space.
        post = Posts.publish(author, 1, "今天的比赛真精彩");
    }

    private DynamicDetailActivity openPost(String messageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        intent.putExtra("messageId", messageId);
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, intent);
        // An empty name means the post has not loaded yet. A post that fails to load never fills
        // it, so such tests open the screen without this helper.
        waitFor("the post", () -> !text(detail.getWindow().getDecorView(), R.id.activity_dynamic_detail_tv_name).isEmpty());
        return detail;
    }

    private String asReader(String path, String json) {
        return AppApi.callAs(reader, path, json);
    }

    @Test
    public void postShowsItsAuthorTextAndComments() throws Exception {
        signInAndPublish();
        Posts.comment(author, post, -1, "沙发");

        DynamicDetailActivity detail = openPost(post);

        assertEquals("作者", text(detail.getWindow().getDecorView(), R.id.activity_dynamic_detail_tv_name));
        // The expected content ends in a space that the published text did not have.
        assertEquals("今天的比赛真精彩 ", text(detail.getWindow().getDecorView(), R.id.activity_dynamic_detail_tv_content));
        RecyclerView comments = detail.findViewById(R.id.activity_dynamic_detail_rv_comment);
        waitFor("the comments", () -> count(comments) == 1);
        assertEquals("沙发", text(row(comments, 0), R.id.item_comment_tv_content));
    }

    @Test
    public void aDeletedPostShowsTheServersMessage() throws Exception {
        signInAndPublish();
        // The author deletes the post before it is opened, so the detail load ends in the server's
        // message.
        AppApi.callAs(author, "/square/delDynamicByUid", "{\"messageId\":\"" + post + "\"}");

        // Opened without openPost because the name never fills for a deleted post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        open(DynamicDetailActivity.class, intent.putExtra("messageId", post));

        waitFor("the toast", () -> "该内容已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOfficialPostHasNoMenu() throws Exception {
        reader = signIn("13800000001", "读者");
        // The first post of the online feed is used as the official post.
        String official = Posts.first(asReader("/square/getOnlineDynamic", "{}"), "messageId");

        DynamicDetailActivity detail = openPost(official);

        // An official post shows its badge and hides the more button, so none of the menu actions
        // can be reached.
        assertTrue(detail.findViewById(R.id.iv_official).isShown());
        assertFalse(detail.findViewById(R.id.activity_dynamic_detail_iv_share_more).isShown());
    }

    @Test
    public void likingThePostAndFollowingItsAuthorReachTheServer() throws Exception {
        signInAndPublish();
        DynamicDetailActivity detail = openPost(post);

        // The like label reads "赞 1" once the like is saved and shown back.
        click(detail, R.id.activity_dynamic_detail_cb_praise);
        waitFor("the like", () -> text(detail.getWindow().getDecorView(), R.id.activity_dynamic_detail_tv_praise).equals("赞 1"));
        click(detail, R.id.activity_dynamic_detail_cb_attention);
        // Following the author sets relation to 1 on the server.
        waitFor("the follow", () -> data(asReader("/relation/getRelationBase", "{\"targetUid\":\"" + author + "\"}"), "relation").equals("1"));

        // The like is also checked on the server, as agreeStatus 1 for the reader.
        assertEquals("1", data(asReader("/square/getDynamicNews", "{\"messageId\":\"" + post + "\"}"), "agreeStatus"));
    }

    @Test
    public void aCommentAndAnInlineReplyAreSavedAndShown() throws Exception {
        signInAndPublish();
        DynamicDetailActivity detail = openPost(post);
        EditText input = detail.findViewById(R.id.activity_dynamic_detail_et_reply);
        RecyclerView comments = detail.findViewById(R.id.activity_dynamic_detail_rv_comment);

        // The emoji box toggles: the first click checks it and brings up the keyboard, the second
        // unchecks it and shows the emoji panel.
        click(detail, R.id.activity_dynamic_detail_cb_emoji); // checked: the keyboard
        click(detail, R.id.activity_dynamic_detail_cb_emoji); // unchecked: the emoji panel
        waitFor("the emoji panel", () -> detail.findViewById(R.id.fl_emogi).isShown());
        GridView emojis = detail.findViewById(R.id.expression_grid_gv);
        // Picking the first emoji inserts its code into the input before the typed text.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        input.append("好球");
        // Action 4 is EditorInfo.IME_ACTION_SEND.
        input.onEditorAction(4);
        waitFor("the comment", () -> count(comments) == 1);
        // The saved content keeps the emoji as a code between the [&koi] and [koi&] markers,
        // followed by the typed text.
        assertTrue(text(row(comments, 0), R.id.item_comment_tv_content).matches("\\[&koi].+\\[koi&]好球"));
        Spanned shown = (Spanned) ((TextView) row(comments, 0).findViewById(R.id.item_comment_tv_content)).getText();
        // On screen that code is drawn as exactly one ImageSpan.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
        // Tapping a comment's reply count aims the next send at that comment as a reply.
        row(comments, 0).findViewById(R.id.item_comment_tv_talknum).performClick();
        input.setText("同意");
        input.onEditorAction(4);
        waitFor("the reply", () -> text(row(comments, 0), R.id.item_comment_tv_talknum).equals("1"));

        // The post's total is 2: one comment plus one reply.
        assertEquals("评论2", text(detail.getWindow().getDecorView(), R.id.activity_dynamic_detail_tv_talknum));
        // The comment id comes from the first comment page, then that comment's thread is fetched
        // to find the reply.
        String thread = asReader("/comment/getCommentRefresh", "{\"messageId\":\"" + post + "\",\"id\":\""
                + Posts.first(asReader("/comment/getMessageComment", "{\"messageId\":\"" + post + "\",\"row\":1}"), "id") + "\"}");
        assertTrue(thread, thread.contains("\"content\":\"同意\""));
    }

    @Test
    public void theLikersPageAndTheAuthorOnlyFilter() throws Exception {
        signInAndPublish();
        String fan = user("13800000003", "球迷");
        AppApi.callAs(fan, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + post + "\"}");
        Posts.comment(fan, post, -1, "路过");
        // Two comments, one by the fan and one by the author. The fan has also liked the post.
        Posts.comment(author, post, -1, "谢谢");
        DynamicDetailActivity detail = openPost(post);
        RecyclerView comments = detail.findViewById(R.id.activity_dynamic_detail_rv_comment);
        waitFor("the comments", () -> count(comments) == 2);

        // The author-only filter keeps just the author's comment.
        detail.findViewById(R.id.tv_order_type_only).performClick();
        waitFor("the author's comments", () -> count(comments) == 1);
        assertEquals("谢谢", text(row(comments, 0), R.id.item_comment_tv_content));

        // Clicking the like count opens the likers list, which holds only the fan.
        click(detail, R.id.activity_dynamic_detail_tv_praise);
        RecyclerView likers = detail.findViewById(R.id.rv_data);
        waitFor("the likers", () -> count(likers) == 1);
        assertEquals("球迷", text(row(likers, 0), R.id.tv_people));
    }

    @Test
    public void scrollingToTheLastCommentsKeepsTheLikersFromTheFirst() throws Exception {
        signInAndPublish();
        String fan = user("13800000003", "球迷");
        AppApi.callAs(fan, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + post + "\"}");
        // Sixteen comments: 15 fill the first page and the sixteenth needs a scroll.
        for (int i = 1; i <= 16; i++) {
            Posts.comment(fan, post, -1, "第" + i + "条");
        }
        DynamicDetailActivity detail = openPost(post);
        RecyclerView comments = detail.findViewById(R.id.activity_dynamic_detail_rv_comment);
        waitFor("the first page", () -> count(comments) == 15);

        View scroll = detail.findViewById(R.id.nsv_content);
        // The scroll view is measured and laid out at a fixed 1080 by 1800, so its child has a
        // real height to scroll against.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1800);
        // Scrolling to the child height minus the 1800 viewport puts the view at its bottom, which
        // loads the next page.
        scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getMeasuredHeight() - 1800);
        waitFor("the second page", () -> count(comments) == 16);
        // The likers list opened after the second comment page has loaded must still show the one
        // fan.
        click(detail, R.id.activity_dynamic_detail_tv_praise);

        RecyclerView likers = detail.findViewById(R.id.rv_data);
        waitFor("the likers", () -> count(likers) == 1);
    }

    @Test
    public void aCommentIsReportedAndTheOwnOneDeleted() throws Exception {
        signInAndPublish();
        Posts.comment(author, post, -1, "广告");
        Posts.comment(reader, post, -1, "我的");
        DynamicDetailActivity detail = openPost(post);
        RecyclerView comments = detail.findViewById(R.id.activity_dynamic_detail_rv_comment);
        // Newest first: row 0 is the reader's comment and row 1 the author's.
        waitFor("the comments", () -> count(comments) == 2);

        // Tapping another user's comment offers a complaint. Choosing rb_complaint_2 sends
        // complaintType 2.
        row(comments, 1).findViewById(R.id.item_comment_tv_content).performClick();
        tap(R.id.tv_complain);
        tap(R.id.rb_complaint_2);
        tap(R.id.btn_commit);
        waitFor("the complaint", () -> AppApi.complaints().size() == 1);
        assertTrue(AppApi.complaints().get(0).contains("\"complaintType\":2"));

        // Tapping the reader's own comment offers deletion, confirmed through Posts.confirm.
        row(comments, 0).findViewById(R.id.item_comment_tv_content).performClick();
        tap(R.id.tv_delect);
        Posts.confirm();
        waitFor("the deletion", () -> count(comments) == 1);
        assertEquals("广告", text(row(comments, 0), R.id.item_comment_tv_content));
        // The server's comment count for the post drops to 1.
        assertEquals("1", data(asReader("/square/getDynamicNews", "{\"messageId\":\"" + post + "\"}"), "comment"));
    }

    @Test
    public void sharingThePostIntoAChatSendsACardThatOpensThePost() throws Exception {
        signInAndPublish();
        String friend = user("13800000004", "朋友");
        // Following the friend and receiving a message from them puts exactly one contact in the
        // share dialog.
        asReader("/relation/operationRelation", "{\"friendId\":\"" + friend + "\"}");
        // Sent as the friend into the reader's P2P session, using the friend's IM token.
        ImCloud.handle("/send", "{\"accid\":\"" + friend + "\",\"token\":\"" + AppApi.imToken(friend)
                + "\",\"msg\":{\"uuid\":\"m1\",\"sessionId\":\"" + reader + "\",\"sessionType\":\"P2P\",\"msgType\":\"text\",\"content\":\"在吗\"}}");
        DynamicDetailActivity detail = openPost(post);

        click(detail, R.id.activity_dynamic_detail_iv_share_more);
        RecyclerView contacts = (RecyclerView) dialogView(R.id.dialog_dynamic_detail_setting_rv_contacts);
        waitFor("the contacts", () -> count(contacts) == 1);
        // Sending before choosing a contact only shows a toast.
        tap(R.id.dialog_dynamic_detail_setting_btn_send);
        assertEquals("请选择要分享的联系人", ShadowToast.getTextOfLatestToast());
        row(contacts, 0).performClick();
        tap(R.id.dialog_dynamic_detail_setting_btn_send);
        // The confirm dialog shows a card for the post with its author as sender, plus a note
        // field.
        assertEquals("作者", ((android.widget.TextView) dialogView(R.id.tv_dynamic_sender)).getText().toString());
        ((EditText) dialogView(R.id.et_message)).setText("推荐你看");
        tap(R.id.positiveTextView);
        // Waits until an activity has been started after confirming. That activity is then
        // expected to be the chat.
        waitFor("the note", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyP2PMessageActivity chat = open(MyP2PMessageActivity.class, started(MyP2PMessageActivity.class));

        String history = ImCloud.handle("/history", "{\"accid\":\"" + friend + "\",\"token\":\"" + AppApi.imToken(friend)
                + "\",\"sessionId\":\"" + reader + "\",\"sessionType\":\"P2P\"}");
        // The friend's history holds the card attachment with the post id and the note.
        assertTrue(history, history.contains("DynamicAttachment") && history.contains(post) && history.contains("\"推荐你看\""));
        RecyclerView messages = chat.findViewById(R.id.nim_message_list);
        // Three messages: the friend's greeting, the note and the card, with the card last.
        waitFor("the note and the card", () -> messages.getAdapter().getItemCount() == 3);
        row(messages, 2).findViewById(R.id.nim_item_content).performClick();
        // Tapping the card opens the post again by its messageId.
        assertEquals(post, started(DynamicDetailActivity.class).getStringExtra("messageId"));
    }

    @Test
    public void theAuthorDeletesHisPost() throws Exception {
        signInAndPublish();
        // Published by the reader, so the more menu offers deletion.
        String own = Posts.publish(reader, 1, "我的动态");
        DynamicDetailActivity detail = openPost(own);

        click(detail, R.id.activity_dynamic_detail_iv_share_more);
        tap(R.id.dialog_dynamic_detail_setting_tv_delect);

        // The screen finishes after deletion, and the server then reports the post as deleted.
        waitFor("the deletion", detail::isFinishing);
        assertEquals("动态删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(asReader("/square/getDynamicNews", "{\"messageId\":\"" + own + "\"}").contains("该内容已被删除"));
    }

    @Test
    public void aReaderReportsAndHidesThePostButHasNoWeChatToShareTo() throws Exception {
        signInAndPublish();
        DynamicDetailActivity detail = openPost(post);
        click(detail, R.id.activity_dynamic_detail_iv_share_more);
        // No chat client is installed in the test environment, so sharing to it only shows a
        // toast.
        tap(R.id.dialog_dynamic_detail_setting_tv_share_wx);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.activity_dynamic_detail_iv_share_more);
        tap(R.id.dialog_dynamic_detail_setting_tv_complain);
        // The complaint form is the ComplaintActivity that the menu started. The second option is
        // chosen and a reason typed.
        ComplaintActivity complaint = open(ComplaintActivity.class, started(ComplaintActivity.class));
        ((android.widget.RadioGroup) complaint.findViewById(R.id.rg_complaint)).getChildAt(1).performClick();
        ((EditText) complaint.findViewById(R.id.et_content)).setText("是广告");
        click(complaint, R.id.btn_commit);
        waitFor("the complaint", () -> AppApi.complaints().size() == 1);
        // The complaint sent to the server names the post.
        assertTrue(AppApi.complaints().get(0), AppApi.complaints().get(0).contains(post));

        click(detail, R.id.activity_dynamic_detail_iv_share_more);
        tap(R.id.dialog_dynamic_detail_setting_tv_shield);
        // The shield dialog is confirmed through its negativeTextView. The screen then closes and
        // the server marks the post with ignoreStatus 1.
        tap(R.id.negativeTextView);
        waitFor("the shield", detail::isFinishing);
        assertTrue(asReader("/square/getDynamicNews", "{\"messageId\":\"" + post + "\"}").contains("\"ignoreStatus\":1"));
    }
}

/*
 * Tests a secret's detail screen: its title and 顶/踩 votes, 挺/怼 comments and their tally, paging
 * through comments, sharing, and the menu's delete and hide actions. The fields reader, author and
 * secret are set by the no-argument openSecret or by each test, and server reads one field of that
 * secret back from AppApi as the reader. openSecret(messageId) waits for a non-empty title, so
 * each test starts with the secret loaded. show reads views through the window's decor view.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.Posts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.dialogView;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.data;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.count;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.row;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs E4–E6 and E8: a secret, its 顶/踩, 挺/怼 comments and their list, and its menu. */
public class SecretDetailActivityTest extends AppTest {

    private String reader;
    private String author;
    private String secret;

    private SecretDetailActivity openSecret() throws Exception {
        reader = signIn("13800000001", "读者");
        author = user("13800000002", "作者");
        // Type 2 is shown as the label 吐槽, so the title reads "【吐槽】 标题".
        secret = Posts.publish(author, 2, "我的秘密");
        return openSecret(secret);
    }

    private static SecretDetailActivity openSecret(String messageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecretDetailActivity.class);
        SecretDetailActivity detail = open(SecretDetailActivity.class, intent.putExtra("messageId", messageId));
        waitFor("the secret", () -> !text(detail.getWindow().getDecorView(), R.id.activity_secret_detail_tv_title).isEmpty());
        return detail;
    }

    private String show(int id, SecretDetailActivity detail) {
        return text(detail.getWindow().getDecorView(), id);
    }

    private String server(String key) {
        return data(AppApi.callAs(reader, "/square/getDynamicNews", "{\"messageId\":\"" + secret + "\"}"), key);
    }

    @Test
    public void theSecretShowsItsTitleAndTheVotesExcludeEachOther() throws Exception {
        SecretDetailActivity detail = openSecret();
        assertEquals("【吐槽】 标题", show(R.id.activity_secret_detail_tv_title, detail));
        assertEquals("我的秘密", show(R.id.activity_secret_detail_tv_content, detail));
        // With no 挺 or 怼 comments yet, the bar sits at the even split of 50.
        assertEquals(50, ((ProgressBar) detail.findViewById(R.id.progressBar)).getProgress());

        click(detail, R.id.item_secret_rb_praise);
        waitFor("the 顶", () -> show(R.id.item_secret_rb_praise, detail).equals("1"));
        click(detail, R.id.item_secret_rb_trample);
        waitFor("the 踩", () -> show(R.id.item_secret_rb_trample, detail).equals("1"));

        // 顶 and 踩 exclude each other: giving 踩 resets 顶 to 0 both on screen and on the server.
        assertEquals("0", show(R.id.item_secret_rb_praise, detail));
        assertEquals("0", server("agreeStatus"));
        assertEquals("1", server("disagreeStatus"));
    }

    @Test
    public void aTingCommentCountsForItsSideAndTheTipIsShownUntilDeclined() throws Exception {
        SecretDetailActivity detail = openSecret();
        RecyclerView comments = detail.findViewById(R.id.activity_secret_detail_rv_comment);

        click(detail, R.id.activity_secret_detail_ting);
        ((android.widget.CheckBox) dialogView(R.id.cb_no_tip)).setChecked(true);
        tap(R.id.tv_true);
        assertEquals("挺", show(R.id.activity_secret_detail_edit_tv_status, detail));
        EditText input = detail.findViewById(R.id.activity_secret_detail_et_comment);
        input.setText("支持");
        // The comment is sent by the keyboard's send action, and it takes the currently chosen 挺
        // side.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("the comment", () -> count(comments) == 1);

        assertEquals("挺", text(row(comments, 0), R.id.item_comment_tv_status));
        assertEquals("1人", show(R.id.tv_ting_number, detail));
        // One 挺 and no 怼 moves the bar from 50 to 0.
        assertEquals(0, ((ProgressBar) detail.findViewById(R.id.progressBar)).getProgress());
        // The test expects a 挺 comment to raise the secret's 顶 count to 10, both on screen and on
        // the server.
        assertEquals("10", show(R.id.item_secret_rb_praise, detail));
        assertEquals("1", server("ting"));
        assertEquals("10", server("agree"));

        // The dialog history is cleared so that a null latest dialog proves 怼 opened no tip.
        ShadowDialog.reset();
        click(detail, R.id.activity_secret_detail_dui);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("怼", show(R.id.activity_secret_detail_edit_tv_status, detail));
    }

    @Test
    public void commentsAreVotedReportedAndTheOwnDeleted() throws Exception {
        reader = signIn("13800000001", "读者");
        author = user("13800000002", "作者");
        secret = Posts.publish(author, 2, "我的秘密");
        Posts.comment(author, secret, 1, "楼主说");
        // The reader's comment is on side 2, which is 挺, giving the "1人" tally.
        String mine = Posts.comment(reader, secret, 2, "我挺");
        SecretDetailActivity detail = openSecret(secret);
        RecyclerView comments = detail.findViewById(R.id.activity_secret_detail_rv_comment);
        waitFor("the comments", () -> count(comments) == 2);
        assertEquals("1人", show(R.id.tv_ting_number, detail));

        // Row 1 is the author's comment; rows are voted and tapped by position.
        row(comments, 1).findViewById(R.id.item_secret_rb_praise).performClick();
        waitFor("the 顶", () -> text(row(comments, 1), R.id.item_secret_rb_praise).equals("1"));
        row(comments, 1).findViewById(R.id.item_secret_rb_trample).performClick();
        waitFor("the 踩", () -> text(row(comments, 1), R.id.item_secret_rb_trample).equals("1"));
        assertEquals("0", text(row(comments, 1), R.id.item_secret_rb_praise));
        row(comments, 1).findViewById(R.id.item_comment_tv_content).performClick();
        tap(R.id.tv_complain);
        // The third complaint option is expected to be stored as complaintType 2, which is
        // asserted below.
        tap(R.id.rb_complaint_3);
        tap(R.id.btn_commit);
        waitFor("the complaint", () -> AppApi.complaints().size() == 1);

        // Row 0 is the reader's own 挺 comment, so deleting it drops the tally from 1人 to 0人 on
        // screen and on the server.
        row(comments, 0).findViewById(R.id.item_comment_tv_content).performClick();
        tap(R.id.tv_delect);
        Posts.confirm();
        waitFor("the deletion", () -> count(comments) == 1);
        assertEquals("0人", show(R.id.tv_ting_number, detail));
        assertEquals("0", server("ting"));
        assertTrue(AppApi.complaints().get(0), AppApi.complaints().get(0).contains("\"complaintType\":2"));
        assertFalse(mine.isEmpty());
    }

    @Test
    public void scrollingToTheEndShowsEachCommentOnce() throws Exception {
        reader = signIn("13800000001", "读者");
        secret = Posts.publish(reader, 2, "我的秘密");
        for (int i = 1; i <= 17; i++) {
            Posts.comment(reader, secret, 1, "第" + i + "条");
        }
        SecretDetailActivity detail = openSecret(secret);
        RecyclerView comments = detail.findViewById(R.id.activity_secret_detail_rv_comment);
        // A first page holds 15 of the 17 comments.
        waitFor("the first page", () -> count(comments) == 15);

        ViewGroup scroll = detail.findViewById(R.id.nsv_content);
        for (int end = 0; end < 2; end++) {
            // The scroll view is measured and laid out by hand so that its child has a real height
            // to scroll by.
            scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            scroll.layout(0, 0, 1080, 1800);
            // Scrolls to the bottom: the content height minus the 1800 viewport.
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - 1800);
            answered("every answer");
        }
        // Reaching the end twice must still leave 17 rows. The second pass shows that loading
        // again adds no duplicates.
        assertEquals(17, count(comments));
    }

    @Test
    public void sharingTheSecretSendsAnAnonymousCardThatOpensIt() throws Exception {
        reader = signIn("13800000001", "读者");
        String friend = user("13800000004", "朋友");
        AppApi.callAs(friend, "/relation/operationRelation", "{\"friendId\":\"" + reader + "\"}");
        AppApi.callAs(reader, "/relation/operationRelation", "{\"friendId\":\"" + friend + "\"}");
        // The friend sends the reader a text through the IM double, so the reader has a
        // conversation with the friend. The share dialog is then expected to list exactly that one
        // contact.
        ImCloud.handle("/send", "{\"accid\":\"" + friend + "\",\"token\":\"" + AppApi.imToken(friend)
                + "\",\"msg\":{\"uuid\":\"m1\",\"sessionId\":\"" + reader + "\",\"sessionType\":\"P2P\",\"msgType\":\"text\",\"content\":\"在吗\"}}");
        secret = Posts.publish(friend, 2, "朋友的秘密");
        SecretDetailActivity detail = openSecret(secret);

        click(detail, R.id.activity_secret_detail_iv_share_more);
        RecyclerView contacts = (RecyclerView) dialogView(R.id.dialog_dynamic_detail_setting_rv_contacts);
        waitFor("the contacts", () -> count(contacts) == 1);
        row(contacts, 0).performClick();
        tap(R.id.dialog_dynamic_detail_setting_btn_send);
        tap(R.id.positiveTextView);
        MyP2PMessageActivity chat = open(MyP2PMessageActivity.class, started(MyP2PMessageActivity.class));
        RecyclerView messages = chat.findViewById(R.id.nim_message_list);
        // Two messages: the friend's earlier text and the shared card.
        waitFor("the card", () -> messages.getAdapter().getItemCount() == 2);

        View card = row(messages, 1).findViewById(R.id.nim_item_content);
        // The card must not show the author's name, which keeps the shared secret anonymous.
        assertFalse(((android.widget.TextView) card).getText().toString().contains("朋友:"));
        card.performClick();
        // Tapping the card opens the same secret by its messageId.
        assertEquals(secret, started(SecretDetailActivity.class).getStringExtra("messageId"));
    }

    @Test
    public void theAuthorDeletesHisSecretAndAReaderHidesOne() throws Exception {
        SecretDetailActivity other = openSecret();
        String own = Posts.publish(reader, 2, "自己的");
        SecretDetailActivity mine = openSecret(own);

        click(mine, R.id.activity_secret_detail_iv_share_more);
        // The menu offers deletion on the reader's own secret. Deleting it closes the screen and
        // is confirmed by a toast.
        tap(R.id.dialog_dynamic_detail_setting_tv_delect);
        waitFor("the deletion", mine::isFinishing);
        assertEquals("秘密删除成功", ShadowToast.getTextOfLatestToast());

        click(other, R.id.activity_secret_detail_iv_share_more);
        tap(R.id.dialog_dynamic_detail_setting_tv_shield);
        // On another user's secret the menu offers hiding, which this dialog confirms through its
        // negative button.
        tap(R.id.negativeTextView);
        waitFor("the shield", other::isFinishing);
        assertEquals("1", server("ignoreStatus"));
        // A deleted secret is still returned, with the text "该内容已被删除".
        assertTrue(AppApi.callAs(reader, "/square/getDynamicNews", "{\"messageId\":\"" + own + "\"}").contains("该内容已被删除"));
    }
}

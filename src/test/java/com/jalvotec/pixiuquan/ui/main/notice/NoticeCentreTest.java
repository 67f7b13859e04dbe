/*
 * Tests the notice centre and each notice list. A second user acts through AppApi.callAs, and the
 * test then opens the screen and reads the rows of its RecyclerView. The numbers passed as extras
 * and to notices() follow one scheme across the tests. modType 1 is the 秀 side and 2 the 皮 side.
 * noticeType 2 is my own likes and comments, 3 mentions, 4 comments, 5 likes, 6 follows and 7
 * gifts. Most list tests end with clearAll, which empties the list through its confirm dialog.
 * They then check through notices() that the server's first page for that type is an empty array.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.dynamic.activity.CommentTwoLevelActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.DynamicNoticeFragment;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;
import com.jalvotec.pixiuquan.ui.secret.fragment.SecretNoticeFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs H1–H6: the notice centre (秀 and 皮 menus, red dots), official notices, my likes and
 * comments, @/comment/like notices, follow notices and gift notices, each made by another user's act.
 */
public class NoticeCentreTest extends AppTest {

    @Test
    public void followAndSecretLikeLightBothDotsAndEachMenuOpensItsList() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        // Type 2 makes this a 皮 post, so the like below becomes a 皮 notice while the follow is a 秀
        // one, and each tab gets its own dot.
        String secret = postAs(me, 2, "我的秘密");
        AppApi.callAs(other, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + secret + "\"}");
        AppApi.callAs(other, "/relation/operationRelation", "{\"friendId\":\"" + me + "\"}");

        MainActivity main = open(MainActivity.class, new Intent());
        // The main screen's bell dot is the first sign that both acts reached this user.
        waitFor("the bell's red dot", () -> main.findViewById(R.id.fragment_dynamic_iv_dot).isShown());
        click(main, R.id.fragment_dynamic_iv_notice);
        MessageNotificationActivity centre = open(MessageNotificationActivity.class, started(MessageNotificationActivity.class));
        SmartTabLayout tabs = centre.findViewById(R.id.tl);
        assertTrue(tabs.getTabAt(0).findViewById(R.id.iv_dot).isShown());
        assertTrue(tabs.getTabAt(1).findViewById(R.id.iv_dot).isShown());

        RecyclerView xiu = menu(centre, DynamicNoticeFragment.class);
        // The 秀 menu is expected to have seven rows, and the row at index 5 is the follow row.
        waitFor("the 秀 menu", () -> xiu.getChildCount() == 7);
        View follows = xiu.getChildAt(5);
        assertEquals("关注", text(follows, R.id.item_notice_menu_tv_name));
        assertTrue(follows.findViewById(R.id.item_notice_menu_tv_notice).isShown());
        follows.performClick();
        started(AttentionNoticeActivity.class);
        // Opening the follow list clears that row's badge in the menu, which updates in place
        // while the centre stays open.
        waitFor("the row read", () -> !xiu.getChildAt(5).findViewById(R.id.item_notice_menu_tv_notice).isShown());

        ((ViewPager) centre.findViewById(R.id.vp)).setCurrentItem(1);
        // Page 1 of the pager is the 皮 side. Its menu has one row fewer, six instead of seven,
        // because it has no official notices.
        RecyclerView pi = menu(centre, SecretNoticeFragment.class);
        waitFor("the 皮 menu, without official notices", () -> pi.getChildCount() == 6);
        View likes = pi.getChildAt(3);
        assertEquals("赞", text(likes, R.id.item_notice_menu_tv_name));
        assertTrue(likes.findViewById(R.id.item_notice_menu_tv_notice).isShown());
        likes.performClick();
        Intent list = started(CommentAndPraiseAndAiteNoticeActivity.class);
        // Row 3 of the 皮 menu opens the shared notice list with noticeType 5 (likes) and modType 2
        // (the 皮 side).
        assertEquals(5, list.getIntExtra("noticeType", 0));
        assertEquals(2, list.getIntExtra("modType", 0));
    }

    @Test
    public void officialNoticesAreListedAndReadingThemClearsTheDot() throws Exception {
        signIn("13800000001", "小明");
        // The centre is opened directly with these extras, and its first tab shows a dot before
        // any notice has been read.
        MessageNotificationActivity centre = open(MessageNotificationActivity.class,
                new Intent().putExtra("modType", 0).putExtra("noticeStatus", "1"));
        View dot = ((SmartTabLayout) centre.findViewById(R.id.tl)).getTabAt(0).findViewById(R.id.iv_dot);
        assertTrue(dot.isShown());

        OfficialNoticeActivity official = open(OfficialNoticeActivity.class, new Intent());
        RecyclerView rows = official.findViewById(R.id.activity_official_notice_rv_content);
        // A fresh account is expected to hold two official notices, the second starting with
        // "欢迎加入".
        waitFor("two official notices", () -> rows.getChildCount() == 2);
        assertTrue(text(rows.getChildAt(1), R.id.item_office_notice_tv_content).startsWith("欢迎加入"));
        // Listing the official notices is enough to clear the centre's dot; the centre is still
        // open and updates in place.
        waitFor("the dot to clear", () -> !dot.isShown());
    }

    @Test
    public void myLikesAndCommentsAreListedOpenThePostAndClear() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        String post = postAs(other, 1, "今天的比赛");
        AppApi.callAs(me, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + post + "\"}");
        // The comment is made after the like, and the list is expected to show it first: the
        // comment at row 0, the like at row 1.
        AppApi.callAs(me, "/comment/createMessageComment", "{\"messageId\":\"" + post + "\",\"content\":\"精彩\"}");

        MyPraiseAndCommentNoticeActivity screen = open(MyPraiseAndCommentNoticeActivity.class, new Intent().putExtra("modType", 1));
        RecyclerView rows = screen.findViewById(R.id.rv_attention);
        waitFor("two rows", () -> rows.getChildCount() == 2);
        assertEquals("我评论了这条动态", text(rows.getChildAt(0), R.id.tv_status));
        assertEquals("我赞了这条动态", text(rows.getChildAt(1), R.id.tv_status));
        // The name cell shows the post's author, prefixed with @, and the content cell shows the
        // post's text.
        assertEquals("@小红", text(rows.getChildAt(1), R.id.item_notice_my_praise_comment_tv_name));
        assertEquals("今天的比赛", text(rows.getChildAt(1), R.id.item_notice_my_praise_comment_tv_content));
        rows.getChildAt(1).performClick();
        // Clicking a row opens the post, with its id in the "messageId" extra.
        assertEquals(post, started(DynamicDetailActivity.class).getStringExtra("messageId"));

        clearAll(screen, rows);
        // notices() returns the data array as JSON text, so "[]" means the server holds none of
        // these notices any more.
        assertEquals("[]", notices(me, 1, 2));
    }

    @Test
    public void commentNoticeShowsTheCommenterAndOpensProfileOrComment() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        String post = postAs(me, 1, "今天的比赛");
        AppApi.callAs(other, "/comment/createMessageComment", "{\"messageId\":\"" + post + "\",\"content\":\"精彩\"}");

        CommentAndPraiseAndAiteNoticeActivity screen = open(CommentAndPraiseAndAiteNoticeActivity.class,
                new Intent().putExtra("noticeType", 4).putExtra("modType", 1));
        // noticeType 4 with modType 1 makes this the comments list, and the toolbar title confirms
        // it.
        assertEquals("评论", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.rv_comment);
        waitFor("the comment", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("小红", text(row, R.id.item_notice_comment_tv_name));
        assertEquals("精彩", text(row, R.id.item_notice_comment_tv_content));
        // The dynamic name cell names the post's author, here the signed-in user.
        assertEquals("@小明", text(row, R.id.item_notice_dynamic_tv_name));
        row.findViewById(R.id.item_notice_comment_iv_user).performClick();
        assertEquals(other, started(PersonalManagementActivity.class).getStringExtra("targetUid"));
        // On a comment notice the text opens the comment thread for the post, while the avatar
        // above opened the commenter's profile.
        row.findViewById(R.id.item_notice_comment_tv_content).performClick();
        assertEquals(post, started(CommentTwoLevelActivity.class).getStringExtra("messageId"));

        clearAll(screen, rows);
        assertEquals("[]", notices(me, 1, 4));
    }

    @Test
    public void mentionOpensThePostButNotTheComment() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        // The mention is carried by messageAt, which holds the signed-in user's id; the "@" text
        // is only content.
        String post = id(AppApi.callAs(other, "/square/createMessageNews",
                "{\"messageType\":1,\"messageContent\":\"@小明 来看球\",\"messageAt\":\"" + me + "\"}"));

        CommentAndPraiseAndAiteNoticeActivity screen = open(CommentAndPraiseAndAiteNoticeActivity.class,
                new Intent().putExtra("noticeType", 3).putExtra("modType", 1));
        RecyclerView rows = screen.findViewById(R.id.rv_comment);
        waitFor("the mention", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.item_notice_comment_tv_content).performClick();
        // A mention has no comment behind its text, so tapping the text starts nothing; the row
        // itself opens the post.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rows.getChildAt(0).performClick();
        assertEquals(post, started(DynamicDetailActivity.class).getStringExtra("messageId"));
    }

    @Test
    public void secretLikeIsAnonymousAndOpensTheSecret() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        String secret = postAs(me, 2, "我的秘密");
        AppApi.callAs(other, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + secret + "\"}");

        CommentAndPraiseAndAiteNoticeActivity screen = open(CommentAndPraiseAndAiteNoticeActivity.class,
                new Intent().putExtra("noticeType", 5).putExtra("modType", 2));
        RecyclerView rows = screen.findViewById(R.id.rv_comment);
        waitFor("the like", () -> rows.getChildCount() == 1);
        // On the 皮 side the liker's name must not appear, and tapping the avatar opens no profile.
        assertFalse("小红".equals(text(rows.getChildAt(0), R.id.item_notice_comment_tv_name)));
        rows.getChildAt(0).findViewById(R.id.item_notice_comment_iv_user).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rows.getChildAt(0).performClick();
        assertEquals(secret, started(SecretDetailActivity.class).getStringExtra("messageId"));
    }

    @Test
    public void followNoticeOpensTheFollowerAndClears() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        AppApi.callAs(other, "/relation/operationRelation", "{\"friendId\":\"" + me + "\"}");

        AttentionNoticeActivity screen = open(AttentionNoticeActivity.class, new Intent());
        RecyclerView rows = screen.findViewById(R.id.rv_attention);
        waitFor("the follow", () -> rows.getChildCount() == 1);
        assertEquals("小红 关注了你", text(rows.getChildAt(0), R.id.item_notice_attention_tv_name));
        rows.getChildAt(0).findViewById(R.id.item_notice_attention_tv_name).performClick();
        assertEquals(other, started(PersonalManagementActivity.class).getStringExtra("targetUid"));

        clearAll(screen, rows);
        assertEquals("[]", notices(me, 1, 6));
    }

    @Test
    public void likeNoticesPageByTenAsTheListScrolls() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        // Twelve posts each get one like, which makes one full page of ten and a second page of
        // two.
        for (int i = 0; i < 12; i++) {
            AppApi.callAs(other, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + postAs(me, 1, "动态" + i) + "\"}");
        }
        CommentAndPraiseAndAiteNoticeActivity screen = open(CommentAndPraiseAndAiteNoticeActivity.class,
                new Intent().putExtra("noticeType", 5).putExtra("modType", 1));
        RecyclerView rows = screen.findViewById(R.id.rv_comment);
        // The adapter's data is counted rather than the child views, since only the rows laid out
        // on screen exist as children.
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor("the first page", () -> list.getData().size() >= 10);
        // a like carries no comment, so its text opens nothing
        rows.getChildAt(0).findViewById(R.id.item_notice_comment_tv_content).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Scrolling to the last loaded item asks for the next page; afterwards 10 + 2 = 12 items
        // are held.
        rows.scrollToPosition(list.getItemCount() - 1);
        waitFor("the second page", () -> list.getData().size() == 12);
    }

    @Test
    public void giftNoticeShowsGiftAndScoreAndClears() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = user("13800000002", "小红");
        // Diamonds are credited first, so the sender has a balance to give from.
        AppApi.creditDiamonds(other, 20);
        AppApi.callAs(other, "/billing/present", "{\"count\":2,\"giftId\":\"2\",\"targetUid\":\"" + me + "\"}");

        GiftNoticeActivity screen = open(GiftNoticeActivity.class, new Intent());
        RecyclerView rows = screen.findViewById(R.id.rv_gift);
        waitFor("the gift", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("小红", text(row, R.id.item_notice_comment_tv_name));
        assertEquals("奶茶", text(row, R.id.item_notice_dynamic_tv_name));
        // The row shows the gift's name and a score line of 20 for the two gifts sent.
        assertEquals("礼物积分增加20", text(row, R.id.item_notice_comment_tv_dynamic_content));
        row.findViewById(R.id.item_notice_comment_iv_user).performClick();
        assertEquals(other, started(PersonalManagementActivity.class).getStringExtra("targetUid"));

        clearAll(screen, rows);
        assertEquals("[]", notices(me, 1, 7));
    }

    // ---- helpers

    public static String postAs(String userId, int type, String content) {
        // The type and content are spliced into the JSON without escaping, so the content must not
        // contain quotes or backslashes. One fixed picture URL is attached to every post.
        return id(AppApi.callAs(userId, "/square/createMessageNews",
                "{\"messageType\":" + type + ",\"messageContent\":\"" + content + "\",\"messagePic\":[\"https://img.example/p.png\"]}"));
    }

    static String id(String reply) {
        // Reads data.messageId from a reply; a reply without it throws an exception rather than
        // returning null.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("messageId").getAsString();
    }

    public static String notices(String userId, int modType, int noticeType) {
        // Asks for page 1 with ten items per page and returns the data element as JSON text.
        return new JsonParser().parse(AppApi.callAs(userId, "/user/getNoticeByType", "{\"modType\":" + modType
                + ",\"noticeType\":" + noticeType + ",\"page\":1,\"pageSize\":10}")).getAsJsonObject().get("data").toString();
    }

    static RecyclerView menu(MessageNotificationActivity centre, Class<? extends Fragment> page) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            // The first fragment of the wanted class wins, and its view must already have been
            // created.
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.fragment_message_notification_dynamic_rv_notice);
            }
        }
        // A missing page fails the test with an AssertionError that names the page class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The bin icon, then 确认; the list then shows its empty view. */
    static void clearAll(Activity screen, RecyclerView rows) {
        click(screen, R.id.iv_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty view replaces the rows: there is exactly one child, and it holds tv_refresh.
        waitFor("the empty view", () -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_refresh) != null);
        assertEquals("暂无通知", text(rows.getChildAt(0), R.id.tv_refresh));
    }
}

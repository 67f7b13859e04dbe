/*
 * Drives the publish screen through a full post, an empty post and a kept draft, checking both
 * what reaches the server through AppApi and what the screen shows. The full post passes through
 * three child screens: topic search, mention picker and image picker. Each one is opened from the
 * intent the publish screen started and handed back through answer or receiveResult, so the
 * publish screen gets each result for the request it made. The test then reads the post back as
 * the friend would see it, checks the mention notice, and checks with colourAt that the topic
 * marks in the feed row are coloured.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.RecommendFragment;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Job C8: publishing a post with topics, a mention, a picture and who may see it; drafts. */
public class PublishDynamicActivityTest extends MainScreen {

    @Test
    public void aPostWithTopicsAMentionAPictureForFriendsIsPublishedAndItsTopicsShow() throws Exception {
        // The two accounts follow each other, so 小红 is the single entry the mention list waits for
        // and can read a post limited to friends.
        String me = signIn("13800000001", "小明");
        String friend = AppApi.addUser("13800000002", "password1", "小红", 2);
        AppApi.callAs(me, "/relation/operationRelation", "{\"friendId\":\"" + friend + "\"}");
        AppApi.callAs(friend, "/relation/operationRelation", "{\"friendId\":\"" + me + "\"}");
        MainActivity main = openMain();
        click(main, R.id.fragment_dynamic_iv_add_dynamic);
        PublishDynamicActivity publish = open(PublishDynamicActivity.class, started(PublishDynamicActivity.class));
        EditText text = publish.findViewById(R.id.activity_publish_dynamic_et_content);
        // Typing a trailing space and putting the cursor at the end makes the topics and the
        // mention go after the text, which gives "今晚上分 #开黑组队 #周末局 @小红".
        text.setText("今晚上分 ");
        text.setSelection(text.length());

        RecyclerView chips = publish.findViewById(R.id.activity_publish_dynamic_rv_topics);
        waitFor("the topics", () -> chips.getAdapter().getItemCount() > 0);
        // Tapping the first suggested chip adds 开黑组队, which is why it comes first in both the
        // content and messageTopic.
        row(chips, 0).findViewById(R.id.tv_txt).performClick();
        click(publish, R.id.activity_publish_dynamic_tv_topic);
        Intent asked = started(SearchOrAddTopicActivity.class);
        SearchOrAddTopicActivity topic = open(SearchOrAddTopicActivity.class, asked);
        EditText topicBox = topic.findViewById(R.id.activity_search_or_add_et_search);
        topicBox.setText("周末局");
        // The search action starts the lookup, and the add view only later shows the typed topic,
        // so the test waits before tapping it.
        topicBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView add = topic.findViewById(R.id.activity_search_or_add_tv_add_topic);
        waitFor("the new topic", () -> "周末局".equals(add.getText().toString()));
        add.performClick();
        answer(publish, asked, topic);
        click(publish, R.id.activity_publish_dynamic_tv_aite);
        asked = started(AiTeContactActivity.class);
        AiTeContactActivity aite = open(AiTeContactActivity.class, asked);
        RecyclerView friends = aite.findViewById(R.id.fragment_chat_friend_rv_friend);
        waitFor("the friends", () -> friends.getAdapter().getItemCount() == 1);
        row(friends, 0).performClick();
        answer(publish, asked, aite);
        // Adapter position 0 of the image grid is the slot that opens ImageGridActivity; the
        // picked item comes back with ImagePicker's own result code and extra key.
        row(publish.findViewById(R.id.activity_publish_dynamic_rv_images), 0).performClick();
        ImageItem picked = new ImageItem();
        picked.path = "/sdcard/DCIM/sunset.jpg";
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        shadowOf(publish).receiveResult(started(ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        click(publish, R.id.activity_publish_dynamic_tv_visible);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choice 1 in the visibility list is the one stored as messageVisible 2, as asserted
        // below.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // The item click's handling is posted to the main looper, so idling lets the choice take
        // effect before publishing.
        shadowOf(getMainLooper()).idle();

        click(publish, R.id.activity_publish_dynamic_btn_publish);

        waitFor("the post", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = new JsonParser().parse(AppApi.callAs(friend, "/square/getDynamicNewsList", "{\"type\":1}"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        String content = "今晚上分 #开黑组队 #周末局 @小红";
        assertEquals(content, post.get("messageContent").getAsString());
        // Topics are stored joined by "&" in the order they were added.
        assertEquals("开黑组队&周末局", post.get("messageTopic").getAsString());
        assertEquals("[\"/sdcard/DCIM/sunset.jpg\"]", post.get("messagePic").getAsString());
        assertEquals(2, post.get("messageVisible").getAsInt());
        // The friend's type-3 notices must carry the post text, which shows the @ mention reached
        // 小红.
        assertTrue(AppApi.callAs(friend, "/user/getNoticeByType", "{\"modType\":1,\"noticeType\":3,\"page\":1,\"pageSize\":10}")
                .contains("今晚上分"));
        RecyclerView feed = feed(main, RecommendFragment.class);
        click(main, R.id.tv_xiu);
        // The pinned official post comes in after the page and moves the rows down: row and text are read together.
        TextView[] row = new TextView[1];
        waitFor("the post in the feed", () -> {
            // The +1 skips the banner header at adapter position 0. If the content is third in
            // texts (index 2), for example, its row is at position 3.
            row[0] = row(feed, 1 + texts(feed).indexOf(content)).findViewById(R.id.item_recommend_tv_content);
            return content.equals(row[0].getText().toString().trim());
        });
        Spanned shown = (Spanned) row[0].getText();
        assertEquals(Color.parseColor("#b961de"), colourAt(shown, "#开黑组队"));
        assertEquals(Color.parseColor("#b961de"), colourAt(shown, "#周末局"));
    }

    @Test
    public void publishingNothingIsRefused() throws Exception {
        signIn("13800000001", "小明");
        PublishDynamicActivity publish = open(PublishDynamicActivity.class, new Intent());

        click(publish, R.id.activity_publish_dynamic_btn_publish);

        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        // A refused publish leaves the screen open and only shows the toast.
        assertTrue(!publish.isFinishing());
    }

    @Test
    public void aKeptDraftComesBackOnTheNextVisit() throws Exception {
        signIn("13800000001", "小明");
        PublishDynamicActivity first = open(PublishDynamicActivity.class, new Intent());
        ((EditText) first.findViewById(R.id.activity_publish_dynamic_et_content)).setText("写了一半");

        // The cancel button opens a dialog, and its positive button keeps the draft; the next
        // visit to the screen restores the text.
        click(first, R.id.activity_publish_dynamic_and_secret_btn_canle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(first.isFinishing());
        PublishDynamicActivity next = open(PublishDynamicActivity.class, new Intent());
        assertEquals("写了一半", ((EditText) next.findViewById(R.id.activity_publish_dynamic_et_content)).getText().toString());
    }

    /** Hands the picked screen's result back to the screen that asked for it. */
    private static void answer(Activity asker, Intent asked, Activity answered) {
        // A result is only read from a screen that has finished, so the assert stops a result that
        // was never set from being passed on.
        assertTrue(answered.isFinishing());
        shadowOf(asker).receiveResult(asked, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    private static int colourAt(Spanned text, String mark) {
        // If the mark is missing, at is -1, and an empty span array then makes spans[spans.length
        // - 1] throw, which fails the test.
        int at = text.toString().indexOf(mark);
        ForegroundColorSpan[] spans = text.getSpans(at, at + 1, ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }
}

/*
 * Tests the publish-secret screen. One test publishes a full secret, from the 皮 tab through to the
 * stored post. The other checks that a title is required and that a cancelled draft comes back
 * when the screen is reopened. openPublish opens the screen with an explicit intent and waits
 * until the label spinner holds its six entries, since selecting a label before they load would
 * fail. latestSecret uses the shared field me to fetch the newest secret from the list and then
 * its detail, which is where the stored fields are read.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.dynamic.activity.Posts;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job E3: publishing a secret with a title and its emoji, content, label and picture; its draft. */
public class PublishSecretActivityTest extends AppTest {

    private String me;

    private static PublishSecretActivity openPublish() {
        PublishSecretActivity publish = open(PublishSecretActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSecretActivity.class));
        Spinner labels = publish.findViewById(R.id.spinner);
        // Six entries show that the labels have loaded from the server.
        waitFor("the labels", () -> labels.getCount() == 6);
        return publish;
    }

    private String latestSecret() {
        String list = AppApi.callAs(me, "/square/getSecretNewsList", "{\"type\":2,\"startId\":1}");
        // Only the first secret in the list is read, so this test relies on the new secret being
        // the newest one.
        return AppApi.callAs(me, "/square/getDynamicNews", "{\"messageId\":\"" + Posts.first(list, "messageId") + "\"}");
    }

    @Test
    public void aSecretWithTitleEmojiLabelAndPictureIsPublished() throws Exception {
        me = signIn("13800000001", "我");
        MainActivity main = open(MainActivity.class, new Intent());
        // tv_xiu being selected shows that the tab bar is ready before 皮 is tapped.
        waitFor("the tabs", () -> main.findViewById(R.id.tv_xiu).isSelected());
        click(main, R.id.tv_pi);
        click(main, R.id.fragment_secret_iv_add_secret);
        started(PublishSecretActivity.class);
        // The started intent is only checked. A fresh screen is then opened through openPublish so
        // the labels can be awaited.
        PublishSecretActivity publish = openPublish();

        ((Spinner) publish.findViewById(R.id.spinner)).setSelection(1);
        click(publish, R.id.activity_publish_secret_cb_expression);
        GridView emojis = publish.findViewById(R.id.expression_grid_gv);
        // The emoji is inserted before "考试" is appended, so the title starts with the emoji. It is
        // stored between the &koi and koi& markers, which is the pattern asserted below.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        EditText title = publish.findViewById(R.id.activity_publish_secret_tet_title);
        title.append("考试");
        ((EditText) publish.findViewById(R.id.activity_publish_secret_tet_content)).setText("明天考试好紧张");
        click(publish, R.id.activity_publish_secret_iv_pick_photo);
        ImageItem picked = new ImageItem();
        picked.path = "/sdcard/DCIM/a.jpg";
        Intent result = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(picked)));
        // The picker's result is answered against the ImageGridActivity intent that the photo
        // button started.
        shadowOf(publish).receiveResult(started(ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS, result);
        click(publish, R.id.activity_publish_secret_btn_publish);

        waitFor("the secret", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String secret = latestSecret();
        assertTrue(secret, data(secret, "messageTitle").matches("&koi.+koi&考试"));
        assertEquals("校园", data(secret, "messageLabel"));
        assertEquals("明天考试好紧张", data(secret, "messageContent"));
        // Pictures are stored as a JSON array of local paths.
        assertEquals("[\"/sdcard/DCIM/a.jpg\"]", data(secret, "messagePic"));
    }

    @Test
    public void aSavedDraftComesBackAndATitleIsRequired() throws Exception {
        me = signIn("13800000001", "我");
        PublishSecretActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.activity_publish_secret_tet_content)).setText("没写完的秘密");
        ((Spinner) publish.findViewById(R.id.spinner)).setSelection(4);

        // With content but no title, publishing is refused with a toast and the screen stays open.
        click(publish, R.id.activity_publish_secret_btn_publish);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.activity_publish_dynamic_and_secret_btn_canle);
        // The draft is kept once the cancel dialog is confirmed. Opening the screen again then
        // restores both the content and label 4, "吐槽".
        Posts.confirm();
        assertTrue(publish.isFinishing());

        PublishSecretActivity again = openPublish();
        assertEquals("没写完的秘密", ((EditText) again.findViewById(R.id.activity_publish_secret_tet_content)).getText().toString());
        assertEquals("吐槽", ((Spinner) again.findViewById(R.id.spinner)).getSelectedItem());
    }
}

/*
 * Tests the invite code screen. The expected code is read from the server before the screen opens,
 * then compared with the label, the clipboard and a saved picture. Saving draws the card into a
 * file under external storage. The second test decodes that file pixel by pixel, so it runs with
 * Robolectric's native graphics.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job I5: my invite code: shown, copied, shared to WeChat (not installed here), saved as a picture. */
public class MyInviteCodeActivityTest extends MyAreaTest {

    @Test
    public void myInviteCodeIsShownAndCopied() throws Exception {
        String me = signIn("13800000001", "小明");
        // This is the raw code from the server; the label shows the same characters spaced out.
        String code = data(AppApi.callAs(me, "/user/getUserInviteInfo", "{\"deviceType\":\"1\"}")).getAsJsonObject().get("code").getAsString();
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_ll_invite);
        MyInviteCodeActivity invite = openStarted(MyInviteCodeActivity.class);
        waitFor("code", () -> text(invite, R.id.activity_invite_code_tv_invite_code).length() > 0);
        // The regex adds two spaces after every character except the last, e.g. "AB12" becomes "A
        // B  1  2".
        assertEquals(code.replaceAll(".(?!$)", "$0  "), text(invite, R.id.activity_invite_code_tv_invite_code));

        click(invite, R.id.activity_invite_code_btn_copy);

        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the raw code, without the spaces shown on screen.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInviteCardIsSavedAsAPictureAndSharingOpensNothingWithoutWeChat() throws Exception {
        signIn("13800000001", "小明");
        MyInviteCodeActivity invite = open(MyInviteCodeActivity.class, new Intent());
        waitFor("code", () -> text(invite, R.id.activity_invite_code_tv_invite_code).length() > 0);

        click(invite, R.id.activity_invite_code_iv_download);
        // After one save the directory is expected to hold exactly one non-empty file, and the
        // toast names that file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "doutu").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("保存到：" + saved[0], ShadowToast.getTextOfLatestToast());
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        Bitmap card = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Scans column by column and stops at the first pixel whose blue exceeds its red by more
        // than 100; a card with no such pixel leaves this false.
        boolean codeDrawn = false;
        for (int x = 0; x < card.getWidth() && !codeDrawn; x++) {
            for (int y = 0; y < card.getHeight() && !codeDrawn; y++) {
                codeDrawn = Color.blue(card.getPixel(x, y)) - Color.red(card.getPixel(x, y)) > 100;
            }
        }
        assertTrue("the blue invite code is on the card", codeDrawn);

        // With no WeChat installed, the share tap must not start any screen.
        click(invite, R.id.activity_invite_code_iv_wechat_share);
        assertNull(shadowOf(invite).getNextStartedActivity());
    }
}

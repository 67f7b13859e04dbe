/*
 * Tests the about screen against the replacement server's app version. When the version is
 * unchanged, the update row stays disabled. When the server reports a higher version, the row is
 * enabled and a tap runs the download dialog to its end. Both tests wait for text that the screen
 * fills in after its version request answers.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job I9: about, and the manual update when the server has another version. */
public class AboutPiXiuQuanActivityTest extends MyAreaTest {

    @Test
    public void aboutSaysTheAppIsUpToDate() throws Exception {
        signIn("13800000001", "小明");
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_ll_about);
        AboutPiXiuQuanActivity about = openStarted(AboutPiXiuQuanActivity.class);
        waitFor("version", () -> text(about, R.id.tv_version_tip).length() > 0);

        // The label shows version 1.0.0, and with the server unchanged no update is offered.
        assertEquals("当前版本： V1.0.0", text(about, R.id.tv_version));
        assertEquals("当前已是最新版本", text(about, R.id.tv_version_tip));
        assertFalse(about.findViewById(R.id.ll_version_update).isEnabled());
    }

    @Test
    public void aNewerVersionIsDownloadedButAnArchiveNotSignedLikeTheAppIsDeletedUninstalled() throws Exception {
        signIn("13800000001", "小明");
        // Set before the screen opens, so the first version request already sees the higher
        // version; the second argument is passed as it stands.
        AppApi.setAppVersion("1.0.1", 0);
        AboutPiXiuQuanActivity about = open(AboutPiXiuQuanActivity.class, new Intent());
        waitFor("version", () -> about.findViewById(R.id.ll_version_update).isEnabled());
        assertEquals("发现新的版本，是否下载更新", text(about, R.id.tv_version_tip));

        click(about, R.id.ll_version_update);
        // Right after the tap, the latest dialog is the confirm dialog; after its positive button,
        // getLatestDialog returns the progress dialog instead.
        Dialog found = ShadowDialog.getLatestDialog();
        found.findViewById(R.id.positiveTextView).performClick();

        File apk = new File(Environment.getExternalStorageDirectory(), "YueLiDownload/YueLi.apk");
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress);
        waitFor("the download", () -> progress.getText().toString().startsWith("100"));
        // Once the download completes, the test expects the file to be removed and no install
        // screen to be started.
        waitFor("the check", () -> !apk.exists());
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}

package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the D and E tests share: posts, secrets, comments and replies made on the server; list rows and dialogs. */
public final class Posts {

    private Posts() {
    }

    /** messageType 1 is a post (秀), 2 a secret (皮); returns its messageId. */
    public static String publish(String userId, int messageType, String content) {
        return data(AppApi.callAs(userId, "/square/createMessageNews", "{\"messageType\":" + messageType
                + ",\"messageTitle\":\"标题\",\"messageLabel\":\"吐槽\",\"messageContent\":\"" + content + "\",\"messageVisible\":1}"), "messageId");
    }

    /** commentType -1 on a post; 1, 2 (挺) or 3 (怼) on a secret. Returns the comment's id. */
    public static String comment(String userId, String messageId, int commentType, String content) {
        return data(AppApi.callAs(userId, "/comment/createMessageComment", "{\"messageId\":\"" + messageId
                + "\",\"content\":\"" + content + "\",\"commentType\":" + commentType + "}"), "id");
    }

    /** A reply (replyType 1) to the comment; returns the reply's id. */
    public static String reply(String userId, String commentId, String content) {
        return data(AppApi.callAs(userId, "/comment/createCommentReply", "{\"commentId\":\"" + commentId
                + "\",\"content\":\"" + content + "\",\"replyType\":1}"), "id");
    }

    /** A field of the first item in a reply whose data is a list. */
    public static String first(String reply, String key) {
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get(key).getAsString();
    }

    public static String data(String reply, String key) {
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get(key).getAsString();
    }

    /** The items of a list's BaseQuickAdapter (its empty view, header and footer left out). */
    public static int count(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row at adapter position i, laid out if the list has not been yet. */
    public static View row(RecyclerView list, int i) {
        if (list.findViewHolderForAdapterPosition(i) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The view with this id in the newest dialog on screen that has one. */
    public static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Taps the view with this id in the newest dialog that has one. */
    public static void tap(int id) {
        dialogView(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the newest AlertDialog with its positive button. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}

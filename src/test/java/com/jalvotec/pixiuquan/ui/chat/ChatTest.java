package com.jalvotec.pixiuquan.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import replacementserver.AppApi;
import replacementserver.ImCloud;

import static org.robolectric.Shadows.shadowOf;

/** Base of the match and chat tests (jobs F and G): a signed-in user, the main tabs, the other side's IM acts. */
public abstract class ChatTest extends AppTest {

    /** from starts to follow to (as the profile's follow button does). */
    protected static void follow(String from, String to) {
        AppApi.callAs(from, "/relation/operationRelation", "{\"friendId\":\"" + to + "\"}");
    }

    /** Taps OK on the confirmation dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The main screen, past the version check, switched to the tab with this id. */
    public static MainActivity openTab(int tabId) {
        MainActivity main = MainScreen.openMain();
        click(main, tabId);
        return main;
    }

    /** Types a message into an open chat and sends it. */
    protected static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.nim_message_input)).setText(text);
        click(chat, R.id.nim_message_send);
    }

    /** The texts the chat's message list shows (a tip's text for a tip). */
    protected static List<String> shown(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.nim_message_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tip = row.findViewById(R.id.nim_item_tip);
            out.add((tip.getVisibility() == View.VISIBLE ? tip : (TextView) row.findViewById(R.id.nim_item_content)).getText().toString());
        }
        return out;
    }

    /** The rows of a list: the texts of each row's TextViews, joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return v.isShown() ? ((TextView) v).getText().toString() : "";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    b.append(b.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return b.toString();
    }

    /** The view with this id in the screen's fragment of this class (pages share ids). */
    protected static <T extends View> T inPage(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The row of the list that shows this text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(list));
    }

    /** The device is at this place, with the location permissions granted. */
    protected static void locateAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainScreen.placeAt(lat, lon);
    }

    /** The P2P or team history a user's IM cloud holds, as JSON. */
    protected static String history(String owner, String sessionId, String sessionType) {
        return im(owner, "/history", "{\"sessionId\":\"" + sessionId + "\",\"sessionType\":\"" + sessionType + "\"}");
    }

    /** What another user's IM client asks of the IM cloud (path after /im), with that user's token. */
    protected static String im(String userId, String path, String json) {
        String body = "{\"accid\":\"" + userId + "\",\"token\":\"" + AppApi.imToken(userId) + "\"" + (json.equals("{}") ? "}" : "," + json.substring(1));
        return ImCloud.handle(path, body);
    }

    /** Another user sends a text message to a user (P2P) or a team. */
    protected static String say(String from, String to, String sessionType, String text) {
        return im(from, "/send", "{\"msg\":{\"uuid\":\"" + java.util.UUID.randomUUID() + "\",\"sessionId\":\"" + to
                + "\",\"sessionType\":\"" + sessionType + "\",\"msgType\":\"text\",\"content\":\"" + text + "\"}}");
    }
}

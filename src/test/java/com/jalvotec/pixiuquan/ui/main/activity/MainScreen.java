package com.jalvotec.pixiuquan.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in main screen the B and C jobs start from. */
public abstract class MainScreen extends AppTest {

    /**
     * A new user signed in as AppTest.signIn does, but with a screen as the context: loginSuccess
     * opens the next screen from the context it is given, as the login screens hand it theirs.
     */
    public static String signInUser(String phone, String nickName) throws Exception {
        String userId = AppApi.addUser(phone, "password1", nickName, 1);
        String json = post("/app/user/public/login",
                "{\"accountName\":\"" + phone + "\",\"password\":\"password1\",\"loginType\":\"1\",\"accountType\":\"4\"}");
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        CommonValue.loginSuccess(json, login);
        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return userId;
    }

    /** MainActivity as the login opens it, once the version check has shown the first tab. */
    public static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor("the first tab", () -> main.getSupportFragmentManager().findFragmentByTag("DynamicFragment") != null);
        return main;
    }

    /** The list of the screen's fragment of this class. */
    public static RecyclerView feed(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return find(f.getView());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Posts as that user (fields of /square/createMessageNews after the text); returns the post's id. */
    public static String postAs(String userId, String text, String... more) {
        StringBuilder json = new StringBuilder("{\"messageType\":1,\"messageContent\":\"" + text + "\"");
        for (String field : more) {
            json.append(',').append(field);
        }
        String reply = AppApi.callAs(userId, "/square/createMessageNews", json.append('}').toString());
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data")
                .get("messageId").getAsString();
    }

    /** The row laid out at this adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    /** The post texts the list's rows show, top to bottom. */
    public static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = adapter.getHeaderLayoutCount(); i < adapter.getHeaderLayoutCount() + adapter.getData().size(); i++) {
            TextView content = row(list, i).findViewById(R.id.item_recommend_tv_content);
            if (content != null) {
                out.add(content.getText().toString().trim());
            }
        }
        return out;
    }
}

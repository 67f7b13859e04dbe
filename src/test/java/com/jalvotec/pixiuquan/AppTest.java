package com.jalvotec.pixiuquan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import replacementserver.AppApi;
import replacementserver.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the replacement server, the main looper, a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @Before
    public void resetServer() {
        ReplacementServer.reset();
    }

    /**
     * Replies and pictures still loading on other threads (and the map's own threads) would be
     * handed to the next test's main looper before its application exists, and lay out this
     * test's screens there; the screens leave their windows, and the loads end.
     */
    @After
    public void settle() throws InterruptedException {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        client.dispatcher().cancelAll();
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        Glide.tearDown();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(root, true);
        }
    }

    /** Runs the main looper until no request is out, then hands the last answers to the screens. */
    protected static void answered(String what) {
        waitFor(what, () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; replies arrive from OkHttp's threads. A
     * condition that fails on a screen still being filled (a row not there yet) counts as not yet.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            Throwable notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError | RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** The intent the app started last, checked to be for the given screen. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A user on the server (password "password1", gender 1), not signed in; returns the user id. */
    protected static String user(String phone, String nickName) {
        return AppApi.addUser(phone, "password1", nickName, 1);
    }

    /** Signs a new user in the way the app finishes every login: the server's login reply through CommonValue.loginSuccess. */
    protected static String signIn(String phone, String nickName) throws Exception {
        String userId = user(phone, nickName);
        String json = post("/app/user/public/login",
                "{\"accountName\":\"" + phone + "\",\"password\":\"password1\",\"loginType\":\"1\",\"accountType\":\"4\"}");
        CommonValue.loginSuccess(json, Robolectric.buildActivity(Activity.class).setup().get());
        waitFor("login", () -> LoginInfoManager.getInstance().isLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return userId;
    }

    /** The text a TextView of the screen shows. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text a TextView inside this view shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}

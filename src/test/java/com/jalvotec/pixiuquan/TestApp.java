package com.jalvotec.pixiuquan;

import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * The app's Application as a fresh process starts it. Robolectric keeps static fields from one
 * test to the next, so the singletons the app builds once per process are emptied first; the
 * login is then read back from the stored preferences, as LoginInfoManager's constructor does.
 * Calling onCreate() again from a test is a process restart.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        set(PreferenceManager.class, null, "mPreferenceManager", null);
        set(EventBus.class, null, "defaultInstance", null);
        set(DebouncingOnClickListener.class, null, "enabled", true);
        PreferenceManager.init(this);
        LoginInfoManager login = LoginInfoManager.getInstance();
        set(LoginInfoManager.class, login, "userInfoBean", PreferenceManager.getInstence().getLoginInfo());
        set(LoginInfoManager.class, login, "isLogin", false);
        super.onCreate();
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Sets up app-wide state when the process starts. It publishes itself as a static instance and
 * initializes the preference, utility and HTTP libraries. It also registers with WeChat, starts
 * stats, restores the NetEase IM session from the saved login and installs the picker's image
 * loader. The OkHttp client it hands to OkGo rewrites the server of each request whenever the
 * API_SERVER system property holds a URL that HttpUrl can parse.
 */
package com.jalvotec.pixiuquan.app;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.jalvotec.pixiuquan.im.cache.DemoCache;
import com.jalvotec.pixiuquan.im.helper.SessionHelper;
import com.jalvotec.pixiuquan.jiguang.StatsConfig;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.utils.ImageLoaderUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：保存全局实例，初始化各个 SDK。
 */
public class MyApplication extends Application {

    /**
     * 运行时的服务器地址（如 http://127.0.0.1:43121）；设置后所有请求都发往这里，路径和参数不变。
     */
    public static final String API_SERVER = "api.server";

    /**
     * Null until onCreate runs; getContext returns this field, so any caller that runs earlier
     * gets null.
     */
    private static MyApplication instance;

    //微信
    public IWXAPI wxapi;

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // StatsConfig and the Glide transformations read the instance when their classes load.
        instance = this;
        // Before LoginInfoManager is first touched: its constructor reads the preferences.
        PreferenceManager.init(this);
        Utils.init(this);
        // OkGo gets the client from createOkHttpClient, so every OkGo request passes through its
        // interceptor.
        OkGo.getInstance().init(this).setOkHttpClient(createOkHttpClient());

        wxapi = WXAPIFactory.createWXAPI(this, CommonValue.WEIXIN_APP_ID, true);
        wxapi.registerApp(CommonValue.WEIXIN_APP_ID);

        StatsConfig.getInstance().initStats();

        initIM();

        ImagePicker.getInstance().setImageLoader(new ImageLoaderUtils());
    }

    /**
     * 云信：用保存的登录信息恢复会话，自动登录直接进入主页，不再单独登录云信。
     */
    private void initIM() {
        // Stays null when no complete saved login exists, and NIMClient then starts without
        // logging in.
        LoginInfo loginInfo = null;
        RegistAndLoginResult.DataBean bean = LoginInfoManager.getInstance().getUserInfoBean();
        // The user id and the token must both be non-empty; if either is missing, there is no
        // automatic IM login.
        if (bean != null && !TextUtils.isEmpty(bean.getUserId()) && !TextUtils.isEmpty(bean.getToken())) {
            loginInfo = new LoginInfo(bean.getUserId(), bean.getToken());
            DemoCache.setAccount(bean.getUserId());
        }
        NIMClient.init(this, loginInfo, null);
        NimUIKit.init(this);
        SessionHelper.init();
    }

    private static OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read on every request rather than once, so setting or clearing the
                        // property affects the next call.
                        String server = System.getProperty(API_SERVER);
                        // An empty property, or one HttpUrl cannot parse, gives null, and the
                        // request then goes out unchanged.
                        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
                        if (target != null) {
                            // Only scheme, host and port are swapped; path and query stay as they
                            // are. For example, a target with scheme http and port 8080 turns an
                            // https request on port 443 into http on port 8080. A target with no
                            // explicit port reports its scheme's default port.
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(target.scheme())
                                    .host(target.host())
                                    .port(target.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}

/*
 * Wraps the JPush push SDK and the JAnalytics statistics SDK in one lazily created singleton that
 * holds the application context. initStats initialises both SDKs with that context. setTagAndAlias
 * then binds push delivery to the logged-in user's ID. The remaining methods forward page timings,
 * crash-handler switches and typed events (register, login, purchase, browse, calculate, count) to
 * JAnalyticsInterface.onEvent. getAppKey reads and length-checks the push key from manifest
 * meta-data without using the singleton.
 */
package com.jalvotec.pixiuquan.jiguang;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.CalculateEvent;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.PurchaseEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;
import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 极光推送和统计
 * 为了方便接入提供的工具类。
 */
public class StatsConfig {

    /**
     * Manifest meta-data name that getAppKey looks up.
     */
    public static final String KEY_APP_KEY = "JPUSH_APPKEY";
    /**
     * Application context that the SDK calls use when they do not take their own context.
     */
    private Context mContext;

    private StatsConfig() {
        // Runs once, when Holder is first loaded, so the context is whatever
        // MyApplication.getContext() returns at that moment.
        mContext = MyApplication.getContext();
    }

    public static StatsConfig getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the JVM initialises Holder, and so builds the single instance, on the first
     * getInstance call, and class initialisation runs only once even with concurrent callers.
     */
    private static class Holder {
        private static StatsConfig instance = new StatsConfig();
    }

    /**
     * SDK 初始化
     */
    public void initStats() {
        // Push debug logging is turned on here, while analytics debug logging is switched off just
        // below.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);

        // 关闭统计调试日志
        JAnalyticsInterface.setDebugMode(false);
        // 初始化sdk
        JAnalyticsInterface.init(mContext);
    }

    /**
     * 设置别名为当前用户 ID
     */
    public void setTagAndAlias() {
        Set<String> tagSet = new HashSet<>();

        // Needs LoginInfoManager to already hold the user bean, as CommonValue.saveData sets it
        // after login; a null bean makes the next line throw NullPointerException.
        RegistAndLoginResult.DataBean bean = LoginInfoManager.getInstance().getUserInfoBean();
        // The user ID becomes the push alias, and 1 is the sequence number sent with the request.
        JPushInterface.setAlias(mContext, 1, bean.getUserId());
    }

    /**
     * 开启错误日志接口,在发生崩溃后，可以看到崩溃日志，方便开发调试。
     */
    public void openCrashLog() {
        JAnalyticsInterface.initCrashHandler(mContext);
    }

    /**
     * 停止错误日志记录
     */
    public void closeCrashLog() {
        JAnalyticsInterface.stopCrashHandler(mContext);
    }

    /**
     * 页面时长统计接口,需要在当前页面onResume中调用
     */
    public void onPageStart(Context context, String pageName) {
        JAnalyticsInterface.onPageStart(context, pageName);
    }

    /**
     * 页面时长统计接口,需要在当前页面onPause中调用
     */
    public void onPageEnd(Context context, String pageName) {
        JAnalyticsInterface.onPageEnd(context, pageName);
    }

    /**
     * 统计注册事件（测试数据），附加 map 中的键值
     */
    public void onRegisterEvent(Context context, Map<String, String> map) {
        // The method name and success flag are fixed, so only the map's entries vary. The map must
        // be non-null, and an empty map yields an event with no extra keys.
        RegisterEvent event = new RegisterEvent("testRegisterMethod", true);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            event.addKeyValue(entry.getKey(), entry.getValue());
        }
        JAnalyticsInterface.onEvent(context, event);
    }

    /**
     * 统计注册事件
     */
    public static void onRegisterEvent(Context context, String registerMethod, boolean isSuccess, Map<String, String> map) {
        // Unlike the overload above, the method and success flag come from the caller, and the
        // whole map is attached at once with addExtMap.
        JAnalyticsInterface.onEvent(context,
                new RegisterEvent()
                        .setRegisterMethod(registerMethod)
                        .setRegisterSuccess(isSuccess)
                        .addExtMap(map));
    }

    /**
     * 统计登录事件
     */
    public void onLoginEvent(Context context, Map<String, String> map) {
        // Same pattern as the instance onRegisterEvent: the login method and success flag are
        // fixed, and the map entries are copied one by one.
        LoginEvent event = new LoginEvent("testLoginMethod", true);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            event.addKeyValue(entry.getKey(), entry.getValue());
        }
        JAnalyticsInterface.onEvent(context, event);
    }

    /**
     * 统计登录事件
     */
    public static void onLoginEvent(Context context, String loginMethod, boolean isSuccess, Map<String, String> map) {

        JAnalyticsInterface.onEvent(context,
                new LoginEvent()
                        .setLoginMethod(loginMethod)
                        .setLoginSuccess(isSuccess)
                        .addExtMap(map));
    }

    /**
     * 统计付款事件
     */
    public static void onPurchaseEvent(Context context, Map<String, String> map) {

        // Goods ID, name, price 300 in CNY, success, type and count 1 are fixed here; only the
        // map's key-value pairs change between calls.
        PurchaseEvent event = new PurchaseEvent("test_purchaseGoodsID", "篮球", 300d, true, Currency.CNY, "sport", 1);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            event.addKeyValue(entry.getKey(), entry.getValue());
        }

        JAnalyticsInterface.onEvent(context, event);
    }

    /**
     * 统计付款事件
     */
    public static void onPurchaseEvent(Context context
            , String purchaseGoodsID
            , String purchaseGoodsname
            , double purchasePrice
            , boolean isPurchaseSuccess
            , Currency purchaseCurrency
            , String purchaseGoodstype
            , int purchaseGoodsCount
            , Map<String, String> map) {

        // Each setter returns the event, so all fields chain into one expression that is handed
        // straight to onEvent.
        JAnalyticsInterface.onEvent(context,
                new PurchaseEvent()
                        .setPurchaseGoodsid(purchaseGoodsID)
                        .setPurchaseGoodsname(purchaseGoodsname)
                        .setPurchasePrice(purchasePrice)
                        .setPurchaseSuccess(isPurchaseSuccess)
                        .setPurchaseCurrency(purchaseCurrency)
                        .setPurchaseGoodstype(purchaseGoodstype)
                        .setPurchaseGoodsCount(purchaseGoodsCount)
                        .addExtMap(map));
    }

    /**
     * 统计浏览事件
     */
    public static void onBrowseEvent(Context context
            , String browseId
            , String browseName
            , String browseType
            , float browseDuration
            , Map<String, String> map) {

        // browseDuration is passed on exactly as given; no unit conversion happens here.
        JAnalyticsInterface.onEvent(context,
                new BrowseEvent()
                        .setBrowseId(browseId)
                        .setBrowseName(browseName)
                        .setBrowseType(browseType)
                        .setBrowseDuration(browseDuration)
                        .addExtMap(map));
    }

    /**
     * 统计数值类型的事件
     */
    public static void onCalculateEvent(Context context, String eventId, double eventValue, Map<String, String> map) {
        // Differs from onCountEvent only by carrying eventValue alongside the event ID.
        JAnalyticsInterface.onEvent(context,
                new CalculateEvent()
                        .setEventId(eventId)
                        .setEventValue(eventValue)
                        .addExtMap(map));
    }

    /**
     * 统计计数事件
     */
    public static void onCountEvent(Context context, String eventId, Map<String, String> map) {
        JAnalyticsInterface.onEvent(context,
                new CountEvent()
                        .setEventId(eventId)
                        .addExtMap(map));
    }

    /**
     * 获取JPush AppKey，长度不为 24 时返回 null
     */
    public static String getAppKey(Context context) {
        // Returns null in four cases: no metaData bundle, a missing JPUSH_APPKEY entry, a value
        // whose length is not 24, or a package lookup that fails (that failure is only logged).
        Bundle metaData = null;
        String appKey = null;
        try {
            // Looks up this app's own package with GET_META_DATA, so that ai.metaData is filled
            // from the manifest.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                appKey = metaData.getString(KEY_APP_KEY);
                // Example: a 24-character key is returned unchanged, while a 23- or 25-character
                // key becomes null.
                if ((null == appKey) || appKey.length() != 24) {
                    appKey = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("StatsConfig.class", "===error======" + e.getMessage());
        }

        return appKey;
    }

}

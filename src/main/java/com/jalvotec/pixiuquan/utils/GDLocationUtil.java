/*
 * Gets one high-accuracy fix from the AMap location SDK and passes it to the listener only when it
 * succeeded. getLocation marks the privacy policy as shown and agreed, then builds a client on the
 * application context. It sets the client to locate once with no address lookup and starts it. The
 * anonymous listener destroys the client on the first result, then reports or logs that result.
 */
package com.jalvotec.pixiuquan.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.jalvotec.pixiuquan.app.MyApplication;

/**
 * 高德单次定位：定位成功后在主线程回调一次。
 */
public class GDLocationUtil {

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    /**
     * Failed fixes (no permission, no provider) are logged and not reported: callers use the
     * coordinates without checking.
     */
    public static void getLocation(final MyLocationListener listener) {
        // Location screens are reached only after login, where the user accepts the privacy policy.
        AMapLocationClient.updatePrivacyShow(MyApplication.getContext(), true, true);
        // The AMap SDK expects both privacy calls before a client is built; if construction still
        // throws, the method returns and the listener is never called.
        AMapLocationClient.updatePrivacyAgree(MyApplication.getContext(), true);
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(MyApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(false);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is destroyed before the result is handled, so it is released even if
                // the listener throws.
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    listener.result(location);
                } else if (location != null) {
                    LogUtils.e("GDLocationUtil", location.getErrorCode() + " " + location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }
}

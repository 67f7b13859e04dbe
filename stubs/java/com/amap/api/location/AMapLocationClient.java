/*
 * Stand-in for AMap's location SDK (its own positioning needs AMap's servers): reads the device's
 * position from Android's LocationManager (GPS and/or network provider by the option's mode) and
 * reports it on the main thread; error 12 without a location permission.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports the newest last-known fix at once, else the providers' next fix. */
    public void startLocation() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            post(new AMapLocation(12, "缺少定位权限"));
            return;
        }
        Location best = null;
        for (String provider : providers()) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            post(new AMapLocation(best));
            if (option.onceLocation) {
                return;
            }
        }
        for (String provider : providers()) {
            manager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> out = new ArrayList<>();
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            out.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            out.add(LocationManager.NETWORK_PROVIDER);
        }
        return out;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void post(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                report(location);
            }
        });
    }

    private void report(AMapLocation location) {
        if (option.onceLocation && location.getErrorCode() == 0) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}

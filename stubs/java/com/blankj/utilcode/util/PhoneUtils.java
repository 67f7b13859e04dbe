/* Stand-in for AndroidUtilCode: the device's IMEI. */
package com.blankj.utilcode.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class PhoneUtils {
    /** The IMEI, or "" without READ_PHONE_STATE, without a phone, or when the system refuses it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}

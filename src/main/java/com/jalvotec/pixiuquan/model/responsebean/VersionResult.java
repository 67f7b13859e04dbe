/*
 * Holds the app version check result: version string, download address, device type, the force
 * flag and the release notes, all read-only through getData().
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 版本更新 /user/public/getAppVersion
 * isForce 1 强制更新
 */
public class VersionResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String appUrl;
        private String deviceType;
        /**
         * As an int it defaults to 0, which is not the forced value 1.
         */
        private int isForce;
        private String versionContent;

        public String getVersion() {
            return version;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getIsForce() {
            return isForce;
        }

        public String getVersionContent() {
            return versionContent;
        }
    }
}

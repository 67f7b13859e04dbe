/*
 * Holds the session data that register, login and third-party login return, as one data object. It
 * carries the user id, several tokens, the site, the vip level, account details, the phone number,
 * gender and nickname. Every field except gender and nickName has a setter, so the object can be
 * built or patched in code as well as read.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 注册、登录 /user/public/login、/user/public/register、/user/public/thirdAuthLogin
 * token 云信 token
 */
public class RegistAndLoginResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String token;
        /**
         * siteId, vip and accountType are ints that read as 0 when unset, and their codes are not
         * defined here.
         */
        private int siteId;
        private int vip;
        /**
         * refreshToken and accessToken are independent strings. Nothing here links one to the
         * other or checks when either expires.
         */
        private String refreshToken;
        private String authValue;
        /**
         * accountType, accountName and accountId describe the login account and are stored apart
         * from userId.
         */
        private int accountType;
        private String accountName;
        private String accountId;
        private String accessToken;
        private String phoneNum;
        /**
         * gender and nickName have getters only, so code that builds this object through setters
         * cannot fill them.
         */
        private int gender;
        private String nickName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public int getGender() {
            return gender;
        }

        public String getNickName() {
            return nickName;
        }
    }
}

/*
 * Users shown on the match home page, one DataBean each. gender is an int and only 1 is
 * documented, so no fixed meaning should be read into other values.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 匹配首页的用户 /match/getMatchTopPageUsers
 * gender 1 男
 */
public class MatchUserResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hobby;
        private int gender;
        private String headIcon;
        private String userId;

        public String getHobby() {
            return hobby;
        }

        public int getGender() {
            return gender;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getUserId() {
            return userId;
        }
    }
}

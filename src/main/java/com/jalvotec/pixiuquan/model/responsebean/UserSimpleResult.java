/*
 * Holds a short user profile: a VIP value, nickname, id, head picture, hobby, likes received and
 * team. DataBean and its nested HobbyTeamBean are both Serializable, so the whole profile can
 * travel in an Intent or Bundle. Only nickname, head picture and hobby have setters, so those
 * three can be changed in place while the rest stay as received.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.io.Serializable;

/**
 * 我的简要信息 /user/getUserSimpleById
 */
public class UserSimpleResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int vip;
        private String nickName;
        private String userId;
        private String headIcon;
        private String hobby;
        private int agree;
        private HobbyTeamBean hobbyTeamBean;

        public int getVip() {
            return vip;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public int getAgree() {
            return agree;
        }

        public HobbyTeamBean getHobbyTeamBean() {
            return hobbyTeamBean;
        }

        /**
         * Must stay Serializable along with DataBean, because serializing DataBean also serializes
         * this field; any non-serializable field type added here would break that.
         */
        public static class HobbyTeamBean implements Serializable {
            private String teamName;
            private String teamHead;

            public String getTeamName() {
                return teamName;
            }

            public String getTeamHead() {
                return teamHead;
            }
        }
    }
}

/*
 * User search response: the match for the given id in userProfile and related users in
 * reUserProfile. It fits a UserGroupSearchBean of type 1, while type 2 is read into
 * GetGroupSearchResult. The two nested types share nickName, headIcon and userId but are separate
 * classes, so neither can go into a list of the other.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 搜索用户 /user/getUserGroupSearch (type 1)
 * userProfile 按id找到的用户，reUserProfile 相关的用户
 */
public class GetUserGroupSearchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReUserProfileBean> reUserProfile;
        /**
         * userProfile stays null if it was never filled, so check it before reading; reUserProfile
         * can still be used when it is null.
         */
        private UserProfileBean userProfile;

        public List<ReUserProfileBean> getReUserProfile() {
            return reUserProfile;
        }

        public UserProfileBean getUserProfile() {
            return userProfile;
        }

        public static class ReUserProfileBean {
            private String nickName;
            private String headIcon;
            private String userId;

            public String getNickName() {
                return nickName;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getUserId() {
                return userId;
            }
        }

        public static class UserProfileBean {
            private String nickName;
            private String headIcon;
            private String userId;

            public String getNickName() {
                return nickName;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}

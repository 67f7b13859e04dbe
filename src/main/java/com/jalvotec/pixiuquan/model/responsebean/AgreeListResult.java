/*
 * Like-ranking response: a data object holding the ranked list, a selfProfile entry and the period
 * bounds. Nothing in these classes assigns a field, so each value is whatever was written when the
 * object was populated, and an absent int reads as 0. SelfProfileBean mirrors the list entries but
 * has no userId or remark, so it cannot be matched to a list entry by id from this class alone.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 点赞排行榜 /user/getAgreeRank
 */
public class AgreeListResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ProfileBaseListBean> profileBaseList;
        private SelfProfileBean selfProfile;
        /**
         * startTime and endTime are plain strings; nothing here parses or checks them.
         */
        private String startTime;
        private String endTime;

        public List<ProfileBaseListBean> getProfileBaseList() {
            return profileBaseList;
        }

        public SelfProfileBean getSelfProfile() {
            return selfProfile;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public static class ProfileBaseListBean {
            private int rank;
            private String remark;
            private String nickName;
            private int agree;
            private String userId;
            private int weekAgree;
            private String headIcon;

            public int getRank() {
                return rank;
            }

            public String getRemark() {
                return remark;
            }

            public String getNickName() {
                return nickName;
            }

            public int getAgree() {
                return agree;
            }

            public String getUserId() {
                return userId;
            }

            public int getWeekAgree() {
                return weekAgree;
            }

            public String getHeadIcon() {
                return headIcon;
            }
        }

        public static class SelfProfileBean {
            private String headIcon;
            /**
             * A rank of 0 cannot be told apart from a missing rank, since 0 is the int default.
             */
            private int rank;
            private String nickName;
            private int agree;
            private int weekAgree;

            public String getHeadIcon() {
                return headIcon;
            }

            public int getRank() {
                return rank;
            }

            public String getNickName() {
                return nickName;
            }

            public int getAgree() {
                return agree;
            }

            public int getWeekAgree() {
                return weekAgree;
            }
        }
    }
}

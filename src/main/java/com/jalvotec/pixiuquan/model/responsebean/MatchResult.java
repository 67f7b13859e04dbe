/*
 * Match response holding one DataBean with the match id, matchPercent, both users and two string
 * lists. Only DataBean and its nested user types are Serializable, not MatchResult itself. Only
 * getData() can therefore go through Java serialization.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * 匹配 /match/match
 * userA 自己，userB 匹配到的人
 */
public class MatchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * matchId is an int here, unlike the String ids used in the other responses.
         */
        private int matchId;
        private int matchPercent;
        /**
         * UserABean and UserBBean have the same fields but are separate types, so code handling
         * both sides needs one path per type.
         */
        private UserABean userA;
        private UserBBean userB;
        /**
         * Serializing DataBean also serializes these lists, which works only if their runtime
         * implementations are serializable, such as ArrayList.
         */
        private List<String> gameMatchList;
        private List<String> teamMatchList;

        public int getMatchId() {
            return matchId;
        }

        public int getMatchPercent() {
            return matchPercent;
        }

        public UserABean getUserA() {
            return userA;
        }

        public UserBBean getUserB() {
            return userB;
        }

        public List<String> getGameMatchList() {
            return gameMatchList;
        }

        public List<String> getTeamMatchList() {
            return teamMatchList;
        }

        public static class UserABean implements Serializable {
            private String userId;
            private String headIcon;
            private String nickName;
            private int agree;
            private int gift;

            public String getUserId() {
                return userId;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getNickName() {
                return nickName;
            }

            public int getAgree() {
                return agree;
            }

            public int getGift() {
                return gift;
            }
        }

        public static class UserBBean implements Serializable {
            private String userId;
            private String headIcon;
            private String nickName;
            private int agree;
            private int gift;

            public String getUserId() {
                return userId;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getNickName() {
                return nickName;
            }

            public int getAgree() {
                return agree;
            }

            public int getGift() {
                return gift;
            }
        }
    }
}

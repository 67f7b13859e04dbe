/*
 * Holds the personal management page response: a data object with the shown user's base profile, a
 * list of message pictures, impression tags with counts and the caller's selection status, the
 * likes already given today and a relation value. Unlike most response beans here it has setters.
 * The today-likes count, the relation, the profile's agree count and each tag's count and status
 * can be changed in place after the object is built, so the parsed object itself can serve as the
 * page's state.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 个人管理页 /user/getUserManager
 * hasBeenAgree 今天已点的赞
 * impressionsList 印象标签，status 1 我已选
 */
public class UserManagementResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserProfileBaseBean userProfileBase;
        private List<String> messagePic;
        private List<ImpressionsListBean> impressionsList;
        /**
         * As an int this reads 0 until a value is set.
         */
        private int hasBeenAgree;
        /**
         * Kept as the raw int; its codes are not defined in this class.
         */
        private int relation;

        public UserProfileBaseBean getUserProfileBase() {
            return userProfileBase;
        }

        public void setUserProfileBase(UserProfileBaseBean userProfileBase) {
            this.userProfileBase = userProfileBase;
        }

        public List<String> getMessagePic() {
            return messagePic;
        }

        public List<ImpressionsListBean> getImpressionsList() {
            return impressionsList;
        }

        public int getHasBeenAgree() {
            return hasBeenAgree;
        }

        public void setHasBeenAgree(int hasBeenAgree) {
            this.hasBeenAgree = hasBeenAgree;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        /**
         * Base profile of the user the page shows; agree is the only field here with a setter, and
         * the rest stay as delivered.
         */
        public static class UserProfileBaseBean {
            private String userId;
            private String headIcon;
            private int agree;
            private String nickName;
            private String hobby;
            private int vip;
            /**
             * An object field, so it is null whenever no team was set.
             */
            private HobbyTeamBean hobbyTeamBean;

            public String getUserId() {
                return userId;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public int getAgree() {
                return agree;
            }

            public void setAgree(int agree) {
                this.agree = agree;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHobby() {
                return hobby;
            }

            public int getVip() {
                return vip;
            }

            public HobbyTeamBean getHobbyTeamBean() {
                return hobbyTeamBean;
            }

            /**
             * Team name and head picture for the profile, read-only.
             */
            public static class HobbyTeamBean {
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

        /**
         * One impression tag: its id and text, how many chose it and the selection status; count
         * and status are its only writable parts, so a tag can be switched and recounted without
         * rebuilding the list.
         */
        public static class ImpressionsListBean {
            private String id;
            private String impression;
            private int count;
            private int status;

            public String getId() {
                return id;
            }

            public String getImpression() {
                return impression;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

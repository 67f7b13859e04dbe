/*
 * Holds search results as one data object with three independent lists: matching users, topic
 * strings and posts. Nothing here ties their sizes or order together, and no code here sets them,
 * so each list can be null and needs its own check. Only agree, agreeStatus and relation can
 * change on a post after it is filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 搜索 /square/getSearchResult
 */
public class SearchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each user entry carries only a nickname, an avatar and an id, all read-only.
         */
        private List<UserBasesBean> userBases;
        /**
         * Topics are plain strings, not objects, so no id comes with each name.
         */
        private List<String> topics;
        private List<DynamicNewsBean> dynamicNews;

        public List<UserBasesBean> getUserBases() {
            return userBases;
        }

        public List<String> getTopics() {
            return topics;
        }

        public List<DynamicNewsBean> getDynamicNews() {
            return dynamicNews;
        }

        public static class UserBasesBean {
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

        /**
         * Has the same post fields as the feed entry except remark, distance, hot and team info.
         * Code that handles both kinds must not assume those fields exist here.
         */
        public static class DynamicNewsBean {
            private String messageContent;
            private String messageTopic;
            private String nickName;
            private String userId;
            private long messageTime;
            private String messageLocation;
            private int comment;
            private int vip;
            private int agree;
            private int agreeStatus;
            private String headIcon;
            private String messageId;
            /**
             * messageType and relation are ints that read as 0 when unset.
             */
            private int messageType;
            private int relation;
            /**
             * Raw text, not a list, so it must be parsed before its entries can be used as image
             * addresses.
             */
            private String messagePic;
            private double lon;
            private double lat;

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageTopic() {
                return messageTopic;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }

            public long getMessageTime() {
                return messageTime;
            }

            public String getMessageLocation() {
                return messageLocation;
            }

            public int getComment() {
                return comment;
            }

            public int getVip() {
                return vip;
            }

            public int getAgree() {
                return agree;
            }

            /**
             * agree, agreeStatus and relation are the only mutable fields, so a like or follow
             * toggle can update a result row in place.
             */
            public void setAgree(int agree) {
                this.agree = agree;
            }

            public int getAgreeStatus() {
                return agreeStatus;
            }

            public void setAgreeStatus(int agreeStatus) {
                this.agreeStatus = agreeStatus;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getMessageId() {
                return messageId;
            }

            public int getMessageType() {
                return messageType;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public String getMessagePic() {
                return messagePic;
            }

            public double getLon() {
                return lon;
            }

            public double getLat() {
                return lat;
            }
        }
    }
}

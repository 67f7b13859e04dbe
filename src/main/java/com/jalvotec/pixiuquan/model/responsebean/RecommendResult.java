/*
 * Holds the post list that three feed endpoints return, as one flat list of entries. Each entry
 * combines the post, its author's profile, location and distance, counters, the viewer's like and
 * follow state, and an optional team block. Setters exist only for remark, comment, agree,
 * agreeStatus and relation, so only these can change after the object is filled.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 动态列表 /square/getDynamicNewsList、/square/getDynamicNewsByType、/square/getOnlineDynamic
 * messagePic 图片地址的 JSON 数组字符串
 * relation 0 未关注 1 已关注 2 对方关注我 3 互相关注
 * vip 0 无 1、2 会员 6 官方
 */
public class RecommendResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String messageId;
        private String userId;
        private String nickName;
        private String remark;
        private String headIcon;
        private String messageContent;
        private String messageTopic;
        private long messageTime;
        private String messageLocation;
        /**
         * lon, lat and distance are doubles that read as 0.0 when unset, which cannot be told
         * apart from a real zero.
         */
        private double lon;
        private double lat;
        private double distance;
        private int comment;
        private int agree;
        private int agreeStatus;
        /**
         * An unset value reads as 0, which the class comment maps to no membership. Values 3 to 5
         * are not covered there.
         */
        private int vip;
        private int messageType;
        /**
         * An unset value reads as 0, the not-followed state. setRelation lets a row move from 2 to
         * 3 when the viewer follows back.
         */
        private int relation;
        /**
         * This is raw text, not a list, and it must be parsed as a JSON array before its entries
         * can be used. A null value has to be handled before parsing.
         */
        private String messagePic;
        private int hot;
        /**
         * Nothing in this class sets it, so getHobbyTeamBean returns null unless the value is
         * filled from outside.
         */
        private HobbyTeamBean hobbyTeamBean;

        public String getMessageId() {
            return messageId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageTopic() {
            return messageTopic;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public String getMessageLocation() {
            return messageLocation;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public double getDistance() {
            return distance;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getAgree() {
            return agree;
        }

        public void setAgree(int agree) {
            this.agree = agree;
        }

        public int getAgreeStatus() {
            return agreeStatus;
        }

        public void setAgreeStatus(int agreeStatus) {
            this.agreeStatus = agreeStatus;
        }

        public int getVip() {
            return vip;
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

        public int getHot() {
            return hot;
        }

        public HobbyTeamBean getHobbyTeamBean() {
            return hobbyTeamBean;
        }

        /**
         * Carries only a team name and a head image, both read-only.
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
}

/*
 * Response listing a post's comments, one DataBean per comment. DataBean can also be built locally
 * through its constructor. comment, agree, agreeStatus, replycommnet and newsContents can be
 * changed in place through setters. The fields the constructor skips (remark, vip, hobbyTeamBean,
 * replycommnet, newsContents) stay null or 0 until something sets them.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 动态的评论列表 /comment/getMessageComment
 * comment 回复数
 * replycommnet 第一条回复
 * newsContents 回复内容
 */
public class MessageCommentResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private String nickName;
        private String content;
        private long commentTime;
        private int comment;
        private int vip;
        private String headIcon;
        private String id;
        private String fromUid;
        private String messageId;
        private int agree;
        private int agreeStatus;
        /**
         * hobbyTeamBean has no setter and the constructor skips it, so a locally built DataBean
         * always has it null.
         */
        private HobbyTeamBean hobbyTeamBean;
        private ReplycommnetBean replycommnet;
        /**
         * newsContents is a separate list from replycommnet; setting one does not update the
         * other.
         */
        private List<String> newsContents;

        /**
         * Argument order differs from field order. Three ints sit in a row, then a long, then six
         * Strings, so swapping content and headIcon, for example, compiles silently; check each
         * position against this list.
         */
        public DataBean(int agree, int agreeStatus, int comment, long commentTime, String content, String headIcon, String nickName, String fromUid, String id, String messageId) {
            this.agree = agree;
            this.agreeStatus = agreeStatus;
            this.comment = comment;
            this.commentTime = commentTime;
            this.content = content;
            this.headIcon = headIcon;
            this.nickName = nickName;
            this.fromUid = fromUid;
            this.id = id;
            this.messageId = messageId;
        }

        public String getRemark() {
            return remark;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getComment() {
            return comment;
        }

        /**
         * Adding one reply takes comment from 2 to 3 through setComment(3); replycommnet and
         * newsContents are not changed by this call.
         */
        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getVip() {
            return vip;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getId() {
            return id;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getMessageId() {
            return messageId;
        }

        public int getAgree() {
            return agree;
        }

        /**
         * setAgree and setAgreeStatus are independent, so a caller changing one keeps the other
         * consistent itself.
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

        public HobbyTeamBean getHobbyTeamBean() {
            return hobbyTeamBean;
        }

        public ReplycommnetBean getReplycommnet() {
            return replycommnet;
        }

        public void setReplycommnet(ReplycommnetBean replycommnet) {
            this.replycommnet = replycommnet;
        }

        public List<String> getNewsContents() {
            return newsContents;
        }

        public void setNewsContents(List<String> newsContents) {
            this.newsContents = newsContents;
        }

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

        /**
         * Has only the default constructor, so an instance starts with both fields null and is
         * filled through its two setters.
         */
        public static class ReplycommnetBean {
            private String nickName;
            private String content;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}

/*
 * Response listing comment, like and @ notices, one DataBean per notice. Each entry holds flat
 * notice fields plus three nested objects describing the target: a post, a comment or a reply.
 * These three nested types line up with the three documented itemType kinds, so a reader picks the
 * one to use by itemType rather than assuming all three are set. Every field is read-only here,
 * and an absent itemType reads as 0, which is outside the documented values.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 评论、点赞、@ 通知 /user/getNoticeByType
 * itemType 1 动态 2 评论 3 回复
 * modType 1 动态 其他 秘密
 */
public class CommentAndPraiseAndAiteResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String noticeContent;
        private String nickName;
        private long noticeTime;
        private String headIcon;
        private int itemType;
        private int modType;
        /**
         * The same endpoint is read into GiftNoticeResult for noticeType 7, so which class fits a
         * response depends on the type that was requested.
         */
        private int noticeType;
        private String fromUid;
        private DynamicNewsBean dynamicNews;
        private UserCommentBean userComment;
        private UserReplycommnet userReplycommnet;

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNickName() {
            return nickName;
        }

        public long getNoticeTime() {
            return noticeTime;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public int getItemType() {
            return itemType;
        }

        public int getModType() {
            return modType;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getFromUid() {
            return fromUid;
        }

        public DynamicNewsBean getDynamicNews() {
            return dynamicNews;
        }

        public UserCommentBean getUserComment() {
            return userComment;
        }

        public UserReplycommnet getUserReplycommnet() {
            return userReplycommnet;
        }

        /**
         * The nickName here belongs to the nested post and is separate from the outer entry's
         * nickName, so the two can differ.
         */
        public static class DynamicNewsBean {
            private String messagePic;
            private String nickName;
            private String messageContent;
            private String messageId;

            public String getMessagePic() {
                return messagePic;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageId() {
                return messageId;
            }
        }

        /**
         * Carries its own id as well as the messageId of the post the comment sits under.
         */
        public static class UserCommentBean {
            private String nickName;
            private String content;
            private String messageId;
            private String id;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Unlike UserCommentBean, this type has no id of its own; it points back only through
         * commentId and messageId.
         */
        public static class UserReplycommnet {
            private String nickName;
            private String content;
            private String messageId;
            private String commentId;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getCommentId() {
                return commentId;
            }
        }
    }
}

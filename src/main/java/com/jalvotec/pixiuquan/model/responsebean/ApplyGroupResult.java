/*
 * Response listing the caller's own join requests, one DataBean per request. apply and reapply are
 * read-only ints. A missing apply reads as 0, which is also the documented "none" state, so
 * absence and "none" cannot be told apart.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 我的入群申请 /group/applyGroupListByUser
 * apply -1 被拒绝 0 无 1 已申请 2 已通过
 * reapply 1 可以重新申请
 */
public class ApplyGroupResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupName;
        private String ownerId;
        private long applyTime;
        /**
         * reapply is kept apart from apply: a refused request (apply -1) can still have reapply 0,
         * so apply alone does not tell whether a new request is allowed.
         */
        private int reapply;
        private String message;
        private String userId;
        private int apply;
        private String groupPic;
        private String groupId;
        private String id;

        public String getGroupName() {
            return groupName;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public int getReapply() {
            return reapply;
        }

        public String getMessage() {
            return message;
        }

        public String getUserId() {
            return userId;
        }

        public int getApply() {
            return apply;
        }

        public String getGroupPic() {
            return groupPic;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getId() {
            return id;
        }
    }
}

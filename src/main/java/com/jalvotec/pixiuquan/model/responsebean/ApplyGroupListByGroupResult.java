/*
 * Response with the join requests sent to a group, one DataBean per request. Both levels implement
 * Serializable, but Java serialization of the whole result works only if the List held in data is
 * itself a serializable implementation, such as ArrayList.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * 群的入群申请列表 /group/applyGroupListByGroup
 * approval 0 待审批
 */
public class ApplyGroupListByGroupResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * approval has no setter, so an instance keeps the value it was filled with.
         */
        private int approval;
        private String headIcon;
        private String groupName;
        private String ownerId;
        private long applyTime;
        private String message;
        private String userId;
        private String groupPic;
        /**
         * id is the request's own id, distinct from userId and ownerId.
         */
        private String id;

        public int getApproval() {
            return approval;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public String getMessage() {
            return message;
        }

        public String getUserId() {
            return userId;
        }

        public String getGroupPic() {
            return groupPic;
        }

        public String getId() {
            return id;
        }
    }
}

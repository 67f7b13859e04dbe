/*
 * Group details response with one DataBean. All fields are read-only. groupCount and createTime
 * are numbers, while the owner, name, description and location are strings that nothing here
 * parses.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 群信息 /group/getGroupInfo
 */
public class GetApplyGroupResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String groupPic;
        private String groupOwner;
        private String groupName;
        private int groupCount;
        private long createTime;
        private String groupDec;
        /**
         * groupLocation is a single string, not a coordinate pair, and any format it has is kept
         * as is.
         */
        private String groupLocation;

        public String getGroupPic() {
            return groupPic;
        }

        public String getGroupOwner() {
            return groupOwner;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getGroupDec() {
            return groupDec;
        }

        public String getGroupLocation() {
            return groupLocation;
        }
    }
}

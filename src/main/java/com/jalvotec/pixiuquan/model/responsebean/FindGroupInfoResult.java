/*
 * Nearby-groups response, one DataBean per group. distance is a double with no unit stated here,
 * so rounding and formatting are left to the reader. A missing distance reads as 0.0, the same as
 * a group at zero distance.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 附近的群 /group/getGroupInfoByLocation
 */
public class FindGroupInfoResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupName;
        private int groupNcount;
        private double distance;
        private String groupPic;
        private String groupId;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupNcount() {
            return groupNcount;
        }

        public double getDistance() {
            return distance;
        }

        public String getGroupPic() {
            return groupPic;
        }

        public String getGroupId() {
            return groupId;
        }
    }
}

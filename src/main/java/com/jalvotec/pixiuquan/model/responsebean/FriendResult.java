/*
 * Friend, follow or fan list response, one DataBean per person. DataBean can also be built locally
 * as an add or remove placeholder through its one-argument constructor. teamType and joinTime have
 * setters, so callers can attach group-member details to an entry after it is created.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import java.io.Serializable;
import java.util.List;

/**
 * 好友、关注、粉丝列表 /relation/friends
 */
public class FriendResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * headIcon 为 "footAdd" 或 "footRemove" 时是群成员列表末尾的添加、移除按钮
     */
    public static class DataBean implements Serializable {
        private String userId;
        private String nickName;
        private String headIcon;
        private String remark;
        /**
         * Java enums are serializable, so this field does not block serializing DataBean.
         */
        private TeamMemberType teamType;
        private long joinTime;

        /**
         * Sets only headIcon; userId, nickName and remark stay null, so code showing such an item
         * must not rely on them.
         */
        public DataBean(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getRemark() {
            return remark;
        }

        public void setTeamType(TeamMemberType teamType) {
            this.teamType = teamType;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }
    }
}

/*
 * Request body for changing group settings. Each constructor sets groupId and type plus at most
 * one optional limit, and leaves the other limit null.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 修改群设置 /group/updateGroupSetting
 * type 1 修改 3 解散
 * groupAuth 入群方式 (VerifyTypeEnum)
 * groupCount 群人数上限
 * 没有给的设置为 null，不会发送
 */
public class UpdateGroupSettingBean {
    private String groupId;
    private int type;
    private Integer groupAuth;
    private Integer groupCount;

    public UpdateGroupSettingBean(String groupId, int type) {
        this.groupId = groupId;
        this.type = type;
    }

    public UpdateGroupSettingBean(String groupId, int type, Integer groupAuth) {
        this.groupId = groupId;
        this.type = type;
        this.groupAuth = groupAuth;
    }

    /**
     * Argument order is what tells this overload apart from the groupAuth one: (5, "g1", 1) sets
     * groupCount to 5, while ("g1", 1, 5) sets groupAuth to 5.
     */
    public UpdateGroupSettingBean(Integer groupCount, String groupId, int type) {
        this.groupCount = groupCount;
        this.groupId = groupId;
        this.type = type;
    }
}

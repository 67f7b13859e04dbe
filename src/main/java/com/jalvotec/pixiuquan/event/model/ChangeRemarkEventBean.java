/*
 * Event holding the originating page tag, the target user id and the new remark; all three are set
 * once by the constructor and exposed by getters.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 修改备注：tag 发起页面，id 目标用户，remark 新备注
 */
public class ChangeRemarkEventBean {
    private String tag;
    private String id;
    private String remark;

    public ChangeRemarkEventBean(String tag, String id, String remark) {
        this.tag = tag;
        this.id = id;
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }
}

/*
 * Pairs an impression tag id with the target user id. Both are set only by the constructor and
 * never read in this class.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 项目名称：Pixiuquan
 * 类描述： 新增印象标签
 */
public class AddImpressBean {

    /**
     * impressId : {impressId}
     * targetUid : {targetUid}
     */

    private String impressId;
    private String targetUid;

    public AddImpressBean(String impressId,String targetUid)
    {
        this.impressId = impressId;
        this.targetUid = targetUid;

    }

}

package com.jalvotec.pixiuquan.model.postbean;

/**
 * 项目名称：Pixiuquan
 * 类描述： 新增备注人标签
 */
public class AddRemarkBean {

    /**
     * remark : {remark}
     * targetUid : {targetUid}
     */

    private String remark;
    private String targetUid;

    /**
     * The order is remark, then targetUid; both are Strings, so the compiler will not catch a
     * swap.
     */
    public AddRemarkBean(String remark,String targetUid) {
        this.remark=remark;
        this.targetUid=targetUid;
    }

}

/*
 * Holds only the id of a group application to delete.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class DelApplyGroupBean {

    /**
     * applyId : {applyId}
     */

    private String applyId;

    public DelApplyGroupBean(String applyId) {
        this.applyId = applyId;
    }

}

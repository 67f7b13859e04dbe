package com.jalvotec.pixiuquan.model.postbean;

import java.util.List;

/**
 * 审批入群申请 /group/groupApproval
 * status 1 通过 -1 拒绝
 * ids 申请id
 */
public class GroupApprovalBean {
    private int status;
    private List<String> ids;

    public GroupApprovalBean(int status, List<String> ids) {
        this.status = status;
        this.ids = ids;
    }
}

/*
 * Holds paging values and a target user ID for a home-info request; all three are set only by the
 * constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 首页个人信息
 */

public class MyHomeInfoBean {
    /*"page": 1,
"pageSize": 10,
"targetUid": ""*/
    private int page;
    private int pageSize;
    private String targetUid;

    public MyHomeInfoBean(int page, int pageSize, String targetUid) {
        this.page = page;
        this.pageSize = pageSize;
        this.targetUid = targetUid;
    }
}

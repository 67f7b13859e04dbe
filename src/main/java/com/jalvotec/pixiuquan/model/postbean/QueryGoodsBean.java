/*
 * Holds a count, a gift ID and a target user ID, all fixed at construction with no accessors.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 商品id
 *  "count": 1,
 "giftId": "",
 "targetUid": ""
 */

public class QueryGoodsBean {
    private  int count;
    private String giftId;
    private String targetUid;

    public QueryGoodsBean(int count, String giftId, String targetUid) {
        this.count = count;
        this.giftId = giftId;
        this.targetUid = targetUid;
    }
}

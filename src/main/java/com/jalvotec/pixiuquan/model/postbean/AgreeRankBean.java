/*
 * Holds a rank query with an int score and a page size, both set only by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class AgreeRankBean {
    /**
     * score : 1
     * pageSize : 20
     */

    private int score;
    private int pageSize;

    public AgreeRankBean(int score, int pageSize) {
        this.score = score;
        this.pageSize = pageSize;
    }
}

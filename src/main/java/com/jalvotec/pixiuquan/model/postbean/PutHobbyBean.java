package com.jalvotec.pixiuquan.model.postbean;

import java.util.List;

/**
 * 加入群、刻录群、推荐群
 * <p>
 * {
 * "type": 1, // (1 群、2 刻录群)
 * "ids": [""] // (群 id 或刻录里 id)
 * }
 */

public class PutHobbyBean {
    private int type;
    private List<String> ids;

    /**
     * 无组ids
     *
     * @param type
     */
    public PutHobbyBean(int type) {
        // In this form ids stays null.
        this.type = type;

    }

    /**
     * 有组ids  加入或刻录
     *
     * @param type
     * @param ids
     */
    public PutHobbyBean(int type, List<String> ids) {
        // ids is kept by reference, so later changes to the list show up here.
        this.type = type;
        this.ids = ids;
    }

}

/*
 * Wraps one team ID, set by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 加入喜好
 */

public class PutFavoritHobbyTeamBean {
    private  String  teamId;

    public PutFavoritHobbyTeamBean(String teamId) {
        this.teamId = teamId;
    }
}

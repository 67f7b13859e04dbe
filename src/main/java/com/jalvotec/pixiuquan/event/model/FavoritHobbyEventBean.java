/*
 * Carries one team id, set once at construction.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 设置最喜欢的战队：teamId 战队id
 */
public class FavoritHobbyEventBean {
    private String teamId;

    public FavoritHobbyEventBean(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }
}

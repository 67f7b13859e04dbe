/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;

/** A team as the logged-in account sees it. */
public class Team implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String creator;
    private boolean member;
    private String introduce;
    private int verifyType;
    private int capacity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreator() {
        return creator;
    }

    public String getIntroduce() {
        return introduce;
    }

    public VerifyTypeEnum getVerifyType() {
        return VerifyTypeEnum.values()[verifyType];
    }

    /** The most members the team takes (0: no limit). */
    public int getMemberLimit() {
        return capacity;
    }

    /** Whether the logged-in account is a member. */
    public boolean isMyTeam() {
        return member;
    }
}

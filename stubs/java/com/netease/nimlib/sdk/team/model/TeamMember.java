/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public class TeamMember implements Serializable {
    private String account;
    private TeamMemberType type;

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }
}

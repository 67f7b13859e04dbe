/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.team.constant;

/** The team properties updateTeam can change. */
public enum TeamFieldEnum {
    VerifyType, Name, Introduce, Icon
}

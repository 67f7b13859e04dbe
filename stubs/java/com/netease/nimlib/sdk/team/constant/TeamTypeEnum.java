/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.team.constant;

/** Every team of the IM cloud is an advanced team (owner, managers, join verification). */
public enum TeamTypeEnum {
    Advanced
}

/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.team.constant;

/** How others join a team: freely, by an application the managers approve, or not at all. */
public enum VerifyTypeEnum {
    Free(0), Apply(1), Private(2);

    private final int value;

    VerifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

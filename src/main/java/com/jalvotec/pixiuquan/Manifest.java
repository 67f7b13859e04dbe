/*
 * Holds two custom permission names as string constants inside a nested permission class.
 */
package com.jalvotec.pixiuquan;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jalvotec.pixiuquan.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG = "com.jalvotec.pixiuquan.permission.RECEIVE_MSG";
  }
}

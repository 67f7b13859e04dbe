package com.netease.nim.uikit.business.recent;

/** EventBus event: delete every stranger contact folded into the recent list's stranger row. */
public class ClearUnitemDataBean {
}

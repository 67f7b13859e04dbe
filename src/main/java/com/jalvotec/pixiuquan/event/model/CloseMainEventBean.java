package com.jalvotec.pixiuquan.event.model;

/**
 * accessToken 失效时关闭主页
 */
public class CloseMainEventBean {
}

package com.jalvotec.pixiuquan.event.model;

/**
 * 聊天对象变化，会话列表据此刷新
 */
public class ChatPeopleEvent {
}

package com.jalvotec.pixiuquan.event.model;

/**
 * EventBus 通用事件。BaseActivity 和 LazyFragment 订阅它，以便 register 时总有一个 @Subscribe 方法；目前没有人发送它。
 */
public class Event {
}

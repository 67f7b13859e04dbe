/*
 * Static shortcuts to the default EventBus instance, so every caller shares one bus. Sticky events
 * stay cached by type until removeStickyEvent, and register fails for a subscriber with no
 * @Subscribe method.
 */
package com.jalvotec.pixiuquan.event.eventbusutils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装
 */
public class EventBusUtils {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegister(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}

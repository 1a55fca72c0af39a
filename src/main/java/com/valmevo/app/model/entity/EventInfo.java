/*
 * Wraps an int event id and any payload into one event type that is posted on the default
 * EventBus, with helpers to register and unregister subscribers.
 */
package com.valmevo.app.model.entity;

import org.greenrobot.eventbus.EventBus;

import lombok.Data;

/**
 * 应用内事件，经 EventBus 分发；订阅方法以 @Subscribe 接收 EventInfo
 */
@Data
public class EventInfo {
    private final int eventId;
    private final Object value;

    public static void register(Object subscriber) {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(int eventId, Object value) {
        EventBus.getDefault().post(new EventInfo(eventId, value));
    }
}

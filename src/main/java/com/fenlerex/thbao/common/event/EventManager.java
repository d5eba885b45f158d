package com.fenlerex.thbao.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts BaseEvents on the EventBus; the base screens subscribe and receive them in onEvent.
 */
public class EventManager {

    public static void post(int tag) {
        post(null, tag);
    }

    public static void post(Object data, int tag) {
        EventBus.getDefault().post(new BaseEvent(tag, data));
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}

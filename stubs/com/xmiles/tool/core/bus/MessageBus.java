package com.xmiles.tool.core.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the maker's message bus, which can't be had: hands each key and value on through
 * EventBus as a Message.
 */
public final class MessageBus {

    public static void post(String key, Object value) {
        EventBus.getDefault().post(new Message(key, value));
    }

    public static final class Message {
        public final String key;
        public final Object value;

        Message(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}

/*
 * Immutable name-plus-payload event. Receivers must check the message name before casting the
 * payload, e.g. an Integer for "heart" or a CurrentRun for "step".
 */
package com.dorvolio.medical.health.wear;

/**
 * 手表状态/数据事件（EventBus）：message 为事件名，object 为数据
 */
public class MessageEvent {

    private final String message;
    private final Object object;

    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}

package com.solbezo.base.event;

/**
 * An EventBus message: a code and a text.
 */
public class MessageEvent {

    private final int code;
    private final String msg;

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}

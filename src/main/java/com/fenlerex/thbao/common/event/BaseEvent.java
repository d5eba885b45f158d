package com.fenlerex.thbao.common.event;

/**
 * An event on the bus: the ordinal of an EnumEventTag and an optional payload.
 */
public class BaseEvent {

    private final int tagInt;
    private final Object data;

    public BaseEvent(int tagInt, Object data) {
        this.tagInt = tagInt;
        this.data = data;
    }

    public int getTagInt() {
        return tagInt;
    }

    public Object getData() {
        return data;
    }
}

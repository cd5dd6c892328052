/*
 * Transfer task state codes. get scans values() for the int and falls back to UNKNOWN when none
 * matches.
 */
package com.garvirio.dhtransfer.protocol.constant;

/**
 * 传输任务状态
 */
public enum State {
    UNKNOWN(0),
    // 暂停中
    PAUSED(1),
    // 等待传输中
    WAITING(2),
    // 传输中
    TRANSFERRING(3),
    // 传输成功
    SUCCESS(4),
    // 传输失败
    FAILURE(5),
    // 已取消
    CANCELLED(6);

    private final int mValue;

    State(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * True when value decodes to this state: SUCCESS.equals(4) is true, and UNKNOWN.equals(42) is
     * also true because 42 has no match.
     */
    public boolean equals(int value) {
        return this == State.get(value);
    }

    public static State get(int value) {
        for (State state : State.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return State.UNKNOWN;
    }
}

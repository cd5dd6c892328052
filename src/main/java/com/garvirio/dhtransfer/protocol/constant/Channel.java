/*
 * Upload channel codes. get scans values() for a matching int and falls back to UNKNOWN when
 * nothing matches.
 */
package com.garvirio.dhtransfer.protocol.constant;

/**
 * 上传频道
 */
public enum Channel {
    UNKNOWN(0),
    // 手动上传频道
    MANUAL(1),
    // 定时备份上传频道
    BACKUP(2),
    // 人脸识别上传频道
    FACE(3),
    // 车牌识别上传频道
    LICENSE_PLATE(4);

    private final int mValue;

    Channel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * True when value decodes to this constant, so an unmatched code such as 9 equals UNKNOWN, and
     * so does 0.
     */
    public boolean equals(int value) {
        return this == Channel.get(value);
    }

    public static Channel get(int value) {
        for (Channel channel : Channel.values()) {
            if (channel.getValue() == value) {
                return channel;
            }
        }
        return Channel.UNKNOWN;
    }
}

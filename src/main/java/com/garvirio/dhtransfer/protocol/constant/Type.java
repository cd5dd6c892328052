/*
 * Transfer direction codes for upload and download. get maps an int back to its constant and
 * returns UNKNOWN for 0 or any unmatched value.
 */
package com.garvirio.dhtransfer.protocol.constant;

/**
 * 传输类型
 */
public enum Type {
    UNKNOWN(0),
    // 上传
    UPLOAD(1),
    // 下载
    DOWNLOAD(2);

    private final int mValue;

    Type(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    public boolean equals(int value) {
        return this == Type.get(value);
    }

    public static Type get(int value) {
        for (Type type : Type.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return Type.UNKNOWN;
    }
}

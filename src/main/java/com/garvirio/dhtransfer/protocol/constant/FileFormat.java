/*
 * File format codes with int lookup. get scans values() and returns UNKNOWN for any code that has
 * no match.
 */
package com.garvirio.dhtransfer.protocol.constant;

public enum FileFormat {
    UNKNOWN(-1),
    // 图片
    PICTURE(0),
    // 车牌
    LICENSE_PLATE(1),
    // 文档
    DOCUMENT(2),
    // 视频
    VIDEO(3),
    // 音频
    AUDIO(4);

    private final int mValue;

    FileFormat(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public boolean equals(int value) {
        return this == FileFormat.get(value);
    }

    /**
     * UNKNOWN is -1 rather than 0, so code 0 decodes to PICTURE. This is why
     * Param.parseTaskFileFormat passes -1 as the default for a missing key.
     */
    public static FileFormat get(int value) {
        for (FileFormat format : FileFormat.values()) {
            if (format.getValue() == value) {
                return format;
            }
        }
        return FileFormat.UNKNOWN;
    }
}

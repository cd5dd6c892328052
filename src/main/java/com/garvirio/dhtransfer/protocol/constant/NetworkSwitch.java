/*
 * Bit flags for which networks a transfer may use. parse ORs flags into an int, and isSupported
 * tests one flag against such an int, with 0 meaning every network.
 */
package com.garvirio.dhtransfer.protocol.constant;

/**
 * 上传下载网络开关
 */
public enum NetworkSwitch {
    // 所有网络均开启
    ALL(0),
    // 以太网网络
    ETHERNET(1),
    // 无线局域网(WIFI)网络
    WLAN(1 << 1),
    // 移动网络
    MOBILE(1 << 2);

    private final int mValue;

    NetworkSwitch(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * A switch of 0 accepts any flag. Otherwise this flag's bit must be set: switch 6
     * (WLAN|MOBILE) supports WLAN but not ETHERNET. ALL's own value is 0, so ALL matches only a
     * switch of 0.
     */
    public boolean isSupported(int networkSwitch) {
        if (NetworkSwitch.ALL.getValue() == networkSwitch) {
            return true;
        }

        return (networkSwitch & getValue()) != 0;
    }

    /**
     * Starts from 0 and ORs in each flag, so passing no arguments or only ALL returns 0, which
     * means all networks.
     */
    public static int parse(NetworkSwitch... values) {
        int networkSwitch = NetworkSwitch.ALL.getValue();
        for (NetworkSwitch value : values) {
            networkSwitch |= value.getValue();
        }
        return networkSwitch;
    }
}

/*
 * String names of the requests the transfer service accepts: eight task operations and one
 * configuration setter.
 */
package com.garvirio.dhtransfer.protocol.constant;

/**
 * 传输服务请求方法
 */
public class Method {
    /**
     * Each value equals its constant's name, and the literal is what gets compared, so renaming a
     * constant does not change the wire string.
     */
    public static final String ADD_TASK = "ADD_TASK";
    public static final String PRIORITIZE_TASK = "PRIORITIZE_TASK";
    public static final String PAUSE_TASK = "PAUSE_TASK";
    public static final String RESUME_TASK = "RESUME_TASK";
    public static final String RESTART_TASK = "RESTART_TASK";
    public static final String CANCEL_TASK = "CANCEL_TASK";
    public static final String REMOVE_TASK = "REMOVE_TASK";
    public static final String CLEAR_TASK = "CLEAR_TASK";

    public static final String SET_CONFIG = "SET_CONFIG";
}

/*
 * Error codes stored as longs under Param.ERROR_CODE in reply Bundles. The middle digit group
 * sorts them: general codes sit directly on the base, transfer codes under 0x666_0006 and location
 * codes under 0x666_0007, with sub-groups spaced apart in the low digits. Values must stay
 * distinct, since a code read back from a Bundle can only be matched to one constant if no two
 * share a value.
 */
package com.garvirio.dhprotocol.constant;

public class ErrorCode {

    /**
     * Also what Param.parseErrorCode returns when a Bundle has no ERROR_CODE entry, because
     * Bundle.getLong defaults to 0.
     */
    public static final long NO_ERROR = 0;

    // All error codes share the base 0x666_0000_0000.
    public static final long LAMY_ERROR_UNKNOWN                    = 0x666_0000_0000L;

    public static final long LAMY_ERROR_NETWORK_NOT_CONNECTED      = 0x666_0000_0020L;
    public static final long LAMY_ERROR_NETWORK_NOT_ACCESSIBLE     = 0x666_0000_0021L;

    /**
     * LamyLocationManager.getService throws a LamyException with this code when LamyServiceManager
     * returns no Binder, and call turns that exception into an error Bundle.
     */
    public static final long LAMY_ERROR_SERVICE_NOT_CONNECTED      = 0x666_0000_0010L;
    public static final long LAMY_ERROR_CALL_TIMEOUT               = 0x666_0000_0120L;

    public static final long LAMY_ERROR_UNSUPPORTED                = 0x666_0000_0100L;
    public static final long LAMY_ERROR_INVALID_PARAM              = 0x666_0000_0110L;

    // Transfer task errors
    public static final long LAMY_TRANSFER_ERROR_ADD_TASK_FAILED = 0x666_0006_0100L;
    public static final long LAMY_TRANSFER_ERROR_ADD_TASK_ERROR_ALREADY_ADDED = 0x666_0006_0101L;
    public static final long LAMY_TRANSFER_ERROR_INVALID_TASK_STATE = 0x666_0006_0000L;
    public static final long LAMY_TRANSFER_ERROR_REACHED_MAX_ATTEMPTS = 0x666_0006_0010L;
    public static final long LAMY_TRANSFER_ERROR_TRANSFER_FAILED   = 0x666_0006_0800L;
    public static final long LAMY_TRANSFER_ERROR_REMOVE_TASK_FAILED = 0x666_0006_0110L;
    public static final long LAMY_TRANSFER_ERROR_CANCEL_TASK_FAILED = 0x666_0006_0130L;
    public static final long LAMY_TRANSFER_ERROR_RESTART_TASK_FAILED = 0x666_0006_0120L;
    public static final long LAMY_TRANSFER_ERROR_RESUME_TASK_FAILED = 0x666_0006_0140L;
    public static final long LAMY_TRANSFER_ERROR_PAUSE_TASK_FAILED = 0x666_0006_0150L;
    public static final long LAMY_TRANSFER_ERROR_PRIORITIZE_TASK_FAILED = 0x666_0006_0160L;
    public static final long LAMY_TRANSFER_ERROR_SET_CONFIG_FAILED = 0x666_0006_0170L;


    // Dahua transfer errors
    public static final long LAMY_TRANSFER_ERROR_DAHUA_INVALID_PLATFORM_INFO = 0x666_0006_1000L;

    /**
     * The send and transfer errors each pair a failure code ending in 0 with a busy code one above
     * it, for example 0x666_0006_1010 and 0x666_0006_1011.
     */
    public static final long LAMY_TRANSFER_ERROR_DAHUA_SEND_FAILED = 0x666_0006_1010L;
    public static final long LAMY_TRANSFER_ERROR_DAHUA_SEND_BUSY   = 0x666_0006_1011L;
    public static final long LAMY_TRANSFER_ERROR_DAHUA_TRANSFER_FAILED = 0x666_0006_1020L;
    public static final long LAMY_TRANSFER_ERROR_DAHUA_TRANSFER_BUSY   = 0x666_0006_1021L;

    // FTP transfer errors
    public static final long LAMY_TRANSFER_ERROR_FTP_CONNECT_FAILED = 0x666_0006_3000L;

    public static final long LAMY_TRANSFER_ERROR_FTP_DISCONNECT_FAILED = 0x666_0006_3010L;

    public static final long LAMY_TRANSFER_ERROR_FTP_LOGIN_FAILED = 0x666_0006_3020L;


    // Location errors
    public static final long LAMY_LOCATION_ERROR_GET_CURRENT_LOCATION_FAILED = 0x666_0007_0100L;
    public static final long LAMY_LOCATION_ERROR_REVERSE_GEOCODING_FAILED = 0x666_0007_0110L;

    /**
     * Codes in this block sit at 0x666_0007_1000 and up, apart from the request-level failures at
     * 0x666_0007_01xx.
     */
    public static final long LAMY_LOCATION_ERROR_BAIDU_CLIENT_NOT_STARTED = 0x666_0007_1000L;
    public static final long LAMY_LOCATION_ERROR_BAIDU_LISTENER_NOT_SET = 0x666_0007_1010L;
    public static final long LAMY_LOCATION_ERROR_BAIDU_LIBRARY_EXCEPTION = 0x666_0007_1020L;
    public static final long LAMY_LOCATION_ERROR_BAIDU_AUTH_EXCEPTION = 0x666_0007_1030L;
    public static final long LAMY_LOCATION_ERROR_BAIDU_NETWORK_EXCEPTION = 0x666_0007_1040L;
    public static final long LAMY_LOCATION_ERROR_BAIDU_SERVER_EXCEPTION = 0x666_0007_1050L;
    public static final long LAMY_LOCATION_ERROR_BAIDU_LOCATION_EXCEPTION = 0x666_0007_1060L;
}

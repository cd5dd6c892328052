/*
 * Reads and writes the shared keys of request and reply Bundles: METHOD names the request, and
 * ERROR_CODE and ERROR_MSG carry failures. Each newError overload builds a fresh Bundle, and every
 * error path ends in the three-argument putError.
 */
package com.garvirio.dhprotocol.constant;

import android.os.Bundle;

import com.garvirio.dhprotocol.exception.LamyException;

public class Param {
    public static final String ERROR_CODE = "ERROR_CODE";
    public static final String ERROR_MSG = "ERROR_MSG";
    public static final String METHOD = "METHOD";

    /**
     * Long.toHexString gives lowercase hex without a 0x prefix: LAMY_ERROR_SERVICE_NOT_CONNECTED,
     * 0x666_0000_0010L, becomes "66600000010", and an absent code becomes "0".
     */
    public static String parseHexErrorCode(Bundle bundle) {
        return Long.toHexString(parseErrorCode(bundle));
    }

    public static long parseErrorCode(Bundle bundle) {
        return bundle.getLong(ERROR_CODE);
    }

    public static String parseErrorMsg(Bundle bundle) {
        return bundle.getString(ERROR_MSG);
    }

    public static String parseMethod(Bundle bundle) {
        return bundle.getString(METHOD);
    }

    public static Bundle newError(long errorCode) {
        return putError(new Bundle(), errorCode, null);
    }

    public static Bundle newError(long errorCode, String errorMsg) {
        return putError(new Bundle(), errorCode, errorMsg);
    }

    public static Bundle newError(Throwable throwable) {
        return putError(new Bundle(), throwable);
    }

    public static Bundle putError(Bundle bundle, long errorCode) {
        return putError(bundle, errorCode, null);
    }

    public static Bundle putError(Bundle bundle, long errorCode, String errorMsg) {
        bundle.putLong(ERROR_CODE, errorCode);
        // Writes ERROR_MSG even when errorMsg is null, so any earlier message in the Bundle reads
        // back as null afterwards.
        bundle.putString(ERROR_MSG, errorMsg);
        return bundle;
    }

    /**
     * A LamyException keeps its own code and message. Any other Throwable maps to
     * LAMY_ERROR_UNKNOWN with its getMessage text, which may be null.
     */
    public static Bundle putError(Bundle bundle, Throwable throwable) {
        if (throwable instanceof LamyException) {
            LamyException e = (LamyException) throwable;
            return putError(bundle, e.getErrorCode(), e.getErrorMsg());
        } else {
            return putError(bundle, ErrorCode.LAMY_ERROR_UNKNOWN, throwable.getMessage());
        }
    }

    public static Bundle putMethod(Bundle bundle, String method) {
        bundle.putString(METHOD, method);
        return bundle;
    }
}

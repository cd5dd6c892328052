/*
 * Checked exception that carries a long error code; getMessage puts the code in hex ahead of the
 * detail text, and getErrorMsg returns that same combined text.
 */
package com.garvirio.dhprotocol.exception;

public class LamyException extends Exception {
    private final long mErrorCode;

    public LamyException(long errorCode) {
        this(errorCode, null);
    }

    public LamyException(long errorCode, String detailMessage) {
        super(detailMessage);
        mErrorCode = errorCode;
    }

    public long getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return getMessage();
    }

    @Override
    public String getMessage() {
        // With code 255 and no detail this gives "ErrorCode:\tff\nnull", because a null super
        // message is concatenated as "null".
        return "ErrorCode:\t" + Long.toHexString(getErrorCode()) + "\n" + super.getMessage();
    }
}

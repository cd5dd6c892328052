package android.lamy.baseservice.exception;

/**
 * Errors BaseService raises itself; any other code in a LamyException is the device's own.
 */
public enum ErrorCode {
    ERROR_INVALID_PARAM(-2),
    ERROR_INVALID_JSON(-3),
    ERROR_UNSUPPORT_API(-4);

    private final int mCode;

    ErrorCode(int code) {
        mCode = code;
    }

    public int code() {
        return mCode;
    }
}

package android.lamy.baseservice.exception;

/**
 * Failure of a device request; carries the device's error code or one of {@link ErrorCode}.
 */
public class LamyException extends Exception {
    private final int mErrorCode;

    public LamyException(int errorCode) {
        this(errorCode, null);
    }

    public LamyException(int errorCode, Throwable cause) {
        super("ErrorCode: " + errorCode, cause);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}

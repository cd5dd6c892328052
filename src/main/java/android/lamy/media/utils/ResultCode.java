/*
 * Source-only annotation that groups int result codes: 0 means success and each failure has its
 * own negative value.
 */
package android.lamy.media.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultCode {
    int RESULT_OK = 0;
    int RESULT_UNKNOWN_ERROR = -1;
    int RESULT_OTHER_CHANNEL_ERROR = -2;
    int RESULT_RECORD_ERROR = -3;
    int RESULT_CALLPID_ERROR = -4;
    int RESULT_CAMERA_ERROR = -5;
    int RESULT_CAMERA_ALREADY = -6;
    int RESULT_BIND_GET_ERROR = -7;
    int RESULT_STORAGE_FULL = -8;
}

/*
 * Forwards to android.util.Log, prefixing every tag with a shared tag and a dot, so tag "Net" is
 * logged as "LAMY.Net".
 */
package android.lamy.utils;

import android.util.Log;

public class LamyLog {
    /**
     * It is public and not final, so changing it renames the prefix for all later calls.
     */
    public static String LAMY_LOG_TAG = "LAMY";

    public static void i(String tag, String msg) {
        Log.i(LAMY_LOG_TAG + "." + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(LAMY_LOG_TAG + "." + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(LAMY_LOG_TAG + "." + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(LAMY_LOG_TAG + "." + tag, msg);
    }

    public static void e(String tag, Exception e) {
        // Logs only the exception's toString, not its stack.
        Log.e(LAMY_LOG_TAG + "." +tag, e+"");
    }

    /**
     * Logs the message, then each stack frame as its own error line under the same tag.
     */
    public static void e(String tag, String msg, Exception e){
        e(tag, msg);
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        for(StackTraceElement element : stackTraceElements)
        {
            e(tag, element.toString());
        }
    }

    public static void main(String[] args) {
    }
}

/*
 * Static logging front end that forwards to LamyLog. The v methods log at debug level. The
 * Throwable overloads append e.toString() to the message instead of passing the throwable, so only
 * its class and message are logged, with no stack trace. A null e throws NullPointerException.
 */
package android.lamy.media.utils;

import android.lamy.utils.LamyLog;

public class LogUtils {

    public static void v(String tag, String msg){
        LamyLog.d(tag, msg);
    }

    public static void v(String tag, String msg, Throwable e){
        LamyLog.d(tag, msg + ", " + e.toString());
    }

    public static void d(String tag, String msg){
        LamyLog.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable e){
        LamyLog.d(tag, msg + ", " + e.toString());
    }

    public static void i(String tag, String msg){
        LamyLog.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable e){
        LamyLog.i(tag, msg + ", " + e.toString());
    }

    public static void e(String tag, String msg){
        LamyLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e){
        LamyLog.e(tag, msg + ", " + e.toString());
    }

    public static void w(String tag, String msg){
        LamyLog.w(tag, msg);
    }
}

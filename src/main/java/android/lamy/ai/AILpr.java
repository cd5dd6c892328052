/*
 * Wraps a native licence-plate engine from lamyai_jni. After native_setup runs in the constructor,
 * a caller can choose an OSD corner, start and stop with a DSP id and pool size, read a plate from
 * an I420 frame with lprProcess or build one from JPEG data with buildLpr, and finally release.
 * Both processing methods check their input and cast the native result to LicensePlate.
 */
package android.lamy.ai;

public class AILpr {
    private long mNativeContext;

    /**
     * OSD Position
     */
    public static final int OSD_POS_LEFTUP = 0;
    public static final int OSD_POS_LEFTDOWN = 1;
    public static final int OSD_POS_RIGHTUP = 2;
    public static final int OSD_POS_RIGHTDOWN = 3;

    public AILpr() {
        native_setup();
    }

    /**
     * Passes the value unchecked; the OSD_POS constants 0 to 3 are the defined positions.
     */
    public final int setLprOsdPosition (int lprOsdPos) {
        return native_setOsdPosition(lprOsdPos);
    }

    public final int start (int dspId, int poolsize) {
        return native_start(dspId, poolsize);
    }

    public final int stop() {
        return native_stop();
    }

    public final LicensePlate lprProcess(byte[] i420Data, int width, int height, int left, int top, int right, int bottom) {
        // Null or empty data, or a non-positive width or height, returns null without entering
        // native code. For example, width 0 gives null. The left, top, right and bottom bounds are
        // not checked.
        if (i420Data != null && i420Data.length > 0 && width > 0 && height > 0) {
            return (LicensePlate) native_lpr_process(i420Data, width, height, left, top, right, bottom);
        } else {
            return null;
        }
    }

    public final LicensePlate buildLpr(byte[] jpgData, int width, int height, String time, int snapType, String liscense) {
        // Same guard as lprProcess; time, snapType and liscense reach native code unchecked, and a
        // null native result comes back as null.
        if (jpgData != null && jpgData.length > 0 && width > 0 && height > 0) {
           return (LicensePlate) native_build_lpr(jpgData, width, height, time, snapType, liscense);
        } else {
           return null;
        }
    }

    public final void release() {
        native_release();
    }

    @Override
    protected void finalize() {
        native_finalize();
    }

    private final native void native_finalize();
    private final native void native_release();
    private final native int native_start(int dspId, int poolsize);
    private final native int native_stop();
    private final native int native_setOsdPosition(int position);
    private final native Object native_lpr_process(byte[] i420Data, int width, int height, int left, int top, int right,
            int bottom);
    private final native Object native_build_lpr(byte[] jpgData, int width, int height, String time,
            int snapType, String liscense);
    private static final native void native_init();
    private final native void native_setup();

    static {
       System.loadLibrary("lamyai_jni");
       native_init();
    }
}

/*
 * Wraps a native face-comparison engine from the lamyai_jni library. The constructor calls
 * native_setup, and each public method passes its arguments unchanged to the matching native
 * method and returns that method's result. The Java code enforces no call order among start,
 * getFeature, compare, stop and release, and finalize calls native_finalize.
 */
package android.lamy.ai;

public class AIFaceCompare {
    private long mNativeContext;

    public AIFaceCompare() {
        native_setup();
    }

    public final int start (int dspId, int poolsize) {
       return native_start(dspId, poolsize);
    }

    public final int stop() {
       return native_stop();
    }

    public byte[] getFeature(String path, boolean isGary) {
        return native_getFeature(path, isGary);
    }

    public int compare(byte[] oldFeature, byte[] newFeature) {
        return native_compare(oldFeature, newFeature);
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
    private final native byte[] native_getFeature(String path, boolean isGary);
    private final native int native_compare(byte[] oldFeature, byte[] newFeature);
    private static final native void native_init();
    private final native void native_setup();

    static {
       // Runs once when the class initialises, before any constructor, so native_init runs after
       // the library is loaded and before native_setup.
       System.loadLibrary("lamyai_jni");
       native_init();
    }
}

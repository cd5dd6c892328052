/*
 * Wraps a native face detector and delivers native callbacks to a listener. The constructor builds
 * an EventHandler on the calling thread's Looper, or on the main Looper if the thread has none. It
 * then passes a weak reference to itself into native_setup. Native code calls postEventFromNative
 * with that reference, and the event is posted to the handler. The handler's thread runs
 * handleMessage, which calls onDied for AISERVICE_DIED. process casts the native result to
 * FaceObject[].
 */
package android.lamy.ai;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AIFaceDetector {

    private long mNativeContext;
    private EventHandler mEventHandler;
    private OnAIServiceDiedListener mOnAIServiceDiedListener;

    /**
     * Message code 100, which handleMessage maps to onDied; any other code goes to Handler's
     * default handling.
     */
    private static final int AISERVICE_DIED = 100;

    public AIFaceDetector() {
        Looper looper;
        // If neither Looper exists, mEventHandler stays null and postEventFromNative drops every
        // event.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // A WeakReference does not keep the detector alive by itself; postEventFromNative unwraps
        // it on each callback.
        native_setup(new WeakReference<AIFaceDetector>(this));
    }

    public final void setSelectMode (int threshold) {
       native_setSelectMode(threshold);
    }

    public final int start (int dspId, int poolsize) {
       return native_start(dspId, poolsize);
    }

    public final int stop() {
       return native_stop();
    }

    public FaceObject[] process(byte[] i420Data, int width, int height) {
        // A null native result passes through as null; a result of any other type throws
        // ClassCastException here.
        return (FaceObject[])native_process(i420Data, width, height);
    }

    public final void release() {
        native_release();
    }

    /**
     * Holds a single listener: a later call replaces it, and null turns notification off. It is
     * read on the handler's thread.
     */
    public void setOnAIServiceDiedListener(OnAIServiceDiedListener l) {
        mOnAIServiceDiedListener = l;
    }

    /**
     * Static, so native code can call it with the reference from native_setup. It returns quietly
     * once the detector has been garbage collected.
     */
    private static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2, Object obj) {
        AIFaceDetector detector = (AIFaceDetector)((WeakReference)weakThiz).get();
        if (detector == null) {
            return;
        }
        if (detector.mEventHandler != null) {
            // Sending the message moves handling onto the Looper thread chosen in the constructor.
            Message m = detector.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            detector.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Non-static, so handleMessage reads the enclosing detector's listener at dispatch time rather
     * than at construction.
     */
    private class EventHandler extends Handler {

       public EventHandler(AIFaceDetector mp, Looper looper) {
           super(looper);
       }

       @Override
       public void handleMessage(Message msg) {
           switch (msg.what) {
           case AISERVICE_DIED:
               if (mOnAIServiceDiedListener != null) {
                   mOnAIServiceDiedListener.onDied();
               }
               break;
           default:
               super.handleMessage(msg);
               break;
           }
       }
    }

    @Override
    protected void finalize() {
        native_finalize();
    }

    private final native void native_finalize();
    private final native void native_release();
    private final native void native_setSelectMode(int mode);
    private final native int native_start(int dspId, int poolsize);
    private final native int native_stop();
    private final native Object native_process(byte[] i420Data, int width, int height);
    private static final native void native_init();
    private final native void native_setup(Object camera_this);

    public interface OnAIServiceDiedListener {
        public void onDied();
    }

    static {
       System.loadLibrary("lamyai_jni");
       native_init();
    }
}

/*
 * Receives frames for one channel and stream pair from a native library and delivers them to a
 * Java listener on a Looper thread. The constructor picks a Looper, builds an EventHandler on it
 * and gives native_setup a weak reference to this reader. Native code later calls the static
 * postEventFromNative with a frame object, which is posted as a FRAME_EVENT message. The handler
 * then passes the frame to the registered listener. connect, disConnect, enableDahuaFrame and
 * release each delegate directly to a native call.
 */
package android.lamy.dvrchannel;

import android.lamy.utils.LamyLog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DvrChannelReader {
    private static final String TAG = "DvrChannelReader";

    // native层投递的帧事件
    private static final int FRAME_EVENT = 10000;

    // 内部成员
    private int mChannelId; // dvrchannel C++对象的通道号
    private int mStreamId; // dvrchannel C++对象的流号
    private boolean mIsDahuaFrame;
    private EventHandler mEventHandler; // Java层事件处理handler，投递native层事件
    private long mNativeContext; // native层上下文，由JNI读写
    /**
     * Read on the handler's thread for each message; while it is null, incoming frames are dropped
     * without logging.
     */
    private OnFrameCbListener mOnFrameCbListener;

    public DvrChannelReader(int channelId, int streamId) {
        mChannelId = channelId;
        mStreamId = streamId;
        mIsDahuaFrame = false;

        // The calling thread's Looper is used if it has one, otherwise the main Looper. If neither
        // exists, mEventHandler stays null and postEventFromNative discards every frame.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }

        // A WeakReference is passed so that postEventFromNative can tell, through get() returning
        // null, that this reader has been collected.
        native_setup(new WeakReference<DvrChannelReader>(this), channelId, streamId);
    }

    public DvrChannelReader(int channelId, int streamId, Looper looper) {
        mChannelId = channelId;
        mStreamId = streamId;
        mIsDahuaFrame = false;

        // An explicit Looper takes priority; otherwise the same fallback as the other constructor
        // applies.
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.myLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                looper = Looper.getMainLooper();
                if (looper != null) {
                    mEventHandler = new EventHandler(this, looper);
                } else {
                    mEventHandler = null;
                }
            }
        }

        native_setup(new WeakReference<DvrChannelReader>(this), channelId, streamId);
    }

    // 使能大华帧格式
    public boolean enableDahuaFrame(boolean enable) {
        // mIsDahuaFrame changes only when native returns 0, so isDahuaFrame reflects the last
        // successful call.
        int ret = native_enableDahuaFrame(enable);
        if (ret == 0) {
            mIsDahuaFrame = enable;
        }
        return ret == 0;
    }

    // 是否大华帧格式
    public boolean isDahuaFrame() {
        return mIsDahuaFrame;
    }

    // 获取Dvr流号
    public int getSteamId() {
        return mStreamId;
    }

    // 获取Dvr通道号
    public int getChannelId() {
        return mChannelId;
    }

    // 连接读接口
    public final int connect() {
        return native_connect();
    }

    // 断开读接口
    public final int disConnect() {
        return native_disconnect();
    }

    // 释放资源
    public final void release() {
        native_release();
    }

    @Override
    protected void finalize() {
        native_finalize();
    }

    // 帧回调接口
    public interface OnFrameCbListener {
        void onFrame(DvrChannelFrame frame);
    }

    // 注册帧回调
    public void setOnFrameCbListener(OnFrameCbListener callback) {
        mOnFrameCbListener = callback;
    }

    static {
        // Loads the JNI library and runs native_init once, when the class is initialised, before
        // any constructor reaches native_setup.
        System.loadLibrary("dvrchannel_jni");
        native_init();
    }

    // 初始化JNI
    private static final native void native_init();
    private final native void native_setup(Object weakThiz, int channelId, int streamId);
    private final native void native_release();
    private final native void native_finalize();
    private final native int native_enableDahuaFrame(boolean enable);
    private final native int native_connect();
    private final native int native_disconnect();

    /**
     * A non-static inner class, so handleMessage reads the enclosing reader's listener and ids
     * directly.
     */
    private class EventHandler extends Handler {
        public EventHandler(DvrChannelReader mp, Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FRAME_EVENT:
                    // A null obj counts as a stop marker and is only logged. Returning afterwards
                    // keeps FRAME_EVENT away from the base Handler.
                    if (mOnFrameCbListener != null) {
                        if (msg.obj != null) {
                            mOnFrameCbListener.onFrame((DvrChannelFrame)msg.obj);
                        } else {
                            LamyLog.d(TAG, "DvrChannelReader(" + mChannelId + ", " + mStreamId + ") receives stop frame, skip it");
                        }
                    }
                    return;

                default:
                    LamyLog.e(TAG, "Unknown message type " + msg.what);
            }

            // Only unknown message types reach here, after being logged.
            super.handleMessage(msg);
        }
    }

    // 回调解析
    private static void postEventFromNative(Object weakThiz,
            Object obj) {
        // weakThiz is the reference given to native_setup; if the reader is gone, the frame is
        // dropped.
        DvrChannelReader dvrChannelReader = (DvrChannelReader)((WeakReference)weakThiz).get();
        if (dvrChannelReader == null) {
            return;
        }

        if (dvrChannelReader.mEventHandler != null) {
            // Posting moves delivery from the native caller's thread onto the handler's Looper
            // thread; obj is either a DvrChannelFrame or null.
            Message msg = dvrChannelReader.mEventHandler.obtainMessage(FRAME_EVENT, obj);
            dvrChannelReader.mEventHandler.sendMessage(msg);
        }
    }
}

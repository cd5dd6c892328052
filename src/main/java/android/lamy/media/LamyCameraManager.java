/*
 * Wraps the remote camera service behind synchronized methods that bind on first use through
 * checkPrepare and return ResultCode values, null or false instead of throwing. Camera calls are
 * keyed by the camera ID stored in open, while record, snap and net-record go to an RpcManager and
 * file recording and encoders go to a LamyMediaManager; both helpers are created together with
 * each binding. Frame bytes reach callers through two DvrChannelReader instances, one reading the
 * picture stream for setTakePictureCallBack and one reading the encoder sub-stream for
 * startEncoder, each forwarding frame data to a DataCallBack. open should come before the
 * camera-scoped calls, since until then they use camera ID 0. release tears down the listener,
 * binder, helpers and readers in one step.
 */
package android.lamy.media;

import android.lamy.dvrchannel.DvrChannelFrame;
import android.lamy.dvrchannel.DvrChannelReader;
import android.lamy.media.camera.ICameraListener;
import android.lamy.media.camera.ICameraParameters;
import android.lamy.media.camera.IEventParcelable;
import android.lamy.media.camera.ILamyCamera;
import android.lamy.media.camera.ISurface;
import android.lamy.media.utils.ResultCode;
import android.lamy.os.LamyServiceManager;
import android.lamy.rpcmanager.RpcManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LamyCameraManager {
    private static final String TAG = "LamyCameraManager";
    /**
     * Camera ID sent with every camera call except getCameraMode; set by open and
     * regCameraListener, and 0 (CAMERA_MAIN) before either runs.
     */
    private int mCameraID;
    /**
     * Listener registered with the service under mCameraID; the death recipient also sends it
     * EVENT_SERVICE_DIED.
     */
    private ICameraListener mListener;
    /**
     * Target for picture-stream frames; it may be set to null while the reader stays connected, in
     * which case frames are dropped.
     */
    private DataCallBack mCallBack;
    private DataCallBack mVideoCallBack;
    /**
     * Reader for PICTURE_STREAM on the channel last given to setTakePictureCallBack, kept until
     * the channel changes or release runs.
     */
    private DvrChannelReader mChannelReader;
    /**
     * Reader for VIDEO_SUB_STREAM of the encoder last given to startEncoder, dropped by
     * stopEncoder and release.
     */
    private DvrChannelReader mVideoChannelReader;

    /**
     * Runs when the camera service process dies. The listener gets EVENT_SERVICE_DIED first, then
     * everything is released. Any later call binds again through checkPrepare().
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "LAMYCAMERA is Died");
            try {
                if (mListener != null) {
                    mListener.onEvent(new IEventParcelable(IEventParcelable.EVENT_SERVICE_DIED));
                }
            } catch (RemoteException e) {
                // A failed event delivery is only printed; the release below still runs.
                e.printStackTrace();
            }
            // release() is synchronized like the calls, so it waits for a call in progress.
            LamyCameraManager.this.release();
        }
    };
    /**
     * Null means not bound; checkPrepare sets it together with the two helpers below and release
     * clears all three, so whenever checkPrepare returns true the helpers exist as well.
     */
    private ILamyCamera mILamyCamera = null;
    private RpcManager mRpcManager = null;
    private LamyMediaManager mLamyMediaManager = null;

    /**
     * A failed bind here is not reported; each later call retries it through checkPrepare.
     */
    public LamyCameraManager() {
        checkPrepare();
    }

    /**
     * Returns true once a binder is held. If linkToDeath throws, the service is already dead: the
     * binder is dropped and false is returned, as when the lookup fails.
     */
    private boolean checkPrepare() {
        if (mILamyCamera == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyCamera");
            if (binder != null) {
                try {
                    mILamyCamera = ILamyCamera.Stub.asInterface(binder);
                    mILamyCamera.asBinder().linkToDeath(mDeathNotify, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mILamyCamera = null;
                    return false;
                }
                // New helpers for each binding, because release() released and dropped the
                // previous ones.
                mRpcManager = new RpcManager();
                mLamyMediaManager = new LamyMediaManager();
                return true;
            } else {
                LamyLog.e(TAG, "Can't get ILamyCamera");
                return false;
            }
        } else {
            return true;
        }
    }

    public synchronized void release() {
        // The listener is unregistered while mILamyCamera is still set, so unregCameraListener's
        // checkPrepare uses the current binder instead of binding again; on a dead binder the
        // remote call throws and is caught there.
        if (mListener != null) {
            unregCameraListener(mListener);
            mListener = null;
        }
        if (mILamyCamera != null) {
            // Unlinks before dropping the binder so the recipient is no longer tied to a binder
            // this object has stopped using.
            mILamyCamera.asBinder().unlinkToDeath(mDeathNotify, 0);
            mILamyCamera = null;
        }
        if (mRpcManager != null) {
            mRpcManager.release();
            mRpcManager = null;
        }
        if (mChannelReader != null) {
            // The callback is cleared before disconnecting, so a frame that arrives during
            // teardown finds null and is dropped.
            mCallBack = null;
            mChannelReader.disConnect();
            mChannelReader.release();
            mChannelReader = null;
        }
        if (mVideoChannelReader != null) {
            mVideoCallBack = null;
            mVideoChannelReader.disConnect();
            mVideoChannelReader.release();
            mVideoChannelReader = null;
        }
        if (mLamyMediaManager != null) {
            mLamyMediaManager.release();
            mLamyMediaManager = null;
        }
    }

    /**
     * Swaps listeners, then opens. Example: after open(CAMERA_MAIN, m, l1), calling
     * open(CAMERA_FONT, VIDEO_MODE, l2) unregisters l1 under ID 0, stores 1, registers l2 under 1
     * and opens camera 1. The register result is ignored; only the open result is returned.
     */
    public synchronized int open(@CameraID int cameraID, @CameraMode int mode, ICameraListener listener) {
        if (checkPrepare()) {
            try {
                if (mListener != null) {
                    // This runs before mCameraID is updated, so the old listener is removed under
                    // the ID it was registered with.
                    unregCameraListener(mListener);
                    mListener = null;
                }
                mListener = listener;
                mCameraID = cameraID;
                regCameraListener(cameraID, listener);
                return mILamyCamera.open(mCameraID, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int close() {
        if (checkPrepare()) {
            try {
                // Detaches the preview by setting a surface that wraps null with zero coordinates;
                // if that call throws, close is never sent and RESULT_UNKNOWN_ERROR is returned.
                mILamyCamera.setPreviewDisplay(mCameraID, new ISurface(null), 0, 0, 0);
                return mILamyCamera.close(mCameraID);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Null is returned both for a remote failure and for no binding, so a caller cannot tell the
     * two apart.
     */
    public synchronized ICameraParameters setParameters(ICameraParameters parameters) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.setParameters(mCameraID, parameters);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * outParams is passed to the service along with mCameraID, and the service's returned object
     * is handed back.
     */
    public synchronized ICameraParameters getParameters(ICameraParameters outParams) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.getParameters(mCameraID, outParams);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public synchronized int autofocus() {
        if (checkPrepare()) {
            try {
                return mILamyCamera.autofocus(mCameraID);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int cancelAutoFocus() {
        if (checkPrepare()) {
            try {
                return mILamyCamera.cancelAutoFocus(mCameraID);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * The surface and x, y, z go to the service unchanged for the camera stored by open.
     */
    public synchronized int setPreviewDisplay(ISurface surface, int x, int y, int z) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.setPreviewDisplay(mCameraID, surface, x, y, z);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int onPreviewSizeChange(int width, int height) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.onPreviewSizeChange(mCameraID, width, height);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int startFaceDetection() {
        if (checkPrepare()) {
            try {
                return mILamyCamera.startFaceDetection(mCameraID);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int stopFaceDetection() {
        if (checkPrepare()) {
            try {
                return mILamyCamera.stopFaceDetection(mCameraID);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Not synchronized itself; it is only called from open and release, which already hold the
     * lock.
     */
    private int unregCameraListener(ICameraListener listener) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.unregCameraListener(mCameraID, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Also stores cameraID so that mCameraID matches the ID the listener is registered under.
     */
    private int regCameraListener(int cameraID, ICameraListener listener) {
        if (checkPrepare()) {
            mCameraID = cameraID;
            try {
                return mILamyCamera.regCameraListener(cameraID, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int startArithmetic(int type, ICameraParameters parameters) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.startArithmetic(mCameraID, type, parameters);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int stopArithmetic(int type) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.stopArithmetic(mCameraID, type);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Uses the cameraID argument rather than mCameraID, so it works before open. Any failure,
     * including no binding, yields SNAP_MODE, which is then indistinguishable from a real snap
     * mode.
     */
    public synchronized int getCameraMode(@CameraID int cameraID) {
        if (checkPrepare()) {
            try {
                return mILamyCamera.getCameraMode(cameraID);
            } catch (RemoteException e) {
                e.printStackTrace();
                return CameraMode.SNAP_MODE;
            }
        } else {
            return CameraMode.SNAP_MODE;
        }
    }

    /**
     * False means either no camera binding or a false result from RpcManager.
     */
    public synchronized boolean startRecord(int channel) {
        if (checkPrepare()) {
            return mRpcManager.startRecord(channel);
        } else {
            return false;
        }
    }

    public synchronized boolean stopRecord(int channel) {
        if (checkPrepare()) {
            return mRpcManager.stopRecord(channel);
        } else {
            return false;
        }
    }

    public synchronized boolean snap(int channel) {
        if (checkPrepare()) {
            return mRpcManager.snap(channel);
        } else {
            return false;
        }
    }

    /**
     * The check here covers only the camera binding; LamyMediaManager binds the record service
     * itself and may return its own RESULT_BIND_GET_ERROR.
     */
    public synchronized int startOtherRecrd(int channel, String outputPath, int type) {
        if (checkPrepare()) {
            return mLamyMediaManager.startMediaRecord(channel, outputPath, type);
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Same as the path variant, but the output goes to the given descriptor.
     */
    public synchronized int startOtherRecrd(int channel, ParcelFileDescriptor fd, int type) {
        if (checkPrepare()) {
            return mLamyMediaManager.startMediaRecord(channel, fd, type);
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    public synchronized int stopOtherRecrd(int channel) {
        if (checkPrepare()) {
            return mLamyMediaManager.stopMediaRecord(channel);
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * If a reader already exists for this encoder it is kept and only the callback changes; any
     * other reader is replaced. Example: startEncoder(1, a) then startEncoder(1, b) keeps the
     * reader for 1 and sends its frames to b, while startEncoder(2, b) tears down reader 1 and
     * connects one for 2. The remote startEncoder is sent either way.
     */
    public synchronized int startEncoder(int encoder, DataCallBack callBack) {
        if (checkPrepare()) {
            // Set before the reader work so that a reused reader delivers to the new callback at
            // once.
            mVideoCallBack = callBack;
            if (mVideoChannelReader != null && mVideoChannelReader.getChannelId() != encoder) {
                mVideoChannelReader.disConnect();
                mVideoChannelReader.release();
                mVideoChannelReader = null;
            }
            if (mVideoChannelReader == null) {
                // Uses the same stream type as the startEncoder call below.
                mVideoChannelReader = new DvrChannelReader(encoder, StreamType.VIDEO_SUB_STREAM);
                mVideoChannelReader.setOnFrameCbListener(new DvrChannelReader.OnFrameCbListener() {
                    @Override
                    public void onFrame(DvrChannelFrame frame) {
                        // Reads the field once so the null check and the call use the same value
                        // even if the field is cleared between them.
                        DataCallBack current = mVideoCallBack;
                        if (current != null) {
                            current.onData(frame.mData);
                        }
                    }
                });
                mVideoChannelReader.connect();
            }
            return mLamyMediaManager.startEncoder(encoder, StreamType.VIDEO_SUB_STREAM);
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Tears down the video reader if there is one, then asks the record service to stop the given
     * encoder on the sub-stream.
     */
    public synchronized int stopEncoder(int encoder) {
        if (checkPrepare()) {
            if (mVideoChannelReader != null) {
                mVideoCallBack = null;
                mVideoChannelReader.disConnect();
                mVideoChannelReader.release();
                mVideoChannelReader = null;
            }
            return mLamyMediaManager.stopEncoder(encoder, StreamType.VIDEO_SUB_STREAM);
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Needs no camera binding. A null callback only clears mCallBack: the reader stays connected
     * and its frames are dropped. Example: (2, cb) connects a picture reader on channel 2; (3, cb)
     * replaces it with one on channel 3; (3, null) keeps the channel 3 reader but drops its
     * frames.
     */
    public void setTakePictureCallBack(int channel, DataCallBack callBack) {
        mCallBack = callBack;
        if (callBack != null) {
            if (mChannelReader != null && mChannelReader.getChannelId() != channel) {
                mChannelReader.disConnect();
                mChannelReader.release();
                mChannelReader = null;
            }
            if (mChannelReader == null) {
                mChannelReader = new DvrChannelReader(channel, StreamType.PICTURE_STREAM);
                mChannelReader.setOnFrameCbListener(new DvrChannelReader.OnFrameCbListener() {
                    @Override
                    public void onFrame(DvrChannelFrame frame) {
                        // Single read of the field, as in the video listener, so a concurrent
                        // clear cannot slip between check and call.
                        DataCallBack current = mCallBack;
                        if (current != null) {
                            current.onData(frame.mData);
                        }
                    }
                });
                mChannelReader.connect();
            }
        }
    }

    /**
     * Forwards the cameraID argument to RpcManager; false also stands for no camera binding.
     */
    public synchronized boolean stopNetRecord(int cameraID) {
        if (checkPrepare()) {
            return mRpcManager.stopNetRecord(cameraID);
        } else {
            return false;
        }
    }

    public synchronized boolean startNetRecord(int cameraID) {
        if (checkPrepare()) {
            return mRpcManager.startNetRecord(cameraID);
        } else {
            return false;
        }
    }

    /**
     * Receives the raw mData bytes of each frame from the matching reader's frame listener.
     */
    public interface DataCallBack {
        void onData(byte[] data);
    }

    /**
     * Source-only int constants for the cameraID parameters; the values 0 to 2 are sent to the
     * service as they are.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraID {
        int CAMERA_MAIN = 0;
        int CAMERA_FONT = 1;
        int CAMERA_EXT = 2;
    }

    /**
     * Modes passed to open; SNAP_MODE is also what getCameraMode falls back to on failure.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraMode {
        int SNAP_MODE = 1;
        int VIDEO_MODE = 2;
    }
}

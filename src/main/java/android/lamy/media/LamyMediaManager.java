/*
 * Binds on first use to two remote services, a record service for file recording and encoders and
 * a play service for decoders, each through its own check method that also links a death
 * recipient. Every public call reports its outcome in the same way: RESULT_BIND_GET_ERROR when its
 * service cannot be bound, RESULT_UNKNOWN_ERROR when the remote call throws, and otherwise the
 * service's own code. release unlinks and drops both bindings, and the next call to either service
 * looks it up again, so one dead service also makes the other rebind.
 */
package android.lamy.media;

import android.lamy.media.utils.ResultCode;
import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public class LamyMediaManager {
    private static final String TAG = "LamyMediaManager";
    /**
     * The death of either service runs release(), which drops both bindings. The next call to
     * either service binds again. release() is synchronized like the calls, so it waits for a call
     * in progress.
     */
    private IBinder.DeathRecipient mPlayDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "LAMYMEDIAPLAY is Died");
            release();
        }
    };

    private IBinder.DeathRecipient mMediaDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "LAMYMEDIARECORD is Died");
            release();
        }
    };
    /**
     * Null until the first record call binds it, and again after release.
     */
    private ILamyMediaRecord mLamyMediaRecord = null;
    /**
     * Null until the first decoder call binds it, and again after release.
     */
    private ILamyMediaPlay mLamyMediaPlay = null;

    /**
     * Returns true once a binder is held. If linkToDeath throws, the service is already dead: the
     * binder is dropped and false is returned, as when the lookup fails.
     */
    private boolean checkRecordPrepare() {
        if (mLamyMediaRecord == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyMediaRecord");
            if (binder != null) {
                try {
                    mLamyMediaRecord = ILamyMediaRecord.Stub.asInterface(binder);
                    mLamyMediaRecord.asBinder().linkToDeath(mMediaDeathNotify, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mLamyMediaRecord = null;
                    return false;
                }
                return true;
            } else {
                LamyLog.e(TAG, "Can't get LAMYMEDIARECORD");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same steps as checkRecordPrepare, for the play service and its own death recipient.
     */
    private boolean checkPlayPrepare() {
        if (mLamyMediaPlay == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyMediaPlay");
            if (binder != null) {
                try {
                    mLamyMediaPlay = ILamyMediaPlay.Stub.asInterface(binder);
                    mLamyMediaPlay.asBinder().linkToDeath(mPlayDeathNotify, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    mLamyMediaPlay = null;
                    return false;
                }
                return true;
            } else {
                LamyLog.e(TAG, "Can't get LAMYMEDIAPLAY");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Each binder is unlinked before it is dropped; a second call finds both fields null and only
     * logs.
     */
    public synchronized void release() {
        LamyLog.e(TAG, "release");
        if (mLamyMediaRecord != null) {
            mLamyMediaRecord.asBinder().unlinkToDeath(mMediaDeathNotify, 0);
            mLamyMediaRecord = null;
        }
        if (mLamyMediaPlay != null) {
            mLamyMediaPlay.asBinder().unlinkToDeath(mPlayDeathNotify, 0);
            mLamyMediaPlay = null;
        }
    }

    /**
     * The file name is forwarded as given; the record service decides what happens with it.
     */
    public synchronized int startMediaRecord(int channel, String fileName, int type) {
        if (checkRecordPrepare()) {
            try {
                return mLamyMediaRecord.startMediaRecord(channel, fileName, type);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * The descriptor variant goes to startMediaRecordFD instead of startMediaRecord.
     */
    public synchronized int startMediaRecord(int channel, ParcelFileDescriptor fd, int type) {
        if (checkRecordPrepare()) {
            try {
                return mLamyMediaRecord.startMediaRecordFD(channel, fd, type);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Stops recording on the channel through the record service, binding it first if needed.
     */
    public synchronized int stopMediaRecord(int channel) {
        if (checkRecordPrepare()) {
            try {
                return mLamyMediaRecord.stopMediaRecord(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * 打开编码器
     *
     * @param encoder    编码器ID
     * @param streamType 码流类型
     * @return errCode
     */
    public synchronized int startEncoder(int encoder, @StreamType int streamType) {
        if (checkRecordPrepare()) {
            try {
                return mLamyMediaRecord.startEncoder(encoder, streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * 停止编码器
     *
     * @param encoder    编码器ID
     * @param streamType 码流类型
     * @return errCode
     */
    public synchronized int stopEncoder(int encoder, @StreamType int streamType) {
        if (checkRecordPrepare()) {
            try {
                return mLamyMediaRecord.stopEncoder(encoder, streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Decoders go through the play service, not the record service, so this can fail to bind while
     * encoder calls succeed.
     */
    public synchronized int startDecoder(int channel, @StreamType int streamType) {
        if (checkPlayPrepare()) {
            try {
                return mLamyMediaPlay.startDecoder(channel, streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }

    /**
     * Uses the same play binding as startDecoder.
     */
    public synchronized int stopDecoder(int channel, @StreamType int streamType) {
        if (checkPlayPrepare()) {
            try {
                return mLamyMediaPlay.stopDecoder(channel, streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCode.RESULT_UNKNOWN_ERROR;
            }
        } else {
            return ResultCode.RESULT_BIND_GET_ERROR;
        }
    }
}

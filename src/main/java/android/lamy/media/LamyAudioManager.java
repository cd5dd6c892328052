/*
 * Client-side front end over a remote audio service looked up by name, plus helpers for starting
 * and stopping audio and for channel-based encoding and recording. Every service-backed call first
 * runs checkPrepare, which fetches and links the service lazily and rebuilds the helpers. When
 * that fails, the call returns -1, false, null or RESULT_BIND_GET_ERROR instead of throwing.
 * startEngine and stopEngine drive the audio encode channel and keep mIsAudioEngineRunning;
 * together with the two listener fields, this flag decides in setupDvrChannelReader which frame
 * readers exist. Service death calls release, so the next call reconnects.
 */
package android.lamy.media;

import android.lamy.dvrchannel.DvrChannelFrame;
import android.lamy.dvrchannel.DvrChannelReader;
import android.lamy.media.audio.ILamyAudio;
import android.lamy.media.utils.ResultCode;
import android.lamy.os.LamyServiceManager;
import android.lamy.rpcmanager.RpcManager;
import android.lamy.utils.LamyLog;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public class LamyAudioManager {
	private static final String TAG = "LamyAudioManager";

	/**
	 * A per-instance token passed to enableAEC and disableAEC, so the service receives the same
	 * binder object for both calls from this manager.
	 */
	private Binder mBinder = new Binder();

	/**
	 * Runs when the audio service process dies; release drops the interface and the helpers, so
	 * the next public call fetches them again.
	 */
	private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {

		@Override
		public void binderDied() {
			LamyLog.d(TAG, "mILamyAudio is Died");
			release();
		}
	};

	private OnPCMDataCbListener mPCMDataListener = null;
	private OnEncodedDataCbListener mEncodedDataListener = null;

	private DvrChannelReader mDvrChannelAudioEncoderReader = null;
	private DvrChannelReader mDvrChannelAudioPCMReader = null;
	/**
	 * True only after startEncoder returned 0 and until stopEncoder returns 0; readers are created
	 * only while it is true.
	 */
	private boolean mIsAudioEngineRunning = false;

	private DvrChannelReader.OnFrameCbListener mEncChannelDataListener = new DvrChannelReader.OnFrameCbListener() {

		@Override
		public void onFrame(DvrChannelFrame frame) {
			// Null or empty frames are dropped; only the raw byte array reaches the user's
			// listener.
			if ((mEncodedDataListener != null) && (frame.mData != null) && (frame.mData.length > 0)) {
				mEncodedDataListener.onData(frame.mData);
			}
		}
	};

	private DvrChannelReader.OnFrameCbListener mPCMChannelDataListener = new DvrChannelReader.OnFrameCbListener() {

		@Override
		public void onFrame(DvrChannelFrame frame) {
			if ((mPCMDataListener != null) && (frame.mData != null) && (frame.mData.length > 0)) {
				mPCMDataListener.onData(frame.mData);
			}
		}
	};

	/**
	 * The service interface and the helpers are set together in checkPrepare and cleared together
	 * in release.
	 */
	private ILamyAudio mILamyAudio = null;
	private RpcManager mRpcManager = null;
	private LamyMediaManager mLamyMediaManager = null;

	/**
	 * Connects eagerly; if the service is unavailable, later calls keep retrying through
	 * checkPrepare.
	 */
	public LamyAudioManager() {
		checkPrepare();
	}

	/**
	 * Returns false when the service lookup returns null, and when linkToDeath throws (the service
	 * is already dead): the interface is then dropped, so the next call looks it up again. The
	 * helpers are created only together with a newly fetched and linked service.
	 */
	private boolean checkPrepare() {
		if (null == mILamyAudio) {
			IBinder binder = LamyServiceManager.getInstance().getService("ILamyAudio");
			if (null != binder) {
				try {
					mILamyAudio = ILamyAudio.Stub.asInterface(binder);
					mILamyAudio.asBinder().linkToDeath(mDeathNotify, 0);
				} catch (RemoteException e) {
					e.printStackTrace();
					mILamyAudio = null;
					return false;
				}

				mRpcManager = new RpcManager();
				mLamyMediaManager = new LamyMediaManager();
			} else {
				LamyLog.e(TAG, "Can't get mILamyAudio");
				return false;
			}
		}

		return true;
	}

	public void release() {
		if (null != mILamyAudio) {
			// Unlinking before dropping the reference stops a later death notice from calling
			// release again on an already released manager.
			mILamyAudio.asBinder().unlinkToDeath(mDeathNotify, 0);
			mILamyAudio = null;
		}

		if (null != mRpcManager) {
			mRpcManager.release();
			mRpcManager = null;
		}

		if (null != mLamyMediaManager) {
			mLamyMediaManager.release();
			mLamyMediaManager = null;
		}
	}

	public int getCurAudioSource() {
		if (checkPrepare()) {
			try {
				// -1 covers both an unreachable service and a failed remote call, so callers
				// cannot tell the two apart.
				return mILamyAudio.getCurAudioSource();
			} catch (RemoteException e) {
				e.printStackTrace();
				return -1;
			}
		} else {
			return -1;
		}
	}

	public boolean setAudioSource(int audioSource) {
		if (checkPrepare()) {
			try {
				return mILamyAudio.setAudioSource(audioSource);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	public int[] getAudioSourceArray() {
		if (checkPrepare()) {
			try {
				return mILamyAudio.getAudioSourceArray();
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}

	public int getMaxAmplitude() {
		if (checkPrepare()) {
			try {
				return mILamyAudio.getMaxAmplitude();
			} catch (RemoteException e) {
				e.printStackTrace();
				return -1;
			}
		} else {
			return -1;
		}
	}

	public boolean enableAEC() {
		if (checkPrepare()) {
			try {
				return mILamyAudio.enableAEC(mBinder);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	public boolean disableAEC() {
		if (checkPrepare()) {
			try {
				return mILamyAudio.disableAEC(mBinder);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	public int getAudioSamplingRate() {
		if (checkPrepare()) {
			try {
				return mILamyAudio.getAudioSamplingRate();
			} catch (RemoteException e) {
				e.printStackTrace();
				return -1;
			}
		}

		return -1;
	}

	public boolean startAudio() {
		if (checkPrepare()) {
			// Audio start and stop go through RpcManager with argument 0, not through the audio
			// service interface.
			return mRpcManager.startAudio(0);
		}

		return false;
	}

	public boolean stopAudio() {
		if (checkPrepare()) {
			return mRpcManager.stopAudio(0);
		}
		return false;
	}

	public int startOtherAudioRecrd(String path, int duration) {
		if (checkPrepare()) {
			return mLamyMediaManager.startMediaRecord(ChannelType.AUDIO_ENC_CHANNEL_0, path, duration);
		}

		// Returned when the service could not be fetched; otherwise the result comes from the
		// media manager's recording call on the audio encode channel.
		return ResultCode.RESULT_BIND_GET_ERROR;
	}

	public int startOtherAudioRecrd(ParcelFileDescriptor pfd, int duration) {
		if (checkPrepare()) {
			return mLamyMediaManager.startMediaRecord(ChannelType.AUDIO_ENC_CHANNEL_0, pfd, duration);
		}

		return ResultCode.RESULT_BIND_GET_ERROR;
	}

	public int stopOtherAudioRecrd() {
		if (checkPrepare()) {
			return mLamyMediaManager.stopMediaRecord(ChannelType.AUDIO_ENC_CHANNEL_0);
		}

		return ResultCode.RESULT_BIND_GET_ERROR;
	}

	public int startEngine() {
		int bRet = -1;
		if (checkPrepare()) {
			// Example: a result of 0 sets the running flag, and setupDvrChannelReader then opens
			// readers for whichever listeners were registered before the start. Any other result
			// leaves the flag false and tears the readers down.
			bRet = mLamyMediaManager.startEncoder(ChannelType.AUDIO_ENC_CHANNEL_0, StreamType.AUDIO_STREAM);
			mIsAudioEngineRunning = (bRet == 0) ? true : false;

			setupDvrChannelReader();
		}
		return bRet;
	}

	public int stopEngine() {
		int bRet = -1;
		if (checkPrepare()) {
			bRet = mLamyMediaManager.stopEncoder(ChannelType.AUDIO_ENC_CHANNEL_0, StreamType.AUDIO_STREAM);
			// A failed stop leaves the flag set, so existing readers stay connected.
			if (bRet == 0) {
				mIsAudioEngineRunning = false;
			}

			setupDvrChannelReader();
		}
		return bRet;
	}

	/**
	 * A listener may be set before or after startEngine; passing null closes the PCM reader.
	 */
	public void setOnPCMDataCbListener(OnPCMDataCbListener listener) {
		mPCMDataListener = listener;
		setupDvrChannelReader();
	}

	public void setOnEncodedDataCbListener(OnEncodedDataCbListener listener) {
		mEncodedDataListener = listener;
		setupDvrChannelReader();
	}

	// Frame type 1 carries encoded audio, frame type 2 carries PCM audio.
	private void setupDvrChannelReader() {
		// Each reader is created at most once while it is needed and fully torn down otherwise.
		// Teardown clears the callback first so that no frame reaches a listener that is being
		// removed, then disconnects and releases the reader.
		if (mIsAudioEngineRunning && (null != mEncodedDataListener)) {
			if (null == mDvrChannelAudioEncoderReader) {
				mDvrChannelAudioEncoderReader = new DvrChannelReader(ChannelType.AUDIO_ENC_CHANNEL_0, StreamType.AUDIO_STREAM);
				mDvrChannelAudioEncoderReader.connect();
				mDvrChannelAudioEncoderReader.setOnFrameCbListener(mEncChannelDataListener);
			}

		} else {
			if (null != mDvrChannelAudioEncoderReader) {
				mDvrChannelAudioEncoderReader.setOnFrameCbListener(null);
				mDvrChannelAudioEncoderReader.disConnect();
				mDvrChannelAudioEncoderReader.release();
				mDvrChannelAudioEncoderReader = null;
			}
		}

		if (mIsAudioEngineRunning && (null != mPCMDataListener)) {
			if (null == mDvrChannelAudioPCMReader) {
				mDvrChannelAudioPCMReader = new DvrChannelReader(ChannelType.AUDIO_ENC_CHANNEL_0, StreamType.PCM_STREAM);
				mDvrChannelAudioPCMReader.connect();
				mDvrChannelAudioPCMReader.setOnFrameCbListener(mPCMChannelDataListener);
			}
		} else {
			if (null != mDvrChannelAudioPCMReader) {
				mDvrChannelAudioPCMReader.setOnFrameCbListener(null);
				mDvrChannelAudioPCMReader.disConnect();
				mDvrChannelAudioPCMReader.release();
				mDvrChannelAudioPCMReader = null;
			}
		}
	}

	/**
	 * Receives the bytes of each non-empty PCM frame while the engine runs.
	 */
	public interface OnPCMDataCbListener {
		public void onData(byte[] data);
	}

	public interface OnEncodedDataCbListener {
		public void onData(byte[] data);
	}
}

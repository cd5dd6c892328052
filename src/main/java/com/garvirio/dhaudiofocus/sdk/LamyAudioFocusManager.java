/*
 * Gives the app one client for an audio-focus system service found through LamyServiceManager.
 * Both public calls first run checkPrepare, which looks the binder up and caches it in mService
 * whenever no handle is held. They then forward their arguments and return the service's answer.
 * Any failure is logged and reported as -1, so callers only ever see an int.
 */
package com.garvirio.dhaudiofocus.sdk;

import android.lamy.os.LamyServiceManager;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.util.Log;

import com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService;
import com.garvirio.dhaudiofocus.aidl.OnAudioFocusChangeListener;

public class LamyAudioFocusManager {

    private static final String TAG = LamyAudioFocusManager.class.getName();

    /**
     * ANDing a type with this clears its low four bits: TYPE_VOICE_ASSISTANT 0x71 gives 0x70 and
     * TYPE_RINGTONE_SETTINGS 0x21 gives 0x20, while the other types come through unchanged.
     */
    public static final int MASK_TYPE = 0xFFFFFFF0;

    //音乐（喇叭，TTS，闹钟，主页广播和WIFI来电铃声不在内）
    public static final int TYPE_MUSIC = 0x10;

    //闹钟
    public static final int TYPE_ALARM = 0x20;

    //TF回看和设备回看（不支持配音和倍数播放，仅仅1秒推流）
    public static final int TYPE_VIDEO = 0x40;

    //实时预览，对讲，TTS播报，WIFI来电的存根监听
    public static final int TYPE_PREVIEW = 0x50;

    //实时视频（包含喊话，监听，设备电话呼叫）, 电话来电的存根监听,
    public static final int TYPE_PREVIEW_CALL = 0x60;

    //门铃来电的存根监听
    public static final int TYPE_DOORBELL_CALL = 0x70;

    //语音助手
    public static final int TYPE_VOICE_ASSISTANT = 0x71;

    //视频来电的存根监听和铃声试听（修改期间不会多次释放）
    public static final int TYPE_RINGTONE_SETTINGS = 0x21;

    /**
     * The instance is built on the first call, when the JVM initialises SingletonHolder, and class
     * initialisation makes that creation happen once even across threads.
     */
    public static LamyAudioFocusManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final LamyAudioFocusManager sInstance = new LamyAudioFocusManager();
    }

    private LamyAudioFocusManager() {
    }

    /**
     * Shared by both public calls; it is null until checkPrepare finds the service and becomes
     * null again after a DeadObjectException.
     */
    private ILamyAudioFocusService mService;

    /**
     * Returns the service's result, or -1 when the service can't be reached or the call throws.
     */
    public int requestAudioFocus(OnAudioFocusChangeListener listener, int type) {
        try {
            if (!checkPrepare()) {
                return -1;
            }
            return mService.requestAudioFocus(listener, type);
        } catch (Throwable e) {
            Log.w(TAG, "requestAudioFocus error", e);
            // A dead service's handle is dropped, so the next call looks the service up again.
            if (e instanceof DeadObjectException) {
                mService = null;
            }
            return -1;
        }
    }

    public int abandonAudioFocus(OnAudioFocusChangeListener listener) {
        try {
            if (!checkPrepare()) {
                return -1;
            }
            return mService.abandonAudioFocus(listener);
        } catch (Throwable e) {
            Log.w(TAG, "abandonAudioFocus error", e);
            // A dead service's handle is dropped, so the next call looks the service up again.
            if (e instanceof DeadObjectException) {
                mService = null;
            }
            return -1;
        }
    }

    /**
     * Returns false when no binder is registered under LAMY_AUDIO_FOCUS_SERVICE; while a handle is
     * cached, the lookup is skipped.
     */
    private boolean checkPrepare() {
        try {
            if (mService == null) {
                IBinder binder = LamyServiceManager.getInstance().getService(LamyServiceManager.LAMY_AUDIO_FOCUS_SERVICE);
                if (binder == null) {
                    Log.d(TAG, "Can not get LamyAudioFocusService");
                    return false;
                }
                // asInterface wraps the binder, so calls on mService become transactions to the
                // service.
                mService = ILamyAudioFocusService.Stub.asInterface(binder);
            }
        } catch (Throwable e) {
            Log.w(TAG, "checkPrepare error", e);
        }
        return true;
    }
}

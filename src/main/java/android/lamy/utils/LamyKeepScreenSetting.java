/*
 * Keeps the screen awake by reporting user activity to the power manager every 15 seconds from a
 * runnable that reposts itself on a private handler thread. startKeepScreenOn begins the cycle and
 * stopKeepScreenOn ends it. Both first clear pending callbacks, so only one cycle is ever queued.
 */
package android.lamy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

public class LamyKeepScreenSetting {
    private static final String TAG = "LamyKeepScreenSetting";

    private PowerManager mPowerManager;

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private KeepScreenOnRunable mKeepScreenOnRunable;
    private static final int updateUserActivityTime = 15000;


    public LamyKeepScreenSetting(Context context) {
        // With a null context every field stays null, and each public method then does nothing.
        if (context == null) return;

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();

        // If the thread's looper is not ready, the fallback handler uses the calling thread's
        // looper.
        if (mHandlerThread.getLooper() != null) {
            mHandler = new Handler(mHandlerThread.getLooper());
        } else {
            mHandler = new Handler();
        }

        mPowerManager = (PowerManager)
                context.getSystemService(Context.POWER_SERVICE);

        mKeepScreenOnRunable = new KeepScreenOnRunable();
    }

    public void startKeepScreenOn() {
        if (mHandler != null) {
            // Clearing first means repeated starts restart the 15-second wait instead of stacking
            // parallel cycles.
            removeHandlerMessage();
            mHandler.postDelayed(mKeepScreenOnRunable, updateUserActivityTime);
        }
    }

    public void stopKeepScreenOn(boolean isQuit) {
        if (mPowerManager != null) {
            // A final activity report makes the screen timeout count from the moment of stopping.
            mPowerManager.userActivity(SystemClock.uptimeMillis(), false);
        }
        removeHandlerMessage();
        // After quitting, the looper is gone, so this instance cannot resume the cycle.
        if (isQuit && mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    private void removeHandlerMessage() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mKeepScreenOnRunable);
            // Passing null drops every pending callback and message on this handler, not only the
            // keep-on runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private class KeepScreenOnRunable implements Runnable {
        @Override
        public void run() {
            if (mPowerManager != null) {
                mPowerManager.userActivity(SystemClock.uptimeMillis(), false);
                Log.d(TAG, "run:-- pwoer useractivity update");
            }
            if (mHandler != null) {
                // Reposting from inside run keeps the cycle going, for example at 15 s, 30 s and
                // 45 s after start, until a stop removes it.
                mHandler.postDelayed(mKeepScreenOnRunable, updateUserActivityTime);
            }
        }
    }
}

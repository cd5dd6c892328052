package host;

import android.lamy.os.ILamyKeyguard;

/**
 * Stands in for the device's keyguard service ("ILamyKeyguardManager", ILamyKeyguard) that
 * LamyKeyguardManager looks up: the views' visibility is what was set here, and showScreenSaver
 * shows the keyguard window with its screen saver.
 */
public class KeyguardService extends ILamyKeyguard.Stub {
    public boolean window, screenSaver, faceRecognition, passCode, lockMinutes;

    @Override
    public boolean getKeyguardWindowVisable() {
        return window;
    }

    @Override
    public boolean getKeyguardScreenSaverVisable() {
        return screenSaver;
    }

    @Override
    public boolean getKeyguardFaceRecognitionVisable() {
        return faceRecognition;
    }

    @Override
    public boolean getKeyguardPassCodeVisable() {
        return passCode;
    }

    @Override
    public boolean getKeyguardLockminutesVisable() {
        return lockMinutes;
    }

    @Override
    public int showScreenSaver() {
        window = true;
        screenSaver = true;
        return 0;
    }
}

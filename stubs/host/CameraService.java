/*
 * Keeps each camera's state in a Camera object reached through camera(id, open), which gives null
 * for an id out of range or, when open is asked for, a closed camera, and every call checks that
 * null first. Parameters move between objects only through copy, which splits flatten() into
 * key=value pairs, so a value holding ';' or a pair without '=' is not carried over.
 */
package host;

import android.lamy.media.LamyCameraManager;
import android.lamy.media.camera.ICameraListener;
import android.lamy.media.camera.ICameraParameters;
import android.lamy.media.camera.IEventParcelable;
import android.lamy.media.camera.ILamyCamera;
import android.lamy.media.camera.ISurface;
import android.lamy.media.utils.ResultCode;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the device's camera service "ILamyCamera" behind LamyCameraManager. Cameras 0-2
 * each keep their state here: open in the mode asked (opening an open camera answers
 * RESULT_CAMERA_ALREADY), their parameters (from the basic ones of a camera: 1280x720 preview
 * and 1920x1080 picture size, yuv420sp preview and jpeg picture format; a set adds its values to
 * the camera's and answers them all, as a get does, which also fills its out argument), preview
 * surface and size, face detection and the arithmetics
 * (algorithms) running by type. Focus, preview, face detection and arithmetics need the camera
 * open; another camera id, or a closed camera, answers RESULT_CAMERA_ERROR. The listeners of a
 * camera get its open, close and autofocus events, with the camera id in the bundle.
 */
public class CameraService extends ILamyCamera.Stub {
    public static class Camera {
        public boolean open, faceDetection;
        public int mode = LamyCameraManager.CameraMode.SNAP_MODE, previewWidth, previewHeight;
        public ISurface surface;
        public final ICameraParameters parameters = new ICameraParameters();
        public final Set<Integer> arithmetics = new HashSet<>();
        final List<ICameraListener> listeners = new ArrayList<>();

        {
            parameters.set("preview-size", "1280x720");
            parameters.set("preview-size-values", "1280x720,640x480");
            parameters.set("picture-size", "1920x1080");
            parameters.set("picture-size-values", "1920x1080,1280x720");
            parameters.set("preview-format", "yuv420sp");
            parameters.set("picture-format", "jpeg");
        }
    }

    public final Camera[] cameras = {new Camera(), new Camera(), new Camera()};

    private Camera camera(int id, boolean open) {
        return id < 0 || id >= cameras.length || (open && !cameras[id].open) ? null : cameras[id];
    }

    private void send(int id, int event, String key, boolean value) {
        IEventParcelable parcelable = new IEventParcelable(event);
        parcelable.getBundle().putInt(IEventParcelable.KEY_CAMERA_ID, id);
        if (key != null) {
            parcelable.getBundle().putBoolean(key, value);
        }
        // Iterates over a copy so that a listener whose call throws RemoteException can be removed
        // from the list during the loop.
        for (ICameraListener listener : new ArrayList<>(cameras[id].listeners)) {
            try {
                listener.onEvent(parcelable);
            } catch (RemoteException e) {
                cameras[id].listeners.remove(listener);
            }
        }
    }

    @Override
    public int open(int cameraID, int mode) {
        Camera camera = camera(cameraID, false);
        if (camera == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        if (camera.open) {
            return ResultCode.RESULT_CAMERA_ALREADY;
        }
        camera.open = true;
        camera.mode = mode;
        send(cameraID, IEventParcelable.EVENT_CAMERA_OPEN, IEventParcelable.KEY_CAMERA_STATE, true);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int close(int cameraID) {
        Camera camera = camera(cameraID, true);
        if (camera == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        camera.open = camera.faceDetection = false;
        camera.arithmetics.clear();
        send(cameraID, IEventParcelable.EVENT_CAMERA_CLOSE, IEventParcelable.KEY_CAMERA_STATE, false);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int setPreviewDisplay(int cameraID, ISurface surface, int x, int y, int z) {
        Camera camera = camera(cameraID, true);
        if (camera == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        camera.surface = surface;
        return ResultCode.RESULT_OK;
    }

    private static void copy(ICameraParameters from, ICameraParameters to) {
        for (String pair : from.flatten().split(";")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                to.set(keyValue[0], keyValue[1]);
            }
        }
    }

    @Override
    public ICameraParameters setParameters(int cameraID, ICameraParameters parameters) {
        Camera camera = camera(cameraID, false);
        if (camera == null || parameters == null) {
            return null;
        }
        copy(parameters, camera.parameters);
        return getParameters(cameraID, null);
    }

    @Override
    public ICameraParameters getParameters(int cameraID, ICameraParameters outParams) {
        Camera camera = camera(cameraID, false);
        if (camera == null) {
            return null;
        }
        ICameraParameters copy = outParams != null ? outParams : new ICameraParameters();
        copy(camera.parameters, copy);
        return copy;
    }

    @Override
    public int autofocus(int cameraID) {
        if (camera(cameraID, true) == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        send(cameraID, IEventParcelable.EVENT_CAMERA_AUTOFOCUS, IEventParcelable.KEY_AUTO_FOCUS, true);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int cancelAutoFocus(int cameraID) {
        return camera(cameraID, true) == null ? ResultCode.RESULT_CAMERA_ERROR : ResultCode.RESULT_OK;
    }

    @Override
    public int onPreviewSizeChange(int cameraID, int width, int height) {
        Camera camera = camera(cameraID, true);
        if (camera == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        camera.previewWidth = width;
        camera.previewHeight = height;
        return ResultCode.RESULT_OK;
    }

    private int faceDetection(int cameraID, boolean on) {
        Camera camera = camera(cameraID, true);
        if (camera == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        camera.faceDetection = on;
        return ResultCode.RESULT_OK;
    }

    @Override
    public int startFaceDetection(int cameraID) {
        return faceDetection(cameraID, true);
    }

    @Override
    public int stopFaceDetection(int cameraID) {
        return faceDetection(cameraID, false);
    }

    @Override
    public int regCameraListener(int cameraID, ICameraListener listener) {
        Camera camera = camera(cameraID, false);
        if (camera == null || listener == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        camera.listeners.add(listener);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int unregCameraListener(int cameraID, ICameraListener listener) {
        Camera camera = camera(cameraID, false);
        if (camera == null || listener == null
                || !camera.listeners.removeIf(l -> l.asBinder() == listener.asBinder())) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        return ResultCode.RESULT_OK;
    }

    @Override
    public int startArithmetic(int cameraID, int type, ICameraParameters parameters) {
        Camera camera = camera(cameraID, true);
        if (camera == null) {
            return ResultCode.RESULT_CAMERA_ERROR;
        }
        if (parameters != null) {
            setParameters(cameraID, parameters);
        }
        camera.arithmetics.add(type);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int stopArithmetic(int cameraID, int type) {
        Camera camera = camera(cameraID, true);
        return camera == null || !camera.arithmetics.remove(type) ? ResultCode.RESULT_CAMERA_ERROR : ResultCode.RESULT_OK;
    }

    @Override
    public int getCameraMode(int cameraID) {
        Camera camera = camera(cameraID, false);
        return camera == null ? ResultCode.RESULT_CAMERA_ERROR : camera.mode;
    }
}

/*
 * Tests the camera manager against the camera service that Device installs. One test opens a
 * camera with a listener and follows its open, autofocus and close events. It round-trips
 * parameters, including the plate rectangle, and receives JPEG frames written into the picture
 * channel. Another test routes every call through a plain Binder so that arguments and replies are
 * marshalled through Parcels. A third checks recovery from a dead service.
 */
package android.lamy.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.lamy.DeadBinder;
import android.lamy.dvrchannel.DvrChannelWriter;
import android.lamy.media.LamyCameraManager.CameraID;
import android.lamy.media.LamyCameraManager.CameraMode;
import android.lamy.media.camera.ICameraListener;
import android.lamy.media.camera.ICameraParameters;
import android.lamy.media.camera.IEventParcelable;
import android.lamy.os.LamyServiceManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyCameraManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void openWithListenerParametersAndPictureFrames() {
        List<IEventParcelable> events = new ArrayList<>();
        // Collects every event the service sends, in order, so later checks can index them.
        ICameraListener listener = new ICameraListener.Stub() {
            @Override
            public void onEvent(IEventParcelable event) {
                events.add(event);
            }
        };
        LamyCameraManager camera = new LamyCameraManager();
        // Opening sends EVENT_CAMERA_OPEN first, with the camera id in the event bundle.
        assertEquals(0, camera.open(CameraID.CAMERA_EXT, CameraMode.VIDEO_MODE, listener));
        assertEquals(IEventParcelable.EVENT_CAMERA_OPEN, events.get(0).getEvent());
        assertEquals(CameraID.CAMERA_EXT, events.get(0).getBundle().getInt(IEventParcelable.KEY_CAMERA_ID));
        assertEquals(CameraMode.VIDEO_MODE, camera.getCameraMode(CameraID.CAMERA_EXT));
        assertEquals(0, camera.autofocus());
        assertEquals(IEventParcelable.EVENT_CAMERA_AUTOFOCUS, events.get(1).getEvent());

        ICameraParameters parameters = new ICameraParameters();
        parameters.setZoom(3);
        parameters.setLPRRect(new Rect(10, 20, 110, 220));
        // The zoom and plate rectangle set here must come back unchanged when read into a new
        // parameters object.
        camera.setParameters(parameters);
        ICameraParameters read = camera.getParameters(new ICameraParameters());
        assertEquals(3, read.getZoom());
        assertEquals(new Rect(10, 20, 110, 220), read.getLPRRect());
        parameters.setLPRRect(null); // clears the plate area
        // setParameters returns the parameters as applied, and a null rectangle comes back as an
        // empty Rect, not null.
        assertEquals(new Rect(), camera.setParameters(parameters).getLPRRect());

        List<byte[]> pictures = new ArrayList<>();
        camera.setTakePictureCallBack(CameraID.CAMERA_EXT, pictures::add);
        // The writer targets the picture stream of the same camera id that the callback was
        // registered for.
        DvrChannelWriter snap = new DvrChannelWriter(CameraID.CAMERA_EXT, StreamType.PICTURE_STREAM);
        snap.start();
        // JPEG start and end markers around two payload bytes, enough to be passed through whole.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9};
        snap.writeJpegPicData(jpeg, 0, jpeg.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(jpeg, pictures.get(0));

        // Closing sends the third event, and autofocus on the closed camera then fails with -5.
        assertEquals(0, camera.close());
        assertEquals(IEventParcelable.EVENT_CAMERA_CLOSE, events.get(2).getEvent());
        assertEquals(-5, camera.autofocus());
    }

    @Test
    public void openedCameraReportsItsBasicParametersThroughTheBinder() throws Exception {
        // the service as another process sees it: a binder that is not the local interface, so
        // the calls go through ILamyCamera's Proxy and Stub
        Device.registry.addService(LamyServiceManager.LAMYCAMERA, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Handing the raw transaction to the real service means the manager cannot cast to
                // the local interface and must go through the generated Proxy and Stub.
                return Device.camera.transact(code, data, reply, flags);
            }
        });
        LamyCameraManager camera = new LamyCameraManager();
        assertEquals(0, camera.open(CameraID.CAMERA_EXT, CameraMode.VIDEO_MODE, null));
        ICameraParameters outParams = new ICameraParameters();
        // The result has to match the flattened outParams, so getParameters fills the object it is
        // given and returns the same content.
        ICameraParameters read = camera.getParameters(outParams);
        assertEquals(1280, read.getPreviewSize().width);
        assertEquals(720, read.getPreviewSize().height);
        assertEquals("1920x1080", read.get("picture-size"));
        assertEquals("jpeg", read.get("picture-format"));
        assertEquals(read.flatten(), outParams.flatten());
    }

    @Test
    public void aServiceDeadWhenLinkedIsLookedUpAgain() {
        Device.registry.addService(LamyServiceManager.LAMYCAMERA, new DeadBinder());
        LamyCameraManager camera = new LamyCameraManager();
        // With a dead service, autofocus returns -7; after the real service is registered, open
        // succeeds with 0 on the same manager.
        assertEquals(-7, camera.autofocus());
        Device.registry.addService(LamyServiceManager.LAMYCAMERA, Device.camera);
        assertEquals(0, camera.open(CameraID.CAMERA_MAIN, CameraMode.VIDEO_MODE, null));
    }
}

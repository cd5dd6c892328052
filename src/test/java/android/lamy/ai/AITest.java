/*
 * Exercises the face detector, face comparison, plate reader and the detector manager's service
 * lookup on I420 frames built here. frame() gives a uniform grey W x H image. fill() paints a
 * rectangle into the luma plane and the matching chroma samples. face() draws a skin-coloured
 * block with three dark bars. Device.install() runs before each test to set up the host device
 * that every case depends on.
 */
package android.lamy.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.lamy.DeadBinder;
import android.lamy.os.LamyServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import host.Device;
import host.ShadowAILpr;

@RunWith(RobolectricTestRunner.class)
public class AITest {
    /**
     * Both sizes are even, so each chroma plane is exactly W/2 x H/2, and every index in fill and
     * face is computed from these two values.
     */
    private static final int W = 160, H = 120;

    @Before
    public void setUp() {
        Device.install();
    }

    /** A grey I420 frame of W x H; fills x..x+w, y..y+h (even) with y, cb, cr. */
    private static byte[] frame() {
        // I420 holds W*H luma bytes followed by two quarter-size chroma planes: 160*120*3/2 =
        // 28800 bytes.
        byte[] i420 = new byte[W * H * 3 / 2];
        Arrays.fill(i420, (byte) 128);
        return i420;
    }

    private static void fill(byte[] i420, int x, int y, int w, int h, int luma, int cb, int cr) {
        for (int row = y; row < y + h; row++) {
            for (int col = x; col < x + w; col++) {
                i420[row * W + col] = (byte) luma;
                // Each chroma sample covers a 2x2 pixel block, so pixel (row 31, col 11) uses Cb
                // at 19200 + 15*80 + 5 = 20405; Cr sits one chroma plane (80*60 = 4800) further
                // on.
                int c = W * H + (row / 2) * (W / 2) + col / 2;
                i420[c] = (byte) cb;
                i420[c + (W / 2) * (H / 2)] = (byte) cr;
            }
        }
    }

    /** A skin-coloured face of 40 x 52 at x, y with dark eyes, or eyes and mouth elsewhere. */
    private static byte[] face(int x, int y, boolean other) {
        byte[] i420 = frame();
        fill(i420, x, y, 40, 52, 184, 103, 157);
        // Each bar is {dx, dy, width, height} from the face's corner. The default set puts two eye
        // bars at dy 14 and a mouth bar at dy 38; the other set moves the eyes to dy 30 and adds a
        // bar at dy 4. Only luma is darkened, to 40, so the outline and colour stay the same while
        // the features change.
        for (int[] dark : other ? new int[][] {{4, 30, 12, 8}, {24, 30, 12, 8}, {4, 4, 32, 6}}
                : new int[][] {{8, 14, 8, 6}, {24, 14, 8, 6}, {12, 38, 16, 4}}) {
            for (int row = dark[1]; row < dark[1] + dark[3]; row++) {
                Arrays.fill(i420, (y + row) * W + x + dark[0], (y + row) * W + x + dark[0] + dark[2], (byte) 40);
            }
        }
        return i420;
    }

    @Test
    public void facesAreFoundCapturedAndCompared() throws Exception {
        AIFaceDetector detector = new AIFaceDetector();
        // Before start, process returns null rather than an empty array.
        assertNull(detector.process(face(40, 20, false), W, H));
        assertEquals(0, detector.start(0, 1));
        FaceObject[] faces = detector.process(face(40, 20, false), W, H);
        assertEquals(1, faces.length);
        // A 40 x 52 face at (40, 20) is expected back as right = 40 + 40 and bottom = 20 + 52.
        assertArrayEquals(new int[] {40, 20, 80, 72},
                new int[] {faces[0].mLeft, faces[0].mTop, faces[0].mRight, faces[0].mBottom});
        assertEquals((byte) 0xD8, faces[0].mFaceImageJpgData[1]);
        // A frame without a face gives an empty array once the detector is started.
        assertEquals(0, detector.process(frame(), W, H).length);

        AIFaceDetectorManager manager = new AIFaceDetectorManager();
        manager.startAiFaceDetector();
        // Each result string is used below as a path for getFeature.
        String[] first = manager.getAIFaceDetector(face(40, 20, false), W, H, null);
        String[] moved = manager.getAIFaceDetector(face(100, 60, false), W, H, null);
        String[] other = manager.getAIFaceDetector(face(40, 20, true), W, H, null);
        AIFaceCompare compare = new AIFaceCompare();
        byte[] feature = compare.getFeature(first[0], false);
        // The same face moved to (100, 60) scores 100, so the score does not depend on position.
        // Changed features score below 50, and a path that does not exist gives -1.
        assertEquals(100, compare.compare(feature, compare.getFeature(moved[0], false)));
        assertTrue(compare.compare(feature, compare.getFeature(other[0], false)) < 50);
        assertEquals(-1, compare.compare(feature, compare.getFeature("/no/such/face.jpg", false)));
    }

    @Test
    public void aPlateIsReadFromItsArea() {
        byte[] i420 = frame();
        fill(i420, 10, 30, 140, 44, 29, 255, 107); // a blue plate
        ShadowAILpr.draw("AB123", 18, 38, 4, (x, y) -> i420[y * W + x] = (byte) 235);
        AILpr lpr = new AILpr();
        lpr.start(0, 1);
        // The last four arguments give the corners (10, 30) and (150, 74), which match the 140 x
        // 44 rectangle painted above.
        LicensePlate plate = lpr.lprProcess(i420, W, H, 10, 30, 150, 74);
        assertEquals("AB123", plate.mPlateResult);
        assertEquals(LicensePlate.PLATE_COLOR_BLUE, plate.mColor);
        // Inside the same area, a frame without a plate gives null.
        assertNull(lpr.lprProcess(frame(), W, H, 10, 30, 150, 74));
    }

    @Test
    public void aDetectorServiceDeadWhenLinkedIsLookedUpAgain() throws Exception {
        // A dead binder is registered first, so the first call returns null. After the live
        // detector is registered, startAiFaceDetector has to look the service up again rather than
        // keep the dead one.
        Device.registry.addService(LamyServiceManager.LAMY_FACEDETECTOR_SERVICE, new DeadBinder());
        AIFaceDetectorManager manager = new AIFaceDetectorManager();
        assertNull(manager.getAIFaceDetector(face(40, 20, false), W, H, null));
        Device.registry.addService(LamyServiceManager.LAMY_FACEDETECTOR_SERVICE, Device.faceDetector);
        manager.startAiFaceDetector();
        assertEquals(1, manager.getAIFaceDetector(face(40, 20, false), W, H, null).length);
    }
}

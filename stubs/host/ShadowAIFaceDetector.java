package host;

import android.lamy.ai.AIFaceDetector;
import android.lamy.ai.FaceObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the face detector of the device's native library lamyai_jni behind AIFaceDetector
 * (a Robolectric shadow, listed under shadows= in robolectric.properties). A face is a connected
 * area of skin colour in the I420 frame (chroma Cb 77-127 and Cr 133-173), at least as wide and
 * high as the select mode's threshold in pixels (16 until set); each comes with the frame and
 * its own area as JPEG, age and gender 0 (not estimated). process answers null while the detector
 * is not started.
 */
@Implements(AIFaceDetector.class)
public class ShadowAIFaceDetector {
    private boolean started;
    private int minSide = 16;

    /** The faces of an I420 frame as {left, top, right, bottom} (right and bottom exclusive). */
    static List<int[]> faces(byte[] i420, int width, int height, int minSide) {
        List<int[]> faces = new ArrayList<>();
        if (i420 == null || width <= 0 || height <= 0 || i420.length < width * height * 3 / 2) {
            return faces;
        }
        int u0 = width * height, v0 = u0 + (width / 2) * (height / 2);
        boolean[] skin = new boolean[width * height];
        for (int p = 0; p < skin.length; p++) {
            int c = (p / width / 2) * (width / 2) + (p % width) / 2;
            int cb = i420[u0 + c] & 0xFF, cr = i420[v0 + c] & 0xFF;
            skin[p] = cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
        }
        int[] stack = new int[skin.length];
        for (int p = 0; p < skin.length; p++) {
            if (!skin[p]) {
                continue;
            }
            int[] box = {p % width, p / width, p % width + 1, p / width + 1};
            int size = 0;
            stack[size++] = p;
            skin[p] = false;
            while (size > 0) {
                int q = stack[--size], x = q % width, y = q / width;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x + 1);
                box[3] = Math.max(box[3], y + 1);
                int[] next = {x > 0 ? q - 1 : -1, x + 1 < width ? q + 1 : -1, q - width, q + width};
                for (int n : next) {
                    if (n >= 0 && n < skin.length && skin[n]) {
                        skin[n] = false;
                        stack[size++] = n;
                    }
                }
            }
            if (box[2] - box[0] >= minSide && box[3] - box[1] >= minSide) {
                faces.add(box);
            }
        }
        return faces;
    }

    @Implementation
    protected void native_setSelectMode(int mode) {
        minSide = mode;
    }

    @Implementation
    protected int native_start(int dspId, int poolsize) {
        started = true;
        return 0;
    }

    @Implementation
    protected int native_stop() {
        started = false;
        return 0;
    }

    @Implementation
    protected void native_release() {
        started = false;
    }

    @Implementation
    protected Object native_process(byte[] i420Data, int width, int height) {
        if (!started) {
            return null;
        }
        List<int[]> boxes = faces(i420Data, width, height, minSide);
        FaceObject[] faces = new FaceObject[boxes.size()];
        if (faces.length > 0) {
            BufferedImage frame = ShadowDvrChannelWriter.image(i420Data, width, height);
            byte[] snap = ShadowDvrChannelWriter.jpeg(frame);
            for (int i = 0; i < faces.length; i++) {
                int[] b = boxes.get(i);
                byte[] face = ShadowDvrChannelWriter.jpeg(frame.getSubimage(b[0], b[1], b[2] - b[0], b[3] - b[1]));
                faces[i] = new FaceObject(snap, face, b[0], b[1], b[2], b[3], 0, 0);
            }
        }
        return faces;
    }
}

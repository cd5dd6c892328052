package host;

import android.lamy.ai.AIFaceCompare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stands in for the face comparison of the device's native library lamyai_jni behind
 * AIFaceCompare (a Robolectric shadow, listed under shadows= in robolectric.properties). A
 * feature is the mean brightness of each cell of a 16 x 16 grid laid over the face image file
 * (JPEG or PNG; null when it cannot be read); two features compare as their correlation in
 * percent, 0 for none or opposite, 100 for the same pattern, -1 for missing or unequal features.
 */
@Implements(AIFaceCompare.class)
public class ShadowAIFaceCompare {
    private static final int GRID = 16;

    @Implementation
    protected int native_start(int dspId, int poolsize) {
        return 0;
    }

    @Implementation
    protected int native_stop() {
        return 0;
    }

    @Implementation
    protected byte[] native_getFeature(String path, boolean isGary) {
        BufferedImage image;
        try {
            image = path == null ? null : ImageIO.read(new File(path));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return null;
        }
        long[] sums = new long[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y), cell = y * GRID / image.getHeight() * GRID + x * GRID / image.getWidth();
                sums[cell] += (299 * (rgb >> 16 & 0xFF) + 587 * (rgb >> 8 & 0xFF) + 114 * (rgb & 0xFF)) / 1000;
                counts[cell]++;
            }
        }
        byte[] feature = new byte[GRID * GRID];
        for (int i = 0; i < feature.length; i++) {
            feature[i] = (byte) (counts[i] == 0 ? 0 : sums[i] / counts[i]);
        }
        return feature;
    }

    @Implementation
    protected int native_compare(byte[] oldFeature, byte[] newFeature) {
        if (oldFeature == null || newFeature == null || oldFeature.length != newFeature.length || oldFeature.length == 0) {
            return -1;
        }
        int n = oldFeature.length;
        double meanA = 0, meanB = 0;
        for (int i = 0; i < n; i++) {
            meanA += (oldFeature[i] & 0xFF) / (double) n;
            meanB += (newFeature[i] & 0xFF) / (double) n;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < n; i++) {
            double a = (oldFeature[i] & 0xFF) - meanA, b = (newFeature[i] & 0xFF) - meanB;
            ab += a * b;
            aa += a * a;
            bb += b * b;
        }
        if (aa == 0 || bb == 0) { // a flat image: alike only if the other is flat at the same level
            return aa == bb && Math.abs(meanA - meanB) < 1 ? 100 : 0;
        }
        return (int) Math.round(Math.max(0, ab / Math.sqrt(aa * bb)) * 100);
    }
}

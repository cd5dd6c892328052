package host;

import android.lamy.ai.AILpr;
import android.lamy.ai.LicensePlate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.function.BiConsumer;

import javax.imageio.ImageIO;

/**
 * Stands in for the plate reader of the device's native library lamyai_jni behind AILpr (a
 * Robolectric shadow, listed under shadows= in robolectric.properties). It reads plates written
 * in a 5 x 7 dot font of letters and digits (FONT, any size): in the given area of the I420
 * frame, pixels on the far side of the mean brightness from the majority are writing; each run
 * of columns holding writing is one character, matched dot by dot against the font. The plate's
 * colour is the listed colour nearest to the mean colour of the rest of the area; the answer
 * carries the area as JPEG, or is null when no character is read. buildLpr writes the time and
 * the plate in that font onto the picture's OSD corner (setLprOsdPosition). Works once started.
 */
@Implements(AILpr.class)
public class ShadowAILpr {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-:";
    /** Rows of each character of CHARS, top first; bit 4 is the left dot. */
    static final int[][] FONT = {
        {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E}, {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
        {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F}, {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
        {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02}, {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
        {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E}, {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
        {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E}, {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C},
        {0x0E, 0x11, 0x11, 0x1F, 0x11, 0x11, 0x11}, {0x1E, 0x11, 0x11, 0x1E, 0x11, 0x11, 0x1E},
        {0x0E, 0x11, 0x10, 0x10, 0x10, 0x11, 0x0E}, {0x1C, 0x12, 0x11, 0x11, 0x11, 0x12, 0x1C},
        {0x1F, 0x10, 0x10, 0x1E, 0x10, 0x10, 0x1F}, {0x1F, 0x10, 0x10, 0x1E, 0x10, 0x10, 0x10},
        {0x0E, 0x11, 0x10, 0x17, 0x11, 0x11, 0x0F}, {0x11, 0x11, 0x11, 0x1F, 0x11, 0x11, 0x11},
        {0x0E, 0x04, 0x04, 0x04, 0x04, 0x04, 0x0E}, {0x07, 0x02, 0x02, 0x02, 0x02, 0x12, 0x0C},
        {0x11, 0x12, 0x14, 0x18, 0x14, 0x12, 0x11}, {0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x1F},
        {0x11, 0x1B, 0x15, 0x15, 0x11, 0x11, 0x11}, {0x11, 0x11, 0x19, 0x15, 0x13, 0x11, 0x11},
        {0x0E, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E}, {0x1E, 0x11, 0x11, 0x1E, 0x10, 0x10, 0x10},
        {0x0E, 0x11, 0x11, 0x11, 0x15, 0x12, 0x0D}, {0x1E, 0x11, 0x11, 0x1E, 0x14, 0x12, 0x11},
        {0x0F, 0x10, 0x10, 0x0E, 0x01, 0x01, 0x1E}, {0x1F, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04},
        {0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E}, {0x11, 0x11, 0x11, 0x11, 0x11, 0x0A, 0x04},
        {0x11, 0x11, 0x11, 0x15, 0x15, 0x15, 0x0A}, {0x11, 0x11, 0x0A, 0x04, 0x0A, 0x11, 0x11},
        {0x11, 0x11, 0x11, 0x0A, 0x04, 0x04, 0x04}, {0x1F, 0x01, 0x02, 0x04, 0x08, 0x10, 0x1F},
        {0x00, 0x00, 0x00, 0x1F, 0x00, 0x00, 0x00}, {0x00, 0x0C, 0x0C, 0x00, 0x0C, 0x0C, 0x00},
    };
    /** Plate colours (LicensePlate.PLATE_COLOR_BLUE on) as Y, Cb, Cr of blue, yellow, white, green, black, red. */
    private static final int[][] COLOURS = {
        {29, 255, 107}, {226, 1, 149}, {255, 128, 128}, {150, 44, 21}, {0, 128, 128}, {76, 85, 255},
    };

    private boolean started;
    private int osdPosition = AILpr.OSD_POS_LEFTUP;

    /** Draws text in FONT with its top left at (x, y), dots of scale pixels, a dot apart. */
    public static void draw(String text, int x, int y, int scale, BiConsumer<Integer, Integer> pixel) {
        for (int i = 0; i < text.length(); i++) {
            int index = CHARS.indexOf(Character.toUpperCase(text.charAt(i)));
            for (int row = 0; index >= 0 && row < 7 * scale; row++) {
                for (int col = 0; col < 5 * scale; col++) {
                    if ((FONT[index][row / scale] >> (4 - col / scale) & 1) != 0) {
                        pixel.accept(x + 6 * scale * i + col, y + row);
                    }
                }
            }
        }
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
    protected int native_setOsdPosition(int position) {
        if (position < AILpr.OSD_POS_LEFTUP || position > AILpr.OSD_POS_RIGHTDOWN) {
            return -1;
        }
        osdPosition = position;
        return 0;
    }

    @Implementation
    protected Object native_lpr_process(byte[] i420Data, int width, int height, int left, int top, int right,
            int bottom) {
        if (!started || i420Data.length < width * height * 3 / 2) {
            return null;
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(width, right);
        bottom = Math.min(height, bottom);
        if (right <= left || bottom <= top) {
            left = top = 0;
            right = width;
            bottom = height;
        }
        int w = right - left, h = bottom - top;
        long sum = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                sum += i420Data[y * width + x] & 0xFF;
            }
        }
        long mean = sum / ((long) w * h);
        boolean[] ink = new boolean[w * h];
        int bright = 0;
        for (int i = 0; i < ink.length; i++) {
            ink[i] = (i420Data[(top + i / w) * width + left + i % w] & 0xFF) > mean;
            bright += ink[i] ? 1 : 0;
        }
        if (2 * bright > ink.length) { // dark writing on a light plate
            for (int i = 0; i < ink.length; i++) {
                ink[i] = !ink[i];
            }
        }
        StringBuilder plate = new StringBuilder();
        for (int x = 0; x < w; x++) {
            int end = x;
            while (end < w && column(ink, w, h, end)) {
                end++;
            }
            if (end > x) {
                char c = read(ink, w, h, x, end);
                if (c != 0) {
                    plate.append(c);
                }
                x = end;
            }
        }
        if (plate.length() == 0) {
            return null;
        }
        BufferedImage area = ShadowDvrChannelWriter.image(i420Data, width, height).getSubimage(left, top, w, h);
        return new LicensePlate(plate.toString(), colour(i420Data, width, height, left, top, w, ink),
                ShadowDvrChannelWriter.jpeg(area));
    }

    private static boolean column(boolean[] ink, int w, int h, int x) {
        for (int y = 0; y < h; y++) {
            if (ink[y * w + x]) {
                return true;
            }
        }
        return false;
    }

    /** The character written in columns from..to (exclusive), or 0 when none is near enough. */
    private static char read(boolean[] ink, int w, int h, int from, int to) {
        int top = h, bottom = 0;
        for (int y = 0; y < h; y++) {
            for (int x = from; x < to; x++) {
                if (ink[y * w + x]) {
                    top = Math.min(top, y);
                    bottom = y + 1;
                }
            }
        }
        double dot = (bottom - top) / 7.0;
        int best = 0, bestScore = Integer.MAX_VALUE;
        for (int c = 0; c < 36; c++) { // letters and digits, all of them 7 dots high
            int rows = 0;
            for (int row : FONT[c]) {
                rows |= row;
            }
            int first = Integer.numberOfLeadingZeros(rows) - 27, cols = 5 - first - Integer.numberOfTrailingZeros(rows);
            int score = (int) Math.round(Math.abs((to - from) / dot - cols)) * 7;
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < cols; col++) {
                    int x = from + (int) ((col + 0.5) * (to - from) / cols), y = top + (int) ((row + 0.5) * dot);
                    score += ink[y * w + x] == ((FONT[c][row] >> (4 - first - col) & 1) != 0) ? 0 : 1;
                }
            }
            if (score < bestScore) {
                best = c;
                bestScore = score;
            }
        }
        return bestScore <= 5 ? CHARS.charAt(best) : 0;
    }

    private static int colour(byte[] i420, int width, int height, int left, int top, int w, boolean[] ink) {
        int u0 = width * height, v0 = u0 + (width / 2) * (height / 2);
        long[] sums = new long[3];
        int n = 0;
        for (int i = 0; i < ink.length; i++) {
            if (!ink[i]) {
                int x = left + i % w, y = top + i / w, c = (y / 2) * (width / 2) + x / 2;
                sums[0] += i420[y * width + x] & 0xFF;
                sums[1] += i420[u0 + c] & 0xFF;
                sums[2] += i420[v0 + c] & 0xFF;
                n++;
            }
        }
        int best = LicensePlate.PLATE_COLOR_UNKNOWN;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; n > 0 && i < COLOURS.length; i++) {
            long distance = 0;
            for (int k = 0; k < 3; k++) {
                long d = sums[k] / n - COLOURS[i][k];
                distance += d * d;
            }
            if (distance < bestDistance) {
                best = LicensePlate.PLATE_COLOR_BLUE + i;
                bestDistance = distance;
            }
        }
        return best;
    }

    @Implementation
    protected Object native_build_lpr(byte[] jpgData, int width, int height, String time, int snapType,
            String liscense) {
        BufferedImage picture;
        try {
            picture = started ? ImageIO.read(new ByteArrayInputStream(jpgData)) : null;
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            return null;
        }
        String osd = (time == null ? "" : time) + " " + (liscense == null ? "" : liscense);
        int scale = Math.max(1, picture.getHeight() / 60), margin = 2 * scale;
        int x = osdPosition >= AILpr.OSD_POS_RIGHTUP ? picture.getWidth() - margin - 6 * scale * osd.length() : margin;
        int y = osdPosition == AILpr.OSD_POS_LEFTDOWN || osdPosition == AILpr.OSD_POS_RIGHTDOWN
                ? picture.getHeight() - margin - 7 * scale : margin;
        BufferedImage out = picture;
        draw(osd, x, y, scale, (px, py) -> {
            if (px >= 0 && py >= 0 && px < out.getWidth() && py < out.getHeight()) {
                out.setRGB(px, py, 0xFFFFFF);
            }
        });
        return new LicensePlate(liscense, LicensePlate.PLATE_COLOR_UNKNOWN, ShadowDvrChannelWriter.jpeg(picture));
    }
}

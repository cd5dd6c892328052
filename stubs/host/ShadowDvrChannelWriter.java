package host;

import static android.lamy.dvrchannel.DvrChannelConst.FRAME_CONTAINER_DAHUA;
import static android.lamy.dvrchannel.DvrChannelConst.FRAME_CONTAINER_MASK;
import static android.lamy.dvrchannel.DvrChannelConst.FRAME_TYPE_AUDIO;
import static android.lamy.dvrchannel.DvrChannelConst.FRAME_TYPE_AUDIO_SPEC;
import static android.lamy.dvrchannel.DvrChannelConst.FRAME_TYPE_MASK;

import android.lamy.dvrchannel.DvrChannelFrame;
import android.lamy.dvrchannel.DvrChannelWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stands in for the writing side of the device's native library dvrchannel_jni behind
 * DvrChannelWriter (a Robolectric shadow, listed under shadows= in robolectric.properties):
 * between start and stop, each write becomes a DvrChannelFrame, carrying the audio or video
 * parameters last set, for the readers connected to the same channel and stream
 * (ShadowDvrChannelReader); a write while stopped answers -1. A Dahua-container write (a JPEG
 * picture) goes out as it is; a YUV picture (I420) is first encoded as JPEG.
 */
@Implements(DvrChannelWriter.class)
public class ShadowDvrChannelWriter {
    private String channel;
    private boolean started;
    private int audioCodec = -1, sampleFreq = -1, channels = 1;
    private int videoCodec = -1, width = -1, height = -1, frameRate = -1;

    @Implementation
    protected void native_setup(int channelId, int streamId) {
        channel = channelId + "/" + streamId;
    }

    @Implementation
    protected void native_setAudioParam(int audioCodec, int sampleFreq, int channels) {
        this.audioCodec = audioCodec;
        this.sampleFreq = sampleFreq;
        this.channels = channels;
    }

    @Implementation
    protected void native_setVideoParam(int videoCodec, int videoWidth, int videoHeight, int frameRate) {
        this.videoCodec = videoCodec;
        width = videoWidth;
        height = videoHeight;
        this.frameRate = frameRate;
    }

    @Implementation
    protected int native_start() {
        started = true;
        return 0;
    }

    @Implementation
    protected int native_stop() {
        if (started) {
            started = false;
            ShadowDvrChannelReader.post(channel, null);
        }
        return 0;
    }

    @Implementation
    protected void native_release() {
        native_stop();
    }

    @Implementation
    protected int native_write(long timeStamp, int frameType, byte[] data, int offset, int length) {
        if (!started) {
            return -1;
        }
        byte[] payload = data == null ? null : Arrays.copyOfRange(data, offset, offset + length);
        int type = frameType & FRAME_TYPE_MASK;
        DvrChannelFrame frame;
        if ((frameType & FRAME_CONTAINER_MASK) == FRAME_CONTAINER_DAHUA) {
            frame = new DvrChannelFrame(frameType, timeStamp, payload);
        } else if (type == FRAME_TYPE_AUDIO || type == FRAME_TYPE_AUDIO_SPEC) {
            frame = new DvrChannelFrame(frameType, timeStamp, audioCodec, sampleFreq, channels, payload);
        } else {
            frame = new DvrChannelFrame(frameType, timeStamp, videoCodec, width, height, frameRate, payload);
        }
        ShadowDvrChannelReader.post(channel, frame);
        return 0;
    }

    @Implementation
    protected int native_writeYuvForJpeg(long timeStamp, int frameType, byte[] data, int width, int height,
            int channels) {
        byte[] jpeg = jpeg(image(data, width, height));
        return native_write(timeStamp, frameType, jpeg, 0, jpeg.length);
    }

    /** An I420 frame (Y plane, then U and V at half size) as an RGB image (JFIF conversion). */
    static BufferedImage image(byte[] i420, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int u0 = width * height, v0 = u0 + (width / 2) * (height / 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = (y / 2) * (width / 2) + x / 2;
                double l = i420[y * width + x] & 0xFF, u = (i420[u0 + c] & 0xFF) - 128, v = (i420[v0 + c] & 0xFF) - 128;
                image.setRGB(x, y, clamp(l + 1.402 * v) << 16 | clamp(l - 0.344136 * u - 0.714136 * v) << 8
                        | clamp(l + 1.772 * u));
            }
        }
        return image;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    static byte[] jpeg(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

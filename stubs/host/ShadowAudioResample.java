package host;

import android.lamy.audio.AudioResample;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

/**
 * Stands in for the resampler of the native library lamyaudioutils_jni behind AudioResample (a
 * Robolectric shadow, listed under shadows= in robolectric.properties): mono 16-bit PCM from the
 * input to the output rate given to create(), n samples giving n * out / in. Raising the rate
 * interpolates linearly between neighbouring samples; lowering it averages the input samples
 * each output sample spans, which also filters what the lower rate cannot carry. Byte arrays
 * hold little-endian samples and count in bytes (calcResampleOutSize too), short arrays count in
 * samples; sampleCount is the most samples the output takes. Calls before create(), or that do
 * not fit their arrays, answer -1.
 */
@Implements(AudioResample.class)
public class ShadowAudioResample {
    private int inRate, outRate;

    @Implementation
    protected int native_create(int inputSampleRate, int outputSampleRate) {
        if (inputSampleRate <= 0 || outputSampleRate <= 0) {
            return -1;
        }
        inRate = inputSampleRate;
        outRate = outputSampleRate;
        return 0;
    }

    private int outSamples(int inSamples) {
        return inRate == 0 || inSamples < 0 ? -1 : (int) ((long) inSamples * outRate / inRate);
    }

    @Implementation
    protected int native_calc_outsize(int size) {
        int samples = outSamples(size / 2);
        return samples < 0 ? -1 : 2 * samples;
    }

    private short[] resample(short[] x, int sampleCount) {
        int n = x.length, m = outSamples(n);
        if (m < 0 || m > sampleCount) {
            return null;
        }
        double ratio = (double) inRate / outRate;
        short[] y = new short[m];
        for (int i = 0; i < m; i++) {
            double value;
            if (ratio <= 1) {
                double pos = i * ratio;
                int j = (int) pos;
                value = x[j] + (x[Math.min(j + 1, n - 1)] - x[j]) * (pos - j);
            } else {
                int from = (int) (i * ratio), to = Math.max(from + 1, Math.min(n, (int) ((i + 1) * ratio)));
                long sum = 0;
                for (int j = from; j < to; j++) {
                    sum += x[j];
                }
                value = (double) sum / (to - from);
            }
            y[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
        }
        return y;
    }

    @Implementation
    protected int native_resample(byte[] input, int offsetInput, int size, byte[] output, int sampleCount) {
        if (input == null || output == null || offsetInput < 0 || size < 0 || offsetInput + size > input.length) {
            return -1;
        }
        short[] x = new short[size / 2];
        for (int i = 0; i < x.length; i++) {
            x[i] = (short) ((input[offsetInput + 2 * i] & 0xFF) | input[offsetInput + 2 * i + 1] << 8);
        }
        short[] y = resample(x, sampleCount);
        if (y == null || 2 * y.length > output.length) {
            return -1;
        }
        for (int i = 0; i < y.length; i++) {
            output[2 * i] = (byte) y[i];
            output[2 * i + 1] = (byte) (y[i] >> 8);
        }
        return 2 * y.length;
    }

    @Implementation
    protected int native_resample(short[] input, int offsetInput, int size, short[] output, int sampleCount) {
        if (input == null || output == null || offsetInput < 0 || size < 0 || offsetInput + size > input.length) {
            return -1;
        }
        short[] y = resample(Arrays.copyOfRange(input, offsetInput, offsetInput + size), sampleCount);
        if (y == null || y.length > output.length) {
            return -1;
        }
        System.arraycopy(y, 0, output, 0, y.length);
        return y.length;
    }

    @Implementation
    protected void native_release() {
        inRate = 0;
    }
}

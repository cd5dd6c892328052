package host;

import android.lamy.audio.G711Codec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the G.711 part of the native library lamyaudioutils_jni behind G711Codec (a
 * Robolectric shadow, listed under shadows= in robolectric.properties), written from ITU-T G.711:
 * A-law codes 13-bit and u-law 14-bit linear samples (the top bits of 16-bit PCM; a negative
 * sample is scaled down before its sign is taken off, A-law then taking its one's complement) as
 * sign, 3-bit segment and 4-bit step, A-law with its even bits inverted, u-law with all bits
 * inverted after a bias of 33; decoding gives the middle of the step. PCM in byte arrays is 16-bit little
 * endian. At most sampleCount samples are coded; a call that does not fit its arrays answers -1.
 */
@Implements(G711Codec.class)
public class ShadowG711Codec {
    private static int alaw(int pcm) {
        int m = Math.min(pcm >= 0 ? pcm >> 3 : ~(pcm >> 3), 4095); // a negative sample scaled down, then one's complement
        int exp = m < 32 ? 0 : 31 - Integer.numberOfLeadingZeros(m) - 4;
        int step = m < 32 ? m >> 1 : (m >> exp) & 0x0F;
        return ((pcm >= 0 ? 0x80 : 0) | exp << 4 | step) ^ 0x55;
    }

    private static int alawToPcm(int code) {
        int c = (code ^ 0x55) & 0xFF, exp = (c >> 4) & 7, step = c & 0x0F;
        int m = exp == 0 ? (step << 1) + 1 : ((16 + step) << exp) + (1 << (exp - 1));
        return (c & 0x80) != 0 ? m << 3 : -(m << 3);
    }

    private static int ulaw(int pcm) {
        int m = Math.min(pcm >= 0 ? pcm >> 2 : -(pcm >> 2), 8158) + 33; // a negative sample scaled down, then negated
        int exp = 31 - Integer.numberOfLeadingZeros(m) - 5;
        return ~((pcm < 0 ? 0x80 : 0) | exp << 4 | ((m >> (exp + 1)) & 0x0F)) & 0xFF;
    }

    private static int ulawToPcm(int code) {
        int c = ~code & 0xFF, exp = (c >> 4) & 7, step = c & 0x0F;
        int m = ((2 * step + 33) << exp) - 33;
        return (c & 0x80) != 0 ? -(m << 2) : m << 2;
    }

    private static int encode(boolean alaw, short[] pcm, int offset, int numSample, byte[] output, int sampleCount) {
        int n = Math.min(numSample, sampleCount);
        if (pcm == null || output == null || offset < 0 || n < 0 || offset + n > pcm.length || n > output.length) {
            return -1;
        }
        for (int i = 0; i < n; i++) {
            output[i] = (byte) (alaw ? alaw(pcm[offset + i]) : ulaw(pcm[offset + i]));
        }
        return n;
    }

    private static short[] samples(byte[] pcm) {
        short[] samples = new short[pcm == null ? 0 : pcm.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((pcm[2 * i] & 0xFF) | pcm[2 * i + 1] << 8);
        }
        return samples;
    }

    private static short[] decode(boolean alaw, byte[] input, int offset, int size, int sampleCount) {
        int n = Math.min(size, sampleCount);
        if (input == null || offset < 0 || n < 0 || offset + n > input.length) {
            return null;
        }
        short[] pcm = new short[n];
        for (int i = 0; i < n; i++) {
            pcm[i] = (short) (alaw ? alawToPcm(input[offset + i]) : ulawToPcm(input[offset + i]));
        }
        return pcm;
    }

    private static int put(short[] pcm, short[] output) {
        if (pcm == null || output == null || pcm.length > output.length) {
            return -1;
        }
        System.arraycopy(pcm, 0, output, 0, pcm.length);
        return pcm.length;
    }

    private static int put(short[] pcm, byte[] output) {
        if (pcm == null || output == null || 2 * pcm.length > output.length) {
            return -1;
        }
        for (int i = 0; i < pcm.length; i++) {
            output[2 * i] = (byte) pcm[i];
            output[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        return pcm.length;
    }

    @Implementation
    protected int native_g711aencode(byte[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        return encode(true, samples(input), offsetInput, numSample, output, sampleCount);
    }

    @Implementation
    protected int native_g711aencode(short[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        return encode(true, input, offsetInput, numSample, output, sampleCount);
    }

    @Implementation
    protected int native_g711uencode(byte[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        return encode(false, samples(input), offsetInput, numSample, output, sampleCount);
    }

    @Implementation
    protected int native_g711uencode(short[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        return encode(false, input, offsetInput, numSample, output, sampleCount);
    }

    @Implementation
    protected int native_g711adecode(byte[] input, int offsetInput, int size, byte[] output, int sampleCount) {
        return put(decode(true, input, offsetInput, size, sampleCount), output);
    }

    @Implementation
    protected int native_g711adecode(byte[] input, int offsetInput, int size, short[] output, int sampleCount) {
        return put(decode(true, input, offsetInput, size, sampleCount), output);
    }

    @Implementation
    protected int native_g711udecode(byte[] input, int offsetInput, int size, byte[] output, int sampleCount) {
        return put(decode(false, input, offsetInput, size, sampleCount), output);
    }

    @Implementation
    protected int native_g711udecode(byte[] input, int offsetInput, int size, short[] output, int sampleCount) {
        return put(decode(false, input, offsetInput, size, sampleCount), output);
    }
}

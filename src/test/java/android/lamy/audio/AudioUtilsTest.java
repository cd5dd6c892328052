/*
 * Checks the G.711 A-law and µ-law codec and the resampler through round trips, fixed reference
 * codes and ramp values. Whenever samples travel as bytes they are 16-bit little-endian, and the
 * tests rebuild shorts from byte pairs the same way. The encode and decode calls return the number
 * of samples handled, or -1 when the output is too small.
 */
package android.lamy.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioUtilsTest {
    @Test
    public void g711RoundTripStaysWithinTheCodecStep() {
        G711Codec codec = new G711Codec();
        short[] pcm = new short[401];
        byte[] pcmBytes = new byte[2 * pcm.length];
        for (int i = 0; i < pcm.length; i++) { // a sine rising from silence to full scale
            // The amplitude grows linearly with i, so sample 0 is exactly 0 and the last samples
            // approach full scale.
            pcm[i] = (short) (Math.sin(i / 7.0) * 32767 * i / (pcm.length - 1));
            pcmBytes[2 * i] = (byte) pcm[i];
            pcmBytes[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        byte[] alaw = new byte[pcm.length];
        byte[] ulaw = new byte[pcm.length];
        assertEquals(pcm.length, codec.G711AEncode(pcm, 0, pcm.length, alaw, pcm.length));
        // The µ-law encoder takes the byte form of the same samples, and the µ-law decoder writes
        // bytes, so the byte overloads are covered here and the short overload in the next test.
        assertEquals(pcm.length, codec.G711UEncode(pcmBytes, 0, pcm.length, ulaw, pcm.length));
        assertEquals((byte) 0xD5, alaw[0]); // zero
        assertEquals((byte) 0xFF, ulaw[0]);

        short[] fromAlaw = new short[pcm.length];
        byte[] fromUlaw = new byte[2 * pcm.length];
        assertEquals(pcm.length, codec.G711ADecode(alaw, 0, pcm.length, fromAlaw, pcm.length));
        assertEquals(pcm.length, codec.G711UDecode(ulaw, 0, pcm.length, fromUlaw, pcm.length));
        for (int i = 0; i < pcm.length; i++) {
            // For a sample of 3200 the bound is 16 + 3200/32 = 116.
            int bound = 16 + Math.abs(pcm[i]) / 32; // half a step: 1/32 of the value at most
            assertTrue(i + ": " + fromAlaw[i], Math.abs(fromAlaw[i] - pcm[i]) <= bound);
            // The low byte is masked so that its sign bit does not spread; the high byte keeps its
            // sign through the shift.
            short u = (short) ((fromUlaw[2 * i] & 0xFF) | fromUlaw[2 * i + 1] << 8);
            assertTrue(i + ": " + u, Math.abs(u - pcm[i]) <= bound);
        }
        // A 10-byte output with a count of 401 makes the encoder return -1.
        assertEquals(-1, codec.G711AEncode(pcm, 0, pcm.length, new byte[10], pcm.length));
    }

    @Test
    public void g711CodesNegativeSamplesAsTheReferenceEncoders() {
        G711Codec codec = new G711Codec();
        // Both extremes and small values on either side of zero are included, so each law's sign
        // handling is checked at its edges.
        short[] pcm = {-32768, -250, -16, -1, 16, 250, 32767};
        byte[] alaw = new byte[pcm.length];
        byte[] ulaw = new byte[pcm.length];
        assertEquals(pcm.length, codec.G711AEncode(pcm, 0, pcm.length, alaw, pcm.length));
        assertEquals(pcm.length, codec.G711UEncode(pcm, 0, pcm.length, ulaw, pcm.length));
        assertArrayEquals(new byte[] {0x2A, 0x5A, 0x55, 0x55, (byte) 0xD4, (byte) 0xDA, (byte) 0xAA}, alaw);
        assertArrayEquals(new byte[] {0x00, 0x67, 0x7D, 0x7E, (byte) 0xFD, (byte) 0xE8, (byte) 0x80}, ulaw);
    }

    @Test
    public void resampling8000To16000DoublesTheSamples() {
        AudioResample resample = new AudioResample();
        assertEquals(0, resample.create(8000, 16000));
        byte[] input = new byte[320]; // 160 samples, a ramp
        for (int i = 0; i < 160; i++) {
            // Sample i is 100*i, a ramp from 0 to 15900 in steps of 100.
            input[2 * i] = (byte) (100 * i);
            input[2 * i + 1] = (byte) (100 * i >> 8);
        }
        // 320 input bytes at twice the rate give 640 output bytes.
        assertEquals(640, resample.calcResampleOutSize(input.length));
        byte[] output = new byte[640];
        // The last argument is 320, while the call returns 640, the number of bytes written.
        assertEquals(640, resample.resample(input, 0, input.length, output, 320));
        short[] samples = new short[320];
        for (int i = 0; i < 320; i++) {
            samples[i] = (short) ((output[2 * i] & 0xFF) | output[2 * i + 1] << 8);
        }
        // Output sample 100 equals input sample 50 (5000), and sample 101 lies halfway to input
        // sample 51 (5100), which gives 5050.
        assertEquals(5000, samples[100]);
        assertEquals(5050, samples[101]);

        short[] back = new short[160];
        assertEquals(0, resample.create(16000, 8000));
        // The short overload counts samples: 320 go in and 160 come out, so back[50] covers
        // samples 100 and 101, and (5000 + 5050) / 2 = 5025.
        assertEquals(160, resample.resample(samples, 0, 320, back, 160));
        assertEquals(5025, back[50]); // the mean of the two samples it spans
    }
}

/*
 * Tests the media manager's recording and decoding calls against the media services that Device
 * installs. Calls made before install() return -7, and the same manager succeeds after install().
 * Frames written to the video encoder channel end up concatenated in the record file, whether the
 * target is given as a path or as a file descriptor. A last test checks recovery from record and
 * play services that were dead when the manager linked to them.
 */
package android.lamy.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.lamy.DeadBinder;

import android.lamy.dvrchannel.DvrChannelWriter;
import android.lamy.os.LamyServiceManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyMediaManagerTest {
    @Test
    public void recordAndDecoderCallsAnswerTheServiceOrMinusSevenWithoutIt() throws Exception {
        // Without registered services every record and decoder call returns -7.
        Device.reset();
        LamyMediaManager media = new LamyMediaManager();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.dav");
        assertEquals(-7, media.startMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0, file.getPath(), 60));
        assertEquals(-7, media.stopMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0));
        assertEquals(-7, media.startDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));
        assertEquals(-7, media.stopDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));

        // The manager built before install() now reaches the services, so it looks them up on each
        // call.
        Device.install();
        assertEquals(0, media.startMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0, file.getPath(), 60));
        DvrChannelWriter encoder = new DvrChannelWriter(ChannelType.VIDEO_ENC_CHANNEL_0, StreamType.VIDEO_MAIN_STEAM);
        encoder.start();
        // Two frames, a key frame then a plain one, are written as raw video; their payloads
        // should be stored back to back.
        encoder.writeVideoRawData(0, true, new byte[] {1, 2, 3}, 0, 3);
        encoder.writeVideoRawData(40, false, new byte[] {4, 5}, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, media.stopMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0));
        // The file holds 1,2,3 then 4,5: only the payload bytes, in write order.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(file.toPath()));
        // Stopping a record that is already stopped returns -1, and the same holds for the decoder
        // below.
        assertEquals(-1, media.stopMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0));

        assertEquals(0, media.startDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));
        assertEquals(0, media.stopDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));
        assertEquals(-1, media.stopDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));
    }

    @Test
    public void recordsToADescriptor() throws Exception {
        Device.install();
        LamyMediaManager media = new LamyMediaManager();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record-fd.dav");
        // The descriptor is opened write-only and truncating, so the file holds only what the
        // recording writes.
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        assertEquals(0, media.startMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0, fd, 60));
        DvrChannelWriter encoder = new DvrChannelWriter(ChannelType.VIDEO_ENC_CHANNEL_0, StreamType.VIDEO_MAIN_STEAM);
        encoder.start();
        encoder.writeVideoRawData(0, true, new byte[] {6, 7}, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, media.stopMediaRecord(ChannelType.VIDEO_ENC_CHANNEL_0));
        // The bytes arrive through the descriptor just as they do through a path.
        assertArrayEquals(new byte[] {6, 7}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void servicesDeadWhenLinkedAreLookedUpAgain() {
        Device.install();
        Device.registry.addService(LamyServiceManager.LAMYMEDIARECORD, new DeadBinder());
        Device.registry.addService(LamyServiceManager.LAMYMEDIAPLAY, new DeadBinder());
        LamyMediaManager media = new LamyMediaManager();
        // With dead services, both encoder and decoder start return -7, then 0 once the real
        // services are registered.
        assertEquals(-7, media.startEncoder(ChannelType.VIDEO_ENC_CHANNEL_0, StreamType.VIDEO_MAIN_STEAM));
        assertEquals(-7, media.startDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));
        Device.registry.addService(LamyServiceManager.LAMYMEDIARECORD, Device.mediaRecord);
        Device.registry.addService(LamyServiceManager.LAMYMEDIAPLAY, Device.mediaPlay);
        assertEquals(0, media.startEncoder(ChannelType.VIDEO_ENC_CHANNEL_0, StreamType.VIDEO_MAIN_STEAM));
        assertEquals(0, media.startDecoder(ChannelType.AV_DEC_CHANNEL_0, StreamType.AV_STREAM));
    }
}

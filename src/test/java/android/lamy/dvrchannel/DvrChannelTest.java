/*
 * Checks that frames written by a DvrChannelWriter reach a DvrChannelReader with the same two
 * constructor arguments, with the video parameters first and then the frame. A reader whose second
 * argument differs gets nothing, and neither does a reader that has disconnected. Frames are
 * delivered on the main looper, so the test idles it before counting.
 */
package android.lamy.dvrchannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DvrChannelTest {
    @Test
    public void aWrittenVideoFrameIsReadBackOnItsChannel() {
        List<DvrChannelFrame> frames = new ArrayList<>();
        DvrChannelReader reader = new DvrChannelReader(1, 2);
        reader.setOnFrameCbListener(frames::add);
        assertEquals(0, reader.connect());
        DvrChannelReader otherStream = new DvrChannelReader(1, 1);
        otherStream.setOnFrameCbListener(frames::add);
        otherStream.connect();

        DvrChannelWriter writer = new DvrChannelWriter(1, 2);
        writer.setVideoParam(DvrChannelConst.VIDEOTYPE_H264, 1280, 720, 25);
        byte[] data = {0, 0, 0, 1, 0x65, 7, 9};
        assertEquals(0, writer.start());
        // Writes 5 bytes from offset 1, which is {0, 0, 1, 0x65, 7}, the array checked below.
        assertEquals(0, writer.writeVideoRawData(40, true, data, 1, 5));
        // Offset 4 plus 5 bytes runs past the 7-byte array, so the write returns -1 and nothing is
        // delivered.
        assertEquals(-1, writer.writeVideoRawData(80, false, data, 4, 5));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, frames.size()); // the video parameters, then the frame
        assertEquals(DvrChannelConst.FRAME_TYPE_VIDEO_SPEC | DvrChannelConst.FRAME_CONTAINER_RAW, frames.get(0).mFrameType);
        DvrChannelFrame frame = frames.get(1);
        assertEquals(DvrChannelConst.FRAME_TYPE_VIDEO_I | DvrChannelConst.FRAME_CONTAINER_RAW, frame.mFrameType);
        assertEquals(40, frame.mTimeStamp);
        assertArrayEquals(new byte[] {0, 0, 1, 0x65, 7}, frame.mData);
        assertEquals(DvrChannelConst.VIDEOTYPE_H264, frame.mVideoCodec);
        assertEquals(720, frame.mVideoHeight);
        // With only video parameters set, the audio codec reads -1.
        assertEquals(-1, frame.mAudioCodec);

        reader.disConnect();
        // After disConnect this write is not delivered, so the count stays at 2.
        writer.writeVideoRawData(80, false, data, 0, data.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, frames.size());
        // The parameter frame carries no data.
        assertNull(frames.get(0).mData);
    }
}

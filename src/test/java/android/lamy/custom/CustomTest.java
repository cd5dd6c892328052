/*
 * Checks that a block written to Custom channel 2 can be read back by its id, and that it also
 * reaches the data listener once startGetData has been called.
 */
package android.lamy.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTest {
    @Test
    public void writtenBlockIsReadBackAndReachesTheListener() {
        Custom custom = Custom.getCustom(2);
        List<byte[]> received = new ArrayList<>();
        assertTrue(custom.setDataListener((len, blockId, buffer) -> received.add(buffer)));
        assertTrue(custom.startGetData());
        byte[] frame = {1, 2, 3};
        assertTrue(custom.write(Custom.CMD_CAN_SEND, 7, 0, frame));

        byte[] read = new byte[3];
        // The read uses the id of the write, 7; id 8 was never written, so that read fails.
        assertTrue(custom.read(Custom.CMD_CAN_GET, 7, 0, read));
        assertArrayEquals(frame, read);
        assertFalse(custom.read(Custom.CMD_CAN_GET, 8, 0, read));
        // The listener received exactly one block, holding the written bytes.
        assertEquals(1, received.size());
        assertArrayEquals(frame, received.get(0));
    }
}

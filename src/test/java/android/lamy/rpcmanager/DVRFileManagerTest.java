/*
 * Tests the DVR file manager over a temporary work directory registered through RpcManager. It
 * filters files by type, pages them in descending time order and reads a file summary back after
 * writing it. The condition must be set before query() returns anything.
 */
package android.lamy.rpcmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class DVRFileManagerTest {
    @Rule
    public TemporaryFolder work = new TemporaryFolder();

    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void searchPagesAndSummary() throws Exception {
        long time = 1_700_000_000_000L;
        for (String name : new String[] {"c.jpg", "a.jpg", "v.mp4", "b.jpg"}) {
            // Each file is stamped one minute after the previous, in the order c, a, v, b, so b is
            // newest and c oldest; descending time order differs from name order.
            work.newFile(name).setLastModified(time += 60_000);
        }
        assertTrue(new RpcManager().setupWorkDirs(Collections.singletonList(work.getRoot().getPath())));
        DVRFileManager files = new DVRFileManager();
        // Without a condition, query() returns null.
        assertNull(files.query(0, 2));
        DVRFileSearchCondition condition = new DVRFileSearchCondition();
        condition.setTypes(Collections.singletonList("jpg"));
        condition.setAscent(false);
        files.setCondition(condition);

        // The type filter keeps the three jpg files and drops v.mp4.
        assertEquals(3, files.getCount());
        List<DVRMediaFileInfo> page = files.query(0, 2);
        // The first page of two holds b then a, newest first.
        assertEquals("b.jpg", new java.io.File(page.get(0).getFilePath()).getName());
        assertEquals("a.jpg", new java.io.File(page.get(1).getFilePath()).getName());
        // queryNext continues after the first page and returns the remaining c, then an empty list
        // once the files are used up.
        assertEquals("c.jpg", new java.io.File(files.queryNext(2).get(0).getFilePath()).getName());
        assertEquals(0, files.queryNext(2).size());

        DVRFileSummary summary = new DVRFileSummary();
        summary.setChannel(2);
        summary.setEvent("AlarmLocal");
        // The summary is opened on the newest file, written, then read back with its event and
        // channel.
        assertTrue(files.openSummary(page.get(0).getFilePath()));
        assertTrue(files.writeSummary(summary));
        assertEquals("AlarmLocal", files.readSummary().getEvent());
        assertEquals(2, files.readSummary().getChannel());
    }
}

/*
 * Drives TransferManager's builders and reads the results back through the content provider, so
 * each state change is checked in the stored row and not only in the returned error code. A task
 * is WAITING when added, PAUSED after pause, WAITING again after resume and CANCELLED after
 * cancel, and pausing an unknown id fails with a pause-specific error. Config values are read back
 * as text, and once the device is reset and the core service made unavailable, both transfer and
 * location calls report not connected.
 */
package com.garvirio.dhtransfer.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.garvirio.dhlocation.sdk.LamyLocationManager;
import com.garvirio.dhprotocol.constant.ErrorCode;
import com.garvirio.dhtransfer.protocol.constant.FileFormat;
import com.garvirio.dhtransfer.protocol.constant.Param;
import com.garvirio.dhtransfer.protocol.constant.State;
import com.garvirio.dhtransfer.protocol.constant.Type;
import com.garvirio.dhtransfer.protocol.db.DbSchema;
import com.garvirio.dhtransfer.protocol.logic.DbLogic;
import com.garvirio.dhtransfer.sdk.builder.AddTaskResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class TransferManagerTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Queries one row and converts it with DbLogic: into a config bundle for the config URI and
     * into a task bundle for any other URI, with arg bound to a single ? placeholder when it is
     * given.
     */
    private Bundle row(Uri uri, String selection, String arg) {
        // try-with-resources closes the cursor even when the assertion below throws.
        try (Cursor cursor = resolver.query(uri, null, selection, arg == null ? null : new String[] {arg}, null)) {
            // Fails the test when the query finds no row.
            assertTrue(cursor.moveToFirst());
            return uri.equals(DbSchema.CONTENT_URI_CONFIG) ? DbLogic.toConfigBundle(cursor) : DbLogic.toTaskBundle(cursor);
        }
    }

    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void taskRowsFollowPauseResumeCancelAndUnknownIdsFail() {
        // An upload from a local path to a remote URI, whose result carries the new row's own URI
        // and table id.
        AddTaskResult added = TransferManager.addTaskBuilder().setType(Type.UPLOAD)
                .setLocalUri("/sdcard/DCIM/a.mp4").setRemoteUri("ftp://localhost/a.mp4").call();
        assertEquals(ErrorCode.NO_ERROR, added.getErrorCode());
        Bundle task = row(added.getDbUri(), null, null);
        assertEquals(added.getTableId(), Param.parseTableId(task));
        assertEquals(Type.UPLOAD, Param.parseTaskType(task));
        assertEquals("ftp://localhost/a.mp4", Param.parseTaskRemoteUri(task));
        // A remote name ending in .mp4 still gives FileFormat.UNKNOWN, so the stored format does
        // not come from the file name.
        assertEquals(FileFormat.UNKNOWN, Param.parseTaskFileFormat(task));
        assertEquals(State.WAITING, Param.parseTaskState(task));

        long id = added.getTableId();
        // Each state change is checked through a fresh query, because the bundle read earlier does
        // not change.
        assertEquals(ErrorCode.NO_ERROR, TransferManager.pauseTaskBuilder().setId(id).call().getErrorCode());
        assertEquals(State.PAUSED, Param.parseTaskState(row(added.getDbUri(), null, null)));
        TransferManager.resumeTaskBuilder().setId(id).call();
        assertEquals(State.WAITING, Param.parseTaskState(row(added.getDbUri(), null, null)));
        TransferManager.cancelTaskBuilder().setId(id).call();
        assertEquals(State.CANCELLED, Param.parseTaskState(row(added.getDbUri(), null, null)));

        // This test adds only one task, so id + 1 matches no task and pausing it fails.
        assertEquals(ErrorCode.LAMY_TRANSFER_ERROR_PAUSE_TASK_FAILED,
                TransferManager.pauseTaskBuilder().setId(id + 1).call().getErrorCode());
    }

    @Test
    public void configIsStoredAndWithoutTheServicesResultsSayNotConnected() {
        assertEquals(ErrorCode.NO_ERROR,
                TransferManager.setConfigBuilder().setName(Param.CONFIG_MAX_UPLOAD_CONCURRENCY).setValue(2).call().getErrorCode());
        Bundle config = row(DbSchema.CONTENT_URI_CONFIG, DbSchema.CONFIG_COLUMN_NAME + "=?", Param.CONFIG_MAX_UPLOAD_CONCURRENCY);
        // The integer 2 is read back as the string "2".
        assertEquals("2", Param.parseConfigValue(config));

        // Once Device.reset has run and lamycoreservice is marked unavailable in Robolectric's
        // ServiceManager, a config call reports that it is not connected.
        Device.reset();
        ShadowServiceManager.setServiceAvailability("lamycoreservice", false);
        assertEquals(ErrorCode.LAMY_ERROR_SERVICE_NOT_CONNECTED,
                TransferManager.setConfigBuilder().setName(Param.CONFIG_MAX_UPLOAD_CONCURRENCY).setValue(3).call().getErrorCode());
        // The location SDK gives the same error code under the same conditions.
        assertEquals(ErrorCode.LAMY_ERROR_SERVICE_NOT_CONNECTED,
                LamyLocationManager.getCurrentLocationBuilder().call().getErrorCode());
    }
}

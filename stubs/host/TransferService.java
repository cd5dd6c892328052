package host;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garvirio.dhprotocol.constant.ErrorCode;
import com.garvirio.dhprotocol.exception.LamyException;
import com.garvirio.dhtransfer.aidl.ITransferService;
import com.garvirio.dhtransfer.protocol.constant.Method;
import com.garvirio.dhtransfer.protocol.constant.Param;
import com.garvirio.dhtransfer.protocol.constant.State;
import com.garvirio.dhtransfer.protocol.db.DbSchema;
import com.garvirio.dhtransfer.protocol.logic.DbLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the device's transfer service "ILamyTransferService" (ITransferService) behind
 * TransferManager. Tasks and config are rows of the provider at DbSchema.AUTHORITY
 * (TransferProvider), written and read through DbLogic. ADD_TASK adds a WAITING task and answers
 * its DB_URI and TABLE_ID; PAUSE_TASK pauses a waiting or transferring task, RESUME_TASK sets a
 * paused one waiting, RESTART_TASK sets any task waiting from its start, CANCEL_TASK cancels an
 * unfinished one, PRIORITIZE_TASK puts one above all others, REMOVE_TASK and CLEAR_TASK delete one
 * or every task; SET_CONFIG keeps one row per name. An unknown id gives the method's *_FAILED
 * code, a task in another state LAMY_TRANSFER_ERROR_INVALID_TASK_STATE. It moves no files: a step
 * on the main looper, a second after each call, completes (SUCCESS) the transferring tasks and
 * starts (TRANSFERRING) the waiting ones, highest priority first, and runs again a second later
 * while it started any.
 */
public class TransferService extends ITransferService.Stub {
    private static final State[] UNFINISHED = {State.PAUSED, State.WAITING, State.TRANSFERRING};
    private final ContentResolver resolver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;

    public TransferService(Context context) {
        resolver = context.getContentResolver();
    }

    @Override
    public Bundle call(Bundle params) {
        schedule();
        try {
            switch (String.valueOf(Param.parseMethod(params))) {
                case Method.ADD_TASK:
                    return add(params);
                case Method.PAUSE_TASK:
                    return set(task(params, ErrorCode.LAMY_TRANSFER_ERROR_PAUSE_TASK_FAILED, State.WAITING, State.TRANSFERRING), State.PAUSED);
                case Method.RESUME_TASK:
                    return set(task(params, ErrorCode.LAMY_TRANSFER_ERROR_RESUME_TASK_FAILED, State.PAUSED), State.WAITING);
                case Method.CANCEL_TASK:
                    return set(task(params, ErrorCode.LAMY_TRANSFER_ERROR_CANCEL_TASK_FAILED, UNFINISHED), State.CANCELLED);
                case Method.RESTART_TASK:
                    Bundle task = task(params, ErrorCode.LAMY_TRANSFER_ERROR_RESTART_TASK_FAILED, State.values());
                    Param.putTaskFailureCount(Param.putTaskCurrentBytes(task, 0), 0);
                    return set(Param.putError(Param.putTaskEndTime(task, null), ErrorCode.NO_ERROR), State.WAITING);
                case Method.PRIORITIZE_TASK:
                    task = task(params, ErrorCode.LAMY_TRANSFER_ERROR_PRIORITIZE_TASK_FAILED, State.values());
                    int top = 0;
                    for (Bundle other : tasks()) {
                        top = Math.max(top, Param.parseTaskPriority(other));
                    }
                    return set(Param.putTaskPriority(task, top + 1), Param.parseTaskState(task));
                case Method.REMOVE_TASK:
                    if (resolver.delete(uri(Param.parseTableId(params)), null, null) == 0) {
                        throw new LamyException(ErrorCode.LAMY_TRANSFER_ERROR_REMOVE_TASK_FAILED, "no task " + Param.parseTableId(params));
                    }
                    return new Bundle();
                case Method.CLEAR_TASK:
                    resolver.delete(DbSchema.CONTENT_URI_TASK, null, null);
                    return new Bundle();
                case Method.SET_CONFIG:
                    String[] name = {Param.parseConfigName(params)};
                    if (resolver.update(DbSchema.CONTENT_URI_CONFIG, DbLogic.toConfigValues(params), DbSchema.CONFIG_COLUMN_NAME + "=?", name) == 0
                            && resolver.insert(DbSchema.CONTENT_URI_CONFIG, DbLogic.toConfigValues(params)) == null) {
                        throw new LamyException(ErrorCode.LAMY_TRANSFER_ERROR_SET_CONFIG_FAILED, "not stored " + name[0]);
                    }
                    return new Bundle();
                default:
                    return Param.newError(ErrorCode.LAMY_ERROR_UNSUPPORTED, Param.parseMethod(params));
            }
        } catch (LamyException e) {
            return Param.newError(e);
        }
    }

    private static Uri uri(long id) {
        return ContentUris.withAppendedId(DbSchema.CONTENT_URI_TASK, id);
    }

    private Bundle add(Bundle params) throws LamyException {
        Bundle task = Param.putTaskState(new Bundle(params), State.WAITING);
        Param.putTaskCreateTime(task, String.valueOf(System.currentTimeMillis()));
        Uri row = resolver.insert(DbSchema.CONTENT_URI_TASK, DbLogic.toTaskValues(task));
        if (row == null) {
            throw new LamyException(ErrorCode.LAMY_TRANSFER_ERROR_ADD_TASK_FAILED);
        }
        return Param.putTableId(Param.putDbUri(new Bundle(), row), ContentUris.parseId(row));
    }

    /** The task of the params' TABLE_ID, in one of the states from. */
    private Bundle task(Bundle params, long failed, State... from) throws LamyException {
        long id = Param.parseTableId(params);
        try (Cursor cursor = resolver.query(uri(id), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new LamyException(failed, "no task " + id);
            }
            Bundle task = DbLogic.toTaskBundle(cursor);
            if (!Arrays.asList(from).contains(Param.parseTaskState(task))) {
                throw new LamyException(ErrorCode.LAMY_TRANSFER_ERROR_INVALID_TASK_STATE, Param.parseTaskState(task).name());
            }
            return task;
        }
    }

    private List<Bundle> tasks() {
        List<Bundle> tasks = new ArrayList<>();
        try (Cursor cursor = resolver.query(DbSchema.CONTENT_URI_TASK, null, null, null,
                DbSchema.TASK_COLUMN_PRIORITY + " DESC, " + DbSchema.COLUMN_ID)) {
            while (cursor.moveToNext()) {
                tasks.add(DbLogic.toTaskBundle(cursor));
            }
        }
        return tasks;
    }

    private Bundle set(Bundle task, State state) {
        resolver.update(uri(Param.parseTableId(task)), DbLogic.toTaskValues(Param.putTaskState(task, state)), null, null);
        return new Bundle();
    }

    private void schedule() {
        handler.removeCallbacks(step);
        handler.postDelayed(step, 1000);
    }

    private void step() {
        boolean started = false;
        for (Bundle task : tasks()) {
            if (Param.parseTaskState(task) == State.TRANSFERRING) {
                Param.putTaskCurrentBytes(task, Param.parseTaskTotalBytes(task));
                set(Param.putTaskEndTime(task, String.valueOf(System.currentTimeMillis())), State.SUCCESS);
            } else if (Param.parseTaskState(task) == State.WAITING) {
                set(task, State.TRANSFERRING);
                started = true;
            }
        }
        if (started) {
            schedule();
        }
    }
}

/*
 * Entry point of the client SDK: static factories hand out one builder per service method, and
 * each builder's call ends in call here, which forwards a request bundle to the transfer service
 * over Binder and returns its reply bundle. The service binder is looked up again on every call.
 * Any failure, including a missing service, is turned into an error bundle instead of an
 * exception, so callers receive a result rather than having to catch anything.
 */
package com.garvirio.dhtransfer.sdk;

import android.lamy.os.LamyServiceManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.garvirio.dhprotocol.constant.ErrorCode;
import com.garvirio.dhprotocol.constant.Param;
import com.garvirio.dhprotocol.exception.LamyException;
import com.garvirio.dhtransfer.aidl.ITransferService;
import com.garvirio.dhtransfer.sdk.builder.AddTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.CallBuilder;
import com.garvirio.dhtransfer.sdk.builder.CancelTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.ClearTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.PauseTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.PrioritizeTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.RemoveTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.RestartTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.ResumeTaskBuilder;
import com.garvirio.dhtransfer.sdk.builder.SetConfigBuilder;

public class TransferManager {

    private static final String TAG = TransferManager.class.getName();

    /**
     * Holder-class idiom: the instance is created when SingletonHolder is first loaded, which
     * makes it lazy and created once even with concurrent first calls.
     */
    public static TransferManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final TransferManager sInstance = new TransferManager();
    }


    /**
     * Each factory returns a fresh builder with its own empty parameter bundle, so builders are
     * not shared between requests.
     */
    public static CallBuilder callBuilder() {
        return new CallBuilder();
    }

    public static AddTaskBuilder addTaskBuilder() {
        return new AddTaskBuilder();
    }

    public static RemoveTaskBuilder removeTaskBuilder() {
        return new RemoveTaskBuilder();
    }

    public static RestartTaskBuilder restartTaskBuilder() {
        return new RestartTaskBuilder();
    }

    public static CancelTaskBuilder cancelTaskBuilder() {
        return new CancelTaskBuilder();
    }

    public static ResumeTaskBuilder resumeTaskBuilder() {
        return new ResumeTaskBuilder();
    }

    public static PauseTaskBuilder pauseTaskBuilder() {
        return new PauseTaskBuilder();
    }

    public static PrioritizeTaskBuilder prioritizeTaskBuilder() {
        return new PrioritizeTaskBuilder();
    }

    public static ClearTaskBuilder clearTaskBuilder() {
        return new ClearTaskBuilder();
    }

    public static SetConfigBuilder setConfigBuilder() {
        return new SetConfigBuilder();
    }


    /**
     * Catches Throwable, not just RemoteException, so binder failures, the missing-service
     * LamyException from getService and runtime errors all become the bundle returned by
     * Param.newError.
     */
    public Bundle call(Bundle param) {
        try {
            return getService().call(param);
        } catch (Throwable e) {
            Log.w(TAG, "call error", e);
            return Param.newError(e);
        }
    }

    /**
     * Fetches the binder from LamyServiceManager on each call with no caching, so a service that
     * registers later is picked up by the next call.
     */
    private ITransferService getService() throws LamyException {
        IBinder binder = LamyServiceManager.getInstance().getService(LamyServiceManager.LAMY_TRANSFER_SERVICE);
        if(binder == null){
            // transfer service is not registered
            throw new LamyException(ErrorCode.LAMY_ERROR_SERVICE_NOT_CONNECTED);
        }
        // asInterface returns the local implementation when the binder lives in the same process
        // and a proxy otherwise.
        return ITransferService.Stub.asInterface(binder);
    }


}

/*
 * Shared base of the request builders: it owns one parameter bundle that setters fill in place and
 * that baseCall sends through the TransferManager singleton.
 */
package com.garvirio.dhtransfer.sdk.builder;

import android.os.Bundle;

import com.garvirio.dhtransfer.sdk.TransferManager;

public abstract class BaseMethod<Result> implements Method<Result> {

    private final Bundle mParam;

    public BaseMethod() {
        mParam = new Bundle();
    }

    @Override
    public Bundle getParam() {
        return mParam;
    }

    protected Bundle baseCall() {
        return TransferManager.getInstance().call(getParam());
    }

}

/*
 * Generic request with no preset METHOD key; the caller fills getParam and gets the raw reply
 * bundle.
 */
package com.garvirio.dhtransfer.sdk.builder;

import android.os.Bundle;

import com.garvirio.dhtransfer.sdk.TransferManager;

public class CallBuilder extends BaseMethod<Bundle> {

    @Override
    public Bundle call() {
        return TransferManager.getInstance().call(getParam());
    }

}

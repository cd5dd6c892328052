/*
 * Generic request: no METHOD is preset, so the caller fills getParam() fully before call().
 */
package com.garvirio.dhlocation.sdk.builder;

import android.os.Bundle;

import com.garvirio.dhlocation.sdk.LamyLocationManager;

public class CallBuilder extends BaseMethod<Bundle>{

    @Override
    public Bundle call() {
        return LamyLocationManager.getInstance().call(getParam());
    }
}

/*
 * Shared base for request builders: each instance owns one parameter Bundle, which subclasses fill
 * and baseCall sends through the manager's call.
 */
package com.garvirio.dhlocation.sdk.builder;

import android.os.Bundle;

import com.garvirio.dhlocation.sdk.LamyLocationManager;

public abstract class BaseMethod<Result> implements Method<Result> {
    private final Bundle mParam = new Bundle();

    @Override
    public Bundle getParam() {
        return mParam;
    }

    protected Bundle baseCall() {
        return LamyLocationManager.getInstance().call(getParam());
    }
}

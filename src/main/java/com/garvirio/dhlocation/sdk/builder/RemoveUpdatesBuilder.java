/*
 * Builds the REMOVE_UPDATES request. setToken writes the token into the same parameter Bundle and
 * returns the builder for chaining, so it must run before call.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.protocol.constant.Param;

public class RemoveUpdatesBuilder extends BaseMethod<RemoveUpdatesResult> {

    public RemoveUpdatesBuilder() {
        Param.putMethod(getParam(), "REMOVE_UPDATES");
    }

    @Override
    public RemoveUpdatesResult call() {
        RemoveUpdatesResult result = new RemoveUpdatesResult();
        result.setResult(baseCall());
        return result;
    }

    public RemoveUpdatesBuilder setToken(String token) {
        Param.putToken(getParam(), token);
        return this;
    }
}

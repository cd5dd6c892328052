/*
 * Builds the GET_CURRENT_LOCATION request: the constructor writes the method name into the Bundle,
 * and call wraps the reply in a GetCurrentLocationResult.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.protocol.constant.Param;

public class GetCurrentLocationBuilder extends BaseMethod<GetCurrentLocationResult> {

    public GetCurrentLocationBuilder() {
        Param.putMethod(getParam(), "GET_CURRENT_LOCATION");
    }

    @Override
    public GetCurrentLocationResult call() {
        GetCurrentLocationResult result = new GetCurrentLocationResult();
        result.setResult(baseCall());
        return result;
    }
}

/*
 * Reply of a remove-updates request, exposing its token field.
 */
package com.garvirio.dhlocation.sdk.builder;

import com.garvirio.dhlocation.protocol.constant.Param;

public class RemoveUpdatesResult extends BaseResult {

    public String getToken() {
        return Param.parseToken(getResult());
    }
}

/*
 * Contract for a request: the Bundle it sends and its typed call.
 */
package com.garvirio.dhlocation.sdk.builder;

import android.os.Bundle;

public interface Method<Result> {
    Bundle getParam();
    Result call();
}

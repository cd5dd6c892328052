/*
 * Contract of a request: a mutable parameter bundle plus call, which returns Result.
 */
package com.garvirio.dhtransfer.sdk.builder;

import android.os.Bundle;

public interface Method<Result> {

    Bundle getParam();

    Result call();


}

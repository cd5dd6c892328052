/*
 * Contract for a typed reply that wraps a reply Bundle, readable and replaceable.
 */
package com.garvirio.dhtransfer.sdk.builder;

import android.os.Bundle;

public interface Result {

    Bundle getResult();

    void setResult(Bundle result);

}

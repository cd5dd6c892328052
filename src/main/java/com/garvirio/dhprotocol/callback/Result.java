/*
 * Holder of a reply Bundle, implemented by this package's BaseResult.
 */
package com.garvirio.dhprotocol.callback;

import android.os.Bundle;

public interface Result {

    Bundle getResult();

    void setResult(Bundle result);
}

package com.dcell.dhbridge;

/**
 * A native handler the page calls by name; data is what the page sent.
 */
public interface DHBridgeHandlerInterface {
    void callback(String data, DHBridgeHandlerResponse response);
}

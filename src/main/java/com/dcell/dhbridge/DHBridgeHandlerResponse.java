package com.dcell.dhbridge;

/**
 * Hands a handler's answer back to the page's callback.
 */
public interface DHBridgeHandlerResponse {
    void callBack(int code, String json);
}

/*
 * Lets page script reach native code by name and get answers back through a callback id. Handlers
 * live in a map that is filled on the native side. Page calls arrive on the WebView's JavaScript
 * bridge thread, and replies are posted to the UI thread because evaluateJavascript must run
 * there.
 */
package com.dcell.dhbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JS bridge: registers itself on the WebView as window.DHBridge. The page calls
 * DHBridge.callHandler(name, data, callbackId); the named handler runs, and its callBack(code, json)
 * calls the page's dhBridgeResponse(callbackId, code, json) on the UI thread.
 */
public class DHBridgeWebView {
    private final WebView webView;
    private final Activity activity;
    private final Map<String, DHBridgeHandlerInterface> handlers = new HashMap<>();

    public DHBridgeWebView(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "DHBridge");
    }

    public void registerHandler(String name, DHBridgeHandlerInterface handler) {
        // A later registration under the same name replaces the earlier handler.
        handlers.put(name, handler);
    }

    @JavascriptInterface
    public void callHandler(String name, String data, final String callbackId) {
        DHBridgeHandlerInterface handler = handlers.get(name);
        if (handler == null) {
            // An unknown name is dropped, so the page's callback for that id is never called.
            return;
        }
        handler.callback(data, new DHBridgeHandlerResponse() {
            @Override
            public void callBack(int code, String json) {
                // JSONObject.quote turns both strings into escaped, quoted literals, so a reply
                // such as a"b still reaches the page as one string argument, while code goes in as
                // a bare number.
                final String script = "dhBridgeResponse(" + JSONObject.quote(callbackId) + "," + code + ","
                        + JSONObject.quote(json) + ")";
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(script, null);
                    }
                });
            }
        });
    }
}

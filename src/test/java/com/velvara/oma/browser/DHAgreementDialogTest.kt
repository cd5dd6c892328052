/*
 * Checks how DHAgreementDialog reports the user's choice. A fresh dialog is shown for each action,
 * and "onUserAction" is fired through the "DHBridge" JavaScript interface of its WebView. Action
 * "3" must report false and "4" must report true, in that order.
 */
package com.velvara.oma.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.dcell.dhbridge.DHBridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DHAgreementDialogTest {
    @Test
    fun disagreeReportsFalseAndAgreeReportsTrue() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val confirms = mutableListOf<Boolean>()
        for (action in listOf("3", "4")) {
            // A new dialog for each action keeps one result from leaking into the next; the Intent
            // is empty.
            val dialog = DHAgreementDialog(activity, Intent()) { _, confirm -> confirms.add(confirm) }
            dialog.show()
            val webView = dialog.findViewById<WebView>(R.id.webview)
            (shadowOf(webView).getJavascriptInterface("DHBridge") as DHBridgeWebView).callHandler("onUserAction", action, "1")
            // Runs whatever the handler posted to the main thread, so the listener has fired
            // before the next loop.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(false, true), confirms)
    }
}

/*
 * Checks that the agreement shown as a dialog, rather than as an activity, delivers its user
 * action to the host's onActivityResult and then closes.
 */
package com.talberel.dhagreement

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.dcell.dhbridge.DHBridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DHAgreementDialogTest {
    /**
     * Keeps the request and result codes of the last onActivityResult, so the test can read what
     * the dialog delivered.
     */
    class Host : Activity() {
        var result = listOf<Int>()

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            result = listOf(requestCode, resultCode)
        }
    }

    @Test
    fun dialogResultReachesTheHostsOnActivityResult() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The third argument, true, shows the agreement as a DHAgreementDialog instead of starting
        // an activity.
        DHAgreementHelper.helper.show(host, false, true)
        val dialog = ShadowDialog.getLatestDialog() as DHAgreementDialog
        val webView = dialog.findViewById<WebView>(R.id.webview)
        (shadowOf(webView).getJavascriptInterface("DHBridge") as DHBridgeWebView).callHandler("onUserAction", "3", "1")
        shadowOf(Looper.getMainLooper()).idle()
        // Request code 1 and result code 3: the action number becomes the result code, as it does
        // in the activity version.
        assertEquals(listOf(1, 3), host.result)
        assertFalse(dialog.isShowing)
    }
}

/*
 * Drives DHAgreementActivity through its WebView bridge: DHAgreementHelper.show starts it for a
 * result, and the page asks for base info. A user action then either agrees, which finishes the
 * screen with result code 4 and stops later shows unless they are forced, or opens the service
 * protocol page in a second instance that has a back button. Bridge calls are answered through the
 * main looper, so each one is followed by idle().
 */
package com.talberel.dhagreement

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.dcell.dhbridge.DHBridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DHAgreementActivityTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun open(intent: Intent) = Robolectric.buildActivity(DHAgreementActivity::class.java, intent).setup().get()

    private fun page(screen: Activity) = shadowOf(screen.findViewById<WebView>(R.id.webview))

    /**
     * The page's JavaScript interface registered as DHBridge, through which the test makes the
     * calls the web page would make.
     */
    private fun bridge(screen: Activity) = page(screen).getJavascriptInterface("DHBridge") as DHBridgeWebView

    @Test
    fun agreeingStoresItAndFinishesWith4() {
        DHAgreementHelper.helper.show(host)
        val request = shadowOf(host).nextStartedActivityForResult
        val screen = open(request.intent)
        assertEquals("file:///android_asset/vue/index.html", page(screen).lastLoadedUrl)
        // callHandler takes a handler name, data and a callback id, and the reply comes back as a
        // dhBridgeResponse call with that id, status 200 and a JSON body.
        bridge(screen).callHandler("getBaseInfo", "", "7")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("dhBridgeResponse(\"7\",200,\"{\\\"isAgreed\\\":false}\")", page(screen).lastEvaluatedJavascript)

        // Action 4 is agreeing, after which the screen finishes with result code 4.
        bridge(screen).callHandler("onUserAction", "4", "8")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(4, shadowOf(screen).resultCode)
        // Once the user has agreed, show starts nothing, while passing true starts the screen
        // anyway.
        DHAgreementHelper.helper.show(host)
        assertNull(shadowOf(host).nextStartedActivityForResult)
        DHAgreementHelper.helper.show(host, true)
        assertNotNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun serviceLinkOpensTheProtocolPageWithABackButton() {
        // DHServiceProtocolPath on the shared helper sets the address the service link opens.
        DHAgreementHelper.helper.DHServiceProtocolPath = "http://127.0.0.1:8000/service.html"
        // Opens the screen directly with isAgree false, without going through the helper.
        val screen = open(Intent().putExtra("isAgree", false))
        // Action 1 is the service link, which starts a new activity instead of loading into this
        // WebView.
        bridge(screen).callHandler("onUserAction", "1", "1")
        shadowOf(Looper.getMainLooper()).idle()
        val protocol = open(shadowOf(screen).nextStartedActivity)
        assertEquals("http://127.0.0.1:8000/service.html", page(protocol).lastLoadedUrl)
        assertEquals(View.VISIBLE, protocol.findViewById<View>(R.id.backButton).visibility)
    }
}

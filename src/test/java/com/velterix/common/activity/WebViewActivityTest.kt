/*
 * Robolectric tests of WebViewActivity, each built with a "url" extra and run to the resumed state
 * before its test starts. The network helper plays connectivity changes through the callbacks that
 * the activity registered with ConnectivityManager. The tests check four things: the layout switch
 * between the Wi-Fi screen and the page, the hand-off of a picked file to the page's file chooser,
 * that web contents debugging stays off, and that the network callback is dropped on destroy.
 */
package com.velterix.common.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.velvara.oma.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.isActive

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /** Keeps the flag given to WebView.setWebContentsDebuggingEnabled, which ShadowWebView drops. */
    @Implements(WebView::class)
    class DebuggingWebView : ShadowWebView() {
        companion object {
            /**
             * Null until the shadowed call runs, so a value of false proves the activity made the
             * call and turned debugging off, rather than leaving it unset.
             */
            var debugging: Boolean? = null

            @JvmStatic
            @Implementation(methodName = "setWebContentsDebuggingEnabled")
            fun recordWebContentsDebugging(enabled: Boolean) {
                debugging = enabled
            }
        }
    }

    private val url = "http://127.0.0.1:8080/app/"
    /**
     * setup() runs create, start and resume, so the callback, client and layout are in place;
     * JUnit makes a fresh test instance, and with it a fresh activity, for each test method.
     */
    private val controller = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("url", url)).setup()
    private val activity = controller.get()
    private val webView = activity.findViewById<WebView>(R.id.webView)

    private fun network(up: Boolean) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        for (callback in shadowOf(cm).networkCallbacks) {
            // The `!!` throws if the shadow reports no active network, since both callbacks need
            // one.
            if (up) callback.onAvailable(cm.activeNetwork!!) else callback.onLost(cm.activeNetwork!!)
        }
        // Running the main looper lets any UI changes the callbacks posted take effect before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun goNextLoadsTheUrlExtraAndALostNetworkShowsWifiLayout() {
        val wifi = activity.findViewById<View>(R.id.wifi_layout)
        network(true) // not on an "AP_" Wi-Fi
        assertEquals(View.VISIBLE, wifi.visibility)
        activity.findViewById<View>(R.id.go_next).performClick()
        assertEquals(View.GONE, wifi.visibility)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        network(false)
        assertEquals(View.VISIBLE, wifi.visibility)
    }

    @Test
    fun pickedFileReachesTheFileChooserCallback() {
        var picked: Array<Uri>? = null
        // Null file chooser params are passed, so the activity must not depend on them to start
        // the picker.
        webView.webChromeClient!!.onShowFileChooser(webView, { picked = it }, null)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, request.requestCode)
        val content = Uri.parse("content://media/external/file/7")
        // Registering the stream makes the activity's read of this content URI yield the bytes
        // "id,1".
        shadowOf(activity.contentResolver).registerInputStream(content, ByteArrayInputStream("id,1".toByteArray()))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(content))
        // The callback gets a file path rather than the content URI; reading "id,1" back shows the
        // activity copied the picked stream into a local file.
        assertEquals("id,1", File(picked!![0].path!!).readText())
    }

    @Test
    @Config(shadows = [DebuggingWebView::class])
    fun aReleaseBuildKeepsWebContentsDebuggingOff() {
        assertEquals(false, DebuggingWebView.debugging)
    }

    @Test
    fun aClosedScreenStopsListeningToTheNetwork() {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // setup() registers exactly one callback, and destroy must remove it, leaving 0.
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
        controller.destroy()
        assertEquals(0, shadowOf(cm).networkCallbacks.size)
        assertFalse(activity.isActive)
    }
}

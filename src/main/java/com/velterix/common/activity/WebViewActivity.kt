/*
 * Hosts a WebView that loads one page URL, but only after the device reports a network whose Wi‑Fi
 * SSID starts with "AP_"; otherwise it shows a layout that asks the user to pick a Wi‑Fi network.
 * initView reads the URL and title from the intent, sets up the WebView, and registers a network
 * callback that calls getIdWifiConnected on each available network and shows the Wi‑Fi layout on
 * each lost one. getIdWifiConnected and the "go next" button both lead to doUrlLoad, which loads
 * or reloads the page. A shared isError flag in the WebViewClient controls the progress bar.
 * File-chooser results come back through onActivityResult into OpenFileWebChromeClient.
 */
package com.velterix.common.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.Uri
import android.net.http.SslError
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.velvara.oma.browser.MediaUtility
import com.velvara.oma.browser.OpenFileWebChromeClient
import com.velvara.oma.browser.R
import com.dalsazo.core.base.BaseActivity

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope through MainScope so the network callbacks, which do not run on the
 * main thread, can launch view changes onto Dispatchers.Main.
 */
class WebViewActivity : BaseActivity(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Used only as the log tag for the network callbacks; the WebView callbacks log under
     * "webViewClient".
     */
    var TAG = "WebViewActivity";

    override val layoutId: Int get() {
        return R.layout.activity_webview
    }

    /**
     * Filled from the "url" extra in initView, or a built-in default when the extra is absent;
     * doUrlLoad loads it only while the WebView has no URL yet.
     */
    private var url: String = ""
    private var title: String = ""
    /**
     * Stored so onDestroy can unregister the callback.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    override fun initView() {
        // Pushes the progress bar down by the status bar height, because the status bar is made
        // transparent and content is drawn beneath it.
        setMargins(
            findViewById<ProgressBar>(R.id.progressBar1),
            0,
            getStatusBarHeight(this),
            0,
            0
        )
        transparentStatusBar23(this)
        url = intent.getStringExtra("url") ?: "http://192.168.0.108/appweb/#/login";
        title = intent.getStringExtra("title") ?: "";
        // initWebView must run before the network request, since onAvailable may call doUrlLoad,
        // which needs the WebView client and settings already in place.
        initWebView();
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // The request is built with no capabilities added. Assigning networkCallback inside also
        // happens before requestNetwork is called, so the field is set before any callback can
        // fire.
        connectivityManager.requestNetwork(builder.build(), object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                super.onLost(network)
                Log.i(TAG, "网络不可用")
                // View changes are posted to the main thread because onLost is not called on it.
                launch(Dispatchers.Main) {
                    findViewById<LinearLayout>(R.id.wifi_layout).visibility = View.VISIBLE
                    transparentStatusBar23(this@WebViewActivity)
                }
            }

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Log.i(TAG, "网络可用")
                launch(Dispatchers.Main) {
                    // Each time a network becomes available, the SSID is checked again, so the
                    // page loads only on a matching Wi‑Fi network.
                    getIdWifiConnected()
                }
            }
        }.also { networkCallback = it })
    }

    private fun initWebView() {
        // Opens the system Wi‑Fi picker through its action string. NEW_TASK is set because the
        // intent is started through a Context.
        findViewById<TextView>(R.id.connectWifi).setOnClickListener(View.OnClickListener {
            var wifiIntent = Intent()
            wifiIntent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            wifiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(wifiIntent)
        })
        findViewById<TextView>(R.id.go_next).setOnClickListener(View.OnClickListener {
            doUrlLoad();
        })
        // Kept in a field because onActivityResult passes the picked file back through this
        // client's callbacks.
        mOpenFileWebChromeClient = OpenFileWebChromeClient(
            this,
            findViewById<ProgressBar>(R.id.progressBar1)
        )
        findViewById<WebView>(R.id.webView).setWebViewClient(object : WebViewClient() {
            // Shared by every callback below and reset when each page starts. While it is true,
            // onPageFinished leaves the progress bar visible rather than hiding it.
            var isError = false;
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.i("webViewClient", "页面开始加载");
                isError = false;
                findViewById<ProgressBar>(R.id.progressBar1).visibility = View.VISIBLE;
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.i("webViewClient", "页面加载完成回调");
                // For example, a failed request sets isError, so when the page finishes the bar
                // stays visible instead of going GONE.
                if (isError) {
                    findViewById<ProgressBar>(R.id.progressBar1).visibility = View.VISIBLE;
                } else {
                    findViewById<ProgressBar>(R.id.progressBar1).visibility = View.GONE;
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                Log.i("webViewClient", "加载Url资源回调");
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                isError = true;
                super.onReceivedHttpError(view, request, errorResponse)
                Log.i(
                    "webViewClient",
                    "错误onReceivedHttpError" + errorResponse?.statusCode + " " + errorResponse?.reasonPhrase + " "
                );
                // The progress bar is not forced on while the Wi‑Fi layout is showing, so the two
                // do not appear together.
                if (findViewById<LinearLayout>(R.id.wifi_layout).visibility != View.VISIBLE) {
                    findViewById<ProgressBar>(R.id.progressBar1).visibility =
                        View.VISIBLE; //网页错误默认为加载
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                isError = true;
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.i("webViewClient", "onReceivedError" + errorCode + " " + failingUrl + " ");
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.i("webViewClient", "访问地址错误回调");
                // Shows the toast only if no earlier error callback for this page has set isError.
                // Because the callbacks above also set the flag, the toast can be skipped when one
                // of them fires first.
                if (!isError) {
                    Toast.makeText(this@WebViewActivity, "网址加载失败", Toast.LENGTH_SHORT).show()
                    isError = true;
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                isError = true;
                // The default WebViewClient implementation cancels the load, so an SSL error ends
                // with isError set and the progress bar left visible.
                super.onReceivedSslError(view, handler, error)
                Log.i("webViewClient", "加载SSl错误回调");
            }

        })
        findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptEnabled = true;
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;
            useWideViewPort = true;
            savePassword = true;
            saveFormData = true;
            setDatabaseEnabled(true);
            setDomStorageEnabled(true);
            // With LOAD_NO_CACHE, every load or reload fetches from the network and ignores cached
            // copies.
            cacheMode = WebSettings.LOAD_NO_CACHE;
            setAppCachePath(cacheDir.absolutePath);// 设置Application Caches缓存目录
            displayZoomControls = true;
            useWideViewPort = true; //打开页面时， 自适应屏幕
            loadWithOverviewMode = true; //打开页面时， 自适应屏幕
            setSupportZoom(true); //支持缩放
            builtInZoomControls = true;
            blockNetworkImage = false;// 是否显示网络图像
            loadsImagesAutomatically = true; //支持自动加载图片
            standardFontFamily = "";
            minimumFontSize = 8
            defaultTextEncodingName = "UTF-8";
            allowFileAccess = true;
            textZoom = 100;//文本的缩放倍数
            pluginState = WebSettings.PluginState.ON;//启动或禁用插件
            setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
            // supportMultipleWindows() only reads the setting here; it does not change it.
            supportMultipleWindows();
            setNeedInitialFocus(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote WebView debugging is turned on only when the app is built debuggable.
                WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //适配5.0不允许http和https混合使用情况
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
            }

            // Appends a marker to the default user agent so the page can detect this app, e.g. the
            // default string plus "/native_" plus the app's package name.
            val newUserAgent: String = userAgentString + "/native_" + packageName
            userAgentString = newUserAgent
        }
        findViewById<WebView>(R.id.webView).settings.setAllowFileAccess(true);//file相关
        findViewById<WebView>(R.id.webView).settings.setAllowContentAccess(true);//file相关
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // The chrome client handles progress on progressBar1 and file chooser requests, whose
        // results come back in onActivityResult.
        findViewById<WebView>(R.id.webView).webChromeClient = mOpenFileWebChromeClient
    }


    private lateinit var mOpenFileWebChromeClient: OpenFileWebChromeClient
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Log.i("webViewClient", "1=============" + requestCode + "=====" + resultCode)
        if (requestCode == 1) {
            try {
                if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                    var result =
                        if (intent == null || resultCode != RESULT_OK) null else intent.data
                    if (result != null) {
                        val path = MediaUtility.getPath(applicationContext, result)
                        Log.i("webViewClient", "1=============" + path)
                        val uri = Uri.fromFile(File(path))
                        mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri)
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null)
                    }
                }

                // This is the array form of the callback; it receives a one-element array holding
                // the same file Uri.
                if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                    val results: Array<Uri?>
                    var result =
                        if (intent == null || resultCode != RESULT_OK) null else intent.data

                    if (result != null) {
                        val path = MediaUtility.getPath(applicationContext, result)
                        Log.i("webViewClient", "2=============" + path)
                        val uri = Uri.fromFile(File(path))
                        Log.i(
                            "webViewClient", "3=============" + uri.isAbsolute() + "==" + uri);
                        results = arrayOfNulls(1)
                        for (i in 0..0) {
                            results[i] = uri
                        }
                        mOpenFileWebChromeClient.mFilePathCallbacks?.onReceiveValue(results)
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallbacks?.onReceiveValue(null)
                    }
                }
            } catch (e: Exception) {
                Log.i("webViewClient", "ERROR=" + e.message)
            }

        }
        super.onActivityResult(requestCode, resultCode, intent)

    }

    /**
     * Time of the last back press that showed the exit toast, used to detect a second press within
     * one second.
     */
    var exitTime: Long = 0

    /**
     * Back never navigates inside the WebView. The first press shows a toast, and a second press
     * within 1000 ms finishes the activity. Returning false for back in either case skips the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 1000) {
                Toast.makeText(applicationContext, "一秒内再次点击返回键将退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setContentAdjustToStatusBar(activity: Activity, isLight: Boolean) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (isLight) {
                setStatusLight(activity)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                )
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun setStatusLight(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Reads the current SSID in a way that depends on the API level, stripping the surrounding
     * quotes on most levels. For example, "\"AP_01\"" becomes AP_01, which starts with "AP_" and
     * loads the page. Any other SSID shows the Wi‑Fi layout.
     */
    fun getIdWifiConnected() {
        val ssid: String
        val manager: WifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        ssid = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O
            && Build.VERSION.SDK_INT != Build.VERSION_CODES.P
        ) {
            // On API 27, the SSID is taken from the active network's extra info. If there is no
            // connection or no extra info, it becomes "" and the Wi‑Fi layout is shown.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                val connectivityManager =
                    applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (null == networkInfo || !networkInfo.isConnected) {
                    ""
                } else if (null == networkInfo.extraInfo) {
                    ""
                } else {
                    networkInfo.extraInfo.replace("\"", "")
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val wifiInfo: WifiInfo = manager.getConnectionInfo()
                wifiInfo.ssid.replace("\"", "")
            } else {
                ""
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val wifiInfo: WifiInfo = manager.getConnectionInfo()
            wifiInfo.getSSID()
        } else {
            val wifiInfo: WifiInfo = manager.getConnectionInfo()
            wifiInfo.ssid.replace("\"", "")
        }
        Log.e("isConnected=", ssid)
        if (ssid.startsWith("AP_")) {
            doUrlLoad();
        } else {
            findViewById<LinearLayout>(R.id.wifi_layout).visibility =
                View.VISIBLE
            transparentStatusBar23(this@WebViewActivity)
        }
    }

    /**
     * Hides the Wi‑Fi layout, then loads the URL on first use or reloads after a 500 ms delay once
     * a page exists. Because of this, repeated network-available events and "go next" taps reload
     * the page rather than stacking loads.
     */
    private fun doUrlLoad() {
        findViewById<LinearLayout>(R.id.wifi_layout).visibility =
            View.GONE
        if (findViewById<WebView>(R.id.webView).url.isNullOrEmpty()) {
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }else{
            Handler().postDelayed({
                findViewById<WebView>(R.id.webView).reload();
            }, 500)
        }
        setContentAdjustToStatusBar(this@WebViewActivity, false)
    }

    /**
     * Clears the translucent flag and makes the status bar transparent. On M and later it sets
     * dark status icons, replacing all other system UI flags. It reads decorView from this
     * activity's window, not from the parameter.
     */
    fun transparentStatusBar23(activity: Activity) {

        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        activity.window.statusBarColor = Color.TRANSPARENT

        var decorView = window.decorView

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            decorView.systemUiVisibility = option
        }
    }

    /**
     * Starts from a 20 dp fallback and replaces it with the system's status_bar_height dimension
     * when that resource exists. For example, at density 2.75 the fallback is 55 px.
     */
    fun getStatusBarHeight(context: Context): Int {

        val STATUS_BAR_HEIGHT = 20

        var result = dp2px(context, STATUS_BAR_HEIGHT)

        Log.i("webViewClient", "common statusBar height:$result")

        val resourceId: Int = context.getResources()
            .getIdentifier("status_bar_height", "dimen", "android")

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId)

            Log.i("webViewClient", "real statusBar height:$result")

        }

        Log.i("webViewClient", "finally statusBar height:$result")

        return result
    }


    /**
     * Truncates toward zero. For example, 20 dp at density 1.33 gives 26.6, which becomes 26 px.
     */
    fun dp2px(context: Context, dp: Int): Int {

        val density: Float = context.getResources().getDisplayMetrics().density

        return (dp * density).toInt()

    }

    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        // Does nothing when the view's layout params carry no margins.
        if (v.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val p = v.getLayoutParams() as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    /**
     * Detaches the chrome client and unregisters the network callback, so no further onLost or
     * onAvailable calls reach this finished activity.
     */
    override fun onDestroy() {
        findViewById<WebView>(R.id.webView).webChromeClient = null
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    override val myActionBar: Boolean get() {
        return false
    }
}

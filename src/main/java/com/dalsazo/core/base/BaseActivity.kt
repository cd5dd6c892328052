/*
 * Wraps each screen's layout in a shared frame that has a toolbar, status-bar styling, a loading
 * dialog and a lazily inflated empty/error placeholder, and implements IBaseView on top of these.
 * onCreate sets the content view and builds the dialog, while the subclass's initView runs later
 * from onAttachedToWindow. A MainScope coroutine scope is delegated to the class and cancelled in
 * onDestroy. A permission result with any denial sends the user to the app's system settings page.
 */
package com.dalsazo.core.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.dalsazo.core.R
import com.dalsazo.core.utils.DDLog
import com.dalsazo.core.widget.dialog.LoadingDialog
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity : FragmentActivity(), IBaseView, CoroutineScope by MainScope() {

    private lateinit var mContext: Context
    private var mLoadingDialog: LoadingDialog? = null
    private var mImmersionBar: ImmersionBar? = null
    private var mEmptyView: ViewStub? = null

    var titleBar: androidx.appcompat.widget.Toolbar? = null
        private set
    /**
     * Layout resource of the subclass: it is placed inside fl_content when myActionBar is true, or
     * else used as the whole content view.
     */
    protected abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 是否需要加入统一标题
        if (myActionBar) {
            setContentView(R.layout.activity_base)
            titleBar = findViewById(R.id.toolbar_title)
            titleBar?.setNavigationOnClickListener { onBackPressed() }
            // Inflating with a null parent discards the root's layout_ attributes, so the added
            // view takes the container's default layout params.
            val fl_content = findViewById(R.id.fl_content) as ViewGroup
            fl_content.addView(layoutInflater.inflate(layoutId, null))
        } else {
            setContentView(layoutId)
        }
        // 初始化沉浸式状态栏
        initImmersionBar(R.color.color_181818)
        // 初始化LoadingDialog
        mLoadingDialog = LoadingDialog(mContext)
        // Cancelable means the back key can dismiss the dialog.
        mLoadingDialog!!.setCancelable(true)
        // 将自带ActionBar隐藏，重要
        // The platform action bar is hidden; titleBar takes its place.
        actionBar?.hide()
    }

    /**
     * Subclass view setup waits until the window is attached, after onCreate has already set the
     * content view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
    }

    /**
     * 初始化View
     */
    protected abstract fun initView()

    /**
     * Defaults to true; returning false uses the subclass layout alone, without activity_base and
     * its toolbar.
     */
    protected open val myActionBar: Boolean
        get() = true

    protected open val myActionBarLine: Boolean
        get() = true

    /**
     * 初始沉浸式状态栏
     */
    protected open fun initImmersionBar(colorId: Int) {
        mImmersionBar = ImmersionBar.with(this)
        // A colorId of 0 keeps ImmersionBar's default status bar colour, and the colour has to be
        // set before init() applies the configuration.
        if (colorId != 0 && mImmersionBar != null) {
            mImmersionBar!!.statusBarColor(colorId)
        }
        mImmersionBar?.init()
    }

    protected open fun showEmptyView() {
        showEmptyOrErrorView(getString(R.string.str_no_data), R.mipmap.bg_no_data)
    }

    protected open fun showErrorView(text: String) {
        showEmptyOrErrorView(text, R.mipmap.error_tip)
    }

    protected open fun showEmptyOrErrorView(text: String, img: Int) {
        // The stub is looked up once and cached. This is needed because it leaves the hierarchy
        // once inflated, and later visibility changes on it are forwarded to the inflated view.
        if (mEmptyView == null) {
            mEmptyView = findViewById(R.id.vs_empty)
        }
        mEmptyView?.visibility = View.VISIBLE
        (findViewById(R.id.iv_empty) as View).setBackgroundResource(img)
        (findViewById(R.id.tv_empty) as TextView).text = text
        (findViewById(R.id.ll_empty) as View).setOnClickListener { onRefreshClick() }
    }

    protected open fun hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView!!.visibility = View.GONE
        }
    }

    /**
     * A tap on ll_empty lands here, and the base version only hides the placeholder, so any reload
     * has to come from an override.
     */
    protected open fun onRefreshClick() {
        hideEmptyView()
    }

    protected open val appViewModelProvider: ViewModelProvider
        get() {
            // The provider is backed by the App's store, so ViewModels from it are shared across
            // activities instead of being tied to this one.
            return (applicationContext as App).getAppViewModelProvider(this)
        }

    /**
     * Writes the system brightness mode and returns putInt's result. The write needs the app to
     * hold permission to change system settings.
     */
    protected fun setAutoBrightness(enable: Boolean): Boolean {
        return Settings.System.putInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            if (enable) Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC else Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DDLog.e("permissions:" + Arrays.toString(permissions) + " grantResults:" + Arrays.toString(grantResults))
        // A denial in any request code opens this app's details page in system settings, where the
        // user can grant the permission by hand.
        if (!requestPermissionsResult(grantResults)) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Returns true only if no entry equals PERMISSION_DENIED. For example, [GRANTED, DENIED] gives
     * false.
     */
    private fun requestPermissionsResult(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            // An empty result array counts as all granted.
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * IBaseView Start
     */
    override fun showLoading() {
        if (mLoadingDialog != null) {
            // The isShowing guard makes repeated calls harmless instead of showing the dialog
            // again.
            if (!mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }
        }
    }

    override fun showLoading(msg: String) {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog!!.isShowing) {
                // An empty msg keeps the title the dialog already has, including one set by an
                // earlier call.
                if (!TextUtils.isEmpty(msg)) {
                    mLoadingDialog!!.setTitleText(msg)
                }
                mLoadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
            }
        }
    }

    override fun isLoadingShow(): Boolean {
        return if (mLoadingDialog == null) false else mLoadingDialog!!.isShowing
    }

    override fun onEmpty() {
        showEmptyView()
    }

    override fun onError(errorMsg: String) {
        showEmptyOrErrorView(errorMsg, R.mipmap.error_tip)
    }

    override fun onTip(msg: String) {
        ToastUtils.showShort(msg)
        ToastUtils.showShort(msg)
    }

    /**
     * Returns the activity itself, captured in onCreate; because mContext is lateinit, a call
     * before onCreate throws.
     */
    override fun getContext(): Context {
        return mContext
    }
    /**
     * IBaseView End
     */

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope job stops the coroutines launched from this activity.
        cancel()
    }

}

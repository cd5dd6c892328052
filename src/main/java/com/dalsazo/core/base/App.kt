/*
 * Keeps one ViewModelStore for the whole application, so ViewModels obtained through it outlive
 * any single Activity. In the main process it also sets up the utility, toast, MMKV storage and
 * ARouter libraries. getAppViewModelProvider pairs the store with a lazily cached
 * AndroidViewModelFactory.
 */
package com.dalsazo.core.base

import android.app.Activity
import android.app.Application
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

class App : Application(), ViewModelStoreOwner {
    private var mFactory: ViewModelProvider.Factory? = null
    private lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()
        // The store is created on every process, before library setup, so getViewModelStore works
        // even where init is skipped.
        mAppViewModelStore = ViewModelStore()
        // Other processes of the app skip init, so MMKV and ARouter are not initialised here for
        // them.
        if (ProcessUtils.isMainProcess()) {
            init()
        }
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    /**
     * 获取Application级别ViewModel的ViewModelProvider
     */
    fun getAppViewModelProvider(activity: Activity): ViewModelProvider {
        return ViewModelProvider(
            (activity.applicationContext as App),
            (activity.applicationContext as App).getAppFactory(activity)
        )
    }

    private fun init() {
        // 初始化工具类
        Utils.init(this)
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, 200)
        MMKV.initialize(this)
        ARouter.init(this)
    }

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        // The factory is built on the first request and then reused for all later calls, whichever
        // activity asks.
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return mFactory!!
    }

    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
    }

}

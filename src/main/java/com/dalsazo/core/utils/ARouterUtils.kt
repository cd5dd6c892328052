/*
 * Builds an ARouter route from a path and casts what navigation returns; getFragment throws on a
 * null or non-BaseFragment result, getActivity allows null.
 */
package com.dalsazo.core.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.dalsazo.core.base.BaseActivity
import com.dalsazo.core.base.BaseFragment

object ARouterUtils {
    fun getFragment(path: String): BaseFragment {
        return ARouter.getInstance().build(path).navigation() as BaseFragment
    }

    fun getActivity(path: String): BaseActivity? {
        return ARouter.getInstance().build(path).navigation() as BaseActivity?
    }
}

/*
 * Fragment counterpart of the base activity: every fragment layout is nested in fragment_base,
 * which supplies the fl_content container and the empty/error stub. IBaseView is implemented with
 * a loading dialog and toasts. The dialog and mContext are set in onCreate from the host activity
 * and the view tree is built in onCreateView. The subclass's initView then runs from
 * onViewCreated, once mRootView exists.
 */
package com.dalsazo.core.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dalsazo.core.R
import com.dalsazo.core.widget.dialog.LoadingDialog

abstract class BaseFragment : Fragment(), IBaseView {

    /**
     * getContext is overridden to return this field, which holds the activity captured in onCreate
     * rather than the current host.
     */
    protected var mContext: Context? = null
    private var mLoadingDialog: LoadingDialog? = null
    private var mRootView: View? = null
    private var mEmptyView: ViewStub? = null
    protected abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        mLoadingDialog = LoadingDialog(mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_base, container, false)
        // A recreated view has its own stub, so the one cached from an earlier view is dropped.
        mEmptyView = null
        val fl_content = mRootView?.findViewById<View>(R.id.fl_content) as ViewGroup
        // There is no toggle here, unlike the activity: the subclass layout always goes inside
        // fragment_base.
        fl_content.addView(layoutInflater.inflate(layoutId, null))
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By now mRootView is set, so subclasses can look up views in initView.
        initView()
    }

    /**
     * 初始化View
     */
    protected abstract fun initView()

    protected open fun showEmptyView() {
        showEmptyOrErrorView(getString(R.string.str_no_data), R.mipmap.bg_no_data)
    }

    /**
     * Takes no text, unlike the activity's version, and always shows str_error_data.
     */
    protected open fun showErrorView() {
        showEmptyOrErrorView(getString(R.string.str_error_data), R.mipmap.error_tip)
    }

    protected open fun showEmptyOrErrorView(text: String, img: Int) {
        // The lookup is scoped to mRootView and cached until the next onCreateView resets it.
        if (mEmptyView == null) {
            mEmptyView = mRootView?.findViewById(R.id.vs_empty)
        }
        mEmptyView?.visibility = View.VISIBLE
        mRootView?.findViewById<View>(R.id.iv_empty)?.setBackgroundResource(img)
        (mRootView?.findViewById<View>(R.id.tv_empty) as TextView).text = text
        mRootView?.findViewById<View>(R.id.ll_empty)?.setOnClickListener { onRefreshClick() }
    }

    protected open fun hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView!!.visibility = View.GONE
        }
    }

    protected open fun onRefreshClick() {
        hideEmptyView()
    }

    protected open val appViewModelProvider: ViewModelProvider
        get() {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            return (activity?.applicationContext as App).getAppViewModelProvider(requireActivity())
        }

    /**
     * IBaseView Start
     */
    override fun showLoading() {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }
        }
    }

    override fun showLoading(msg: String) {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog!!.isShowing) {
                if (!TextUtils.isEmpty(msg)) {
                    mLoadingDialog!!.setTitleText(msg)
                }
                mLoadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (mLoadingDialog != null) {
            // Dialog.dismiss does nothing when the dialog is not showing, so no isShowing check is
            // made here.
            mLoadingDialog!!.dismiss()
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
    }

    /**
     * Nullable: this is null until onCreate runs.
     */
    override fun getContext(): Context? {
        return mContext
    }
    /**
     * IBaseView End
     */

}

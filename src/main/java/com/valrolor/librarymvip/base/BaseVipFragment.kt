package com.valrolor.librarymvip.base

import android.os.Bundle

import com.valrolor.librarymvip.ui.IPresenter
import com.valrolor.librarymvip.ui.IView

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

/**
 * Fragment base of the presenter stack: creates the presenter, attaches this view to it in
 * onCreate and detaches it in onDestroy. Loading and failures go to the host activity when it is
 * an IView.
 */
abstract class BaseVipFragment<P : IPresenter<*>?> : SwipeBackFragment(), IView {

    protected val presenter: P by lazy { createPresenter() }

    open val isSwipeBackEnable: Boolean
        get() = true

    protected abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(isSwipeBackEnable)
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach(this)
        super.onDestroy()
    }

    override fun showLoading(tipWord: CharSequence?) {
        (activity as? IView)?.showLoading(tipWord)
    }

    override fun hideLoading() {
        (activity as? IView)?.hideLoading()
    }

    override fun showFailed(what: Int, message: String) {}

    override fun showFailedBack(what: Int, message: String): Boolean = false
}

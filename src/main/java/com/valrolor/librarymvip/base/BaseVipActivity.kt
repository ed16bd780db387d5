package com.valrolor.librarymvip.base

import android.os.Bundle

import com.valrolor.librarymvip.ui.IPresenter
import com.valrolor.librarymvip.ui.IView

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

/**
 * Activity base of the presenter stack: creates the presenter, attaches this view to it in
 * onCreate and detaches it in onDestroy.
 */
abstract class BaseVipActivity<P : IPresenter<*>?> : SwipeBackActivity(), IView {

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

    override fun showLoading(tipWord: CharSequence?) {}

    override fun hideLoading() {}

    override fun showFailed(what: Int, message: String) {}

    override fun showFailedBack(what: Int, message: String?): Boolean = false
}

@Suppress("UNCHECKED_CAST")
internal fun IPresenter<*>?.attach(view: IView) {
    (this as IPresenter<IView>?)?.attachView(view)
}

/**
 * The presenter may serve other views too: make [view] the current one, then detach it.
 */
@Suppress("UNCHECKED_CAST")
internal fun IPresenter<*>?.detach(view: IView) {
    (this as IPresenter<IView>?)?.let {
        it.attachView(view)
        it.detachView()
    }
}

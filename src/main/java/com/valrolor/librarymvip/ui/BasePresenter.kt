package com.valrolor.librarymvip.ui

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One presenter can serve several views at once. Every attached view is kept (weakly) in viewList
 * for results meant for all of them; `view` is the newest one, which gets loading and errors.
 * detachView() drops `view` and falls back to the newest view still attached.
 */
open class BasePresenter<V : IView> : IPresenter<V> {

    var view: V? = null
        private set

    val viewList: MutableList<WeakReference<V>?> = CopyOnWriteArrayList()

    fun isViewAttached(): Boolean = view != null

    override fun attachView(userView: V) {
        viewList.removeAll { it?.get() == null || it.get() === userView }
        viewList.add(WeakReference(userView))
        view = userView
    }

    override fun detachView() {
        val current = view
        viewList.removeAll { it?.get() == null || it.get() === current }
        view = viewList.lastOrNull()?.get()
    }
}

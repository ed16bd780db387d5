/*
 * Builds the view model in onCreate, so it exists before any view code runs. onCreateView then
 * picks one of two binding paths, and onViewCreated wires the subclass observers and the loading
 * observers. onEnterAnimationEnd runs lazyLoadData once for each created view.
 */
package cn.com.norbelix.mvip.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.norbelix.mvip.base.ext.getVmClazz
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

/**
 * Fragment base of the view-model stack. The view model comes from this fragment's
 * ViewModelProvider; the layout is the data binding's root; observers are made once the view
 * exists; lazyLoadData runs once, after the fragment was first shown.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : SwipeBackFragment() {

    lateinit var viewModel: VM

    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getVmClazz reads the first type argument of the concrete class's direct superclass, so
        // that superclass must name the view-model type first, or the cast fails.
        viewModel = ViewModelProvider(this).get(getVmClazz(this))
        setSwipeBackEnable(isSwipeBackEnable())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If isUserDataBinding is true but initDataBind is not overridden, the binding is null and
        // the fragment gets no view.
        val dataBinding = if (isUserDataBinding()) initDataBind(inflater, container) else getLayoutView(inflater, container)
        return dataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a recreated view can load again when onEnterAnimationEnd
        // next runs.
        isFirstLoad = true
        createObserver()
        createLoadingObserve()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoadData()
        }
    }

    private fun createLoadingObserve() {
        // showLoading receives the posted message; the value sent to dismissDialog is ignored.
        viewModel.loadingChange.showDialog.observeInFragment(this, Observer { showLoading(it) })
        viewModel.loadingChange.dismissDialog.observeInFragment(this, Observer { hideLoading() })
    }

    abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    open fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? = null

    open fun isUserDataBinding(): Boolean = false

    abstract fun createObserver()

    open fun lazyLoadData() {}

    open fun isSwipeBackEnable(): Boolean = true

    abstract fun showLoading(message: String = "请求中...")

    abstract fun hideLoading()
}

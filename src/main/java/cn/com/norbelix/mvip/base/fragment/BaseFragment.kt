/*
 * Fragment base that hosts screens under the Fragmentation library with a full-screen display.
 * View setup runs through ordered hooks in onViewCreated. The no-argument initData, initView and
 * initOnClick run from onLazyInitView, and loadData runs from lazyLoadData. onStart, back presses
 * and onDestroyView each hide the navigation and status bars again on the host activity. Loading
 * dialogs and toasts go through the host activity held in _mActivity.
 */
package cn.com.norbelix.mvip.base.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.utils.LoadUtil
import cn.com.norbelix.mvip.utils.ToastUtil

import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.libraryeventbus.util.EventBusUtil

import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * @ClassName BaseFragment
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * 是否注册EventBus
     */
    protected open fun isRegisterEvent(): Boolean = false

    /**
     * Runs on every view creation in this order: both beforeInit overloads, then initData, then
     * initView. Events are registered here and unregistered in onDestroyView, both gated by
     * isRegisterEvent(), so a view created again receives them again. An override must return the
     * same value throughout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisterEvent()) {
            EventBusUtil.register(_mActivity, this)
        }
        beforeInit(view,savedInstanceState)
        beforeInit()
        initData(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // The no-argument hooks run here, apart from the overloads in onViewCreated, so a subclass
        // chooses for each hook whether it runs at view creation or at lazy init.
        super.onLazyInitView(savedInstanceState)
        initData()
        initView()
        initOnClick()
    }

    override fun lazyLoadData() {
        loadData()
    }

    override fun onStart() {
        //全屏
        StatusBarUtil.hideBottomUIMenu(_mActivity)
        StatusBarUtil.hideStatusBarView(_mActivity, true)
        super.onStart()
    }

    override fun onBackPressedSupport(): Boolean {
        //全屏
        StatusBarUtil.hideBottomUIMenu(_mActivity)
        StatusBarUtil.hideStatusBarView(_mActivity, true)
        // Full screen is applied again first, then the parent decides whether the back press is
        // consumed.
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        //全屏
        StatusBarUtil.hideBottomUIMenu(_mActivity)
        StatusBarUtil.hideStatusBarView(_mActivity, true)
        super.onDestroyView()
        if (isRegisterEvent()) {
            EventBusUtil.unregister(_mActivity, this)
        }
    }

    /**
     * 懒加载
     */
    protected open fun loadData() {}

    /**
     * 在 OnViewCreate 之后做一些操作
     */
    protected open fun beforeInit(view: View, savedInstanceState: Bundle?) {}

    /**
     * 在 OnViewCreate 之后做一些操作
     */
    protected open fun beforeInit() {}

    /**
     * 初始化数据
     */
    protected open fun initData(view: View, savedInstanceState: Bundle?) {}

    protected open fun initData() {}

    /**
     * 初始化视图
     */
    protected open fun initView(view: View, savedInstanceState: Bundle?) {}

    protected open fun initView() {}

    protected open fun initOnClick() {}

    /**
     * 初始化Fragmentation动画
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    /**
     * Swipe-back is off for every subclass unless it overrides this.
     */
    override fun isSwipeBackEnable(): Boolean {
        return false
    }

    override fun showLoading(message: String) {
        // Requires the host activity to be an AppCompatActivity; otherwise this cast, and the one
        // in hideLoading, throws ClassCastException.
        LoadUtil.showLoading(_mActivity as AppCompatActivity, message)
    }

    override fun hideLoading() {
        LoadUtil.hideLoading(_mActivity as AppCompatActivity)
    }


    open fun showToast(what: Int, message: String) {
        // Closes the loading dialog before the short toast; showToastBack does the same and always
        // returns false.
        hideLoading()
        ToastUtil.showToastCustomShort(_mActivity, message)
    }
    open fun showToastBack(what: Int, message: String): Boolean {
        showToast(what, message)
        return false
    }

}

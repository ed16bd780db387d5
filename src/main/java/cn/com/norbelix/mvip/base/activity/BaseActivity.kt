/*
 * Base activity that sets a fixed setup order for each screen. The window title is removed before
 * the parent onCreate sets the content view. Then come afterOnCreate, optional EventBus
 * registration, registration with ActivityManager, and finally both initData overloads and both
 * initView overloads. The parent onCreate has already created the view model and binding at that
 * point, so subclasses can use viewModel and binding inside initData and initView. Loading and
 * toast helpers go through LoadUtil and ToastUtil, and onDestroy undoes the event and
 * ActivityManager registration.
 */
package cn.com.norbelix.mvip.base.activity

import android.os.Bundle
import android.view.Window

import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.utils.LoadUtil
import cn.com.norbelix.mvip.utils.ToastUtil

import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import com.valrolor.librarymvip.base.ActivityManager

import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseActivity <VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because a window feature can only be requested before
        // the content view is set there.
        beforeOnCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        afterOnCreate(savedInstanceState)
        // isRegisterEvent is read again in onDestroy, so an override must return the same value
        // both times or registration and unregistration fall out of step.
        if (isRegisterEvent()) {
            EventBusUtil.register(this, this)
        }
        ActivityManager.getInstance().addActivity(this)
        initData(savedInstanceState)
        initData()
        initView(savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        StatusBarUtil.hideBottomUIMenu(this)
    }

    /**
     * 是否注册EventBus
     */
    protected open fun isRegisterEvent(): Boolean = false

    /**
     * 在onCreate之前做一些操作
     */
    protected open fun beforeOnCreate(savedInstanceState: Bundle?) {
        //隐藏标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * 在onCreate 之后做一些操作
     */
    protected open fun afterOnCreate(savedInstanceState: Bundle?) {
    }

    /**
     * 初始化Fragmentation动画
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    /**
     * 初始化数据
     */
    protected open fun initData(savedInstanceState: Bundle?) {}

    protected open fun initData() {}

    /**
     * 初始化控件
     */
    protected open fun initView(savedInstanceState: Bundle?) {}

    protected open fun initView() {}


    override fun isSwipeBackEnable(): Boolean {
        return false
    }

    override fun showLoading(message: String) {
        LoadUtil.showLoading(this, message)
    }

    override fun hideLoading() {
        LoadUtil.hideLoading(this)
    }

    open fun showToast(what: Int, message: String) {
        // Closes any loading dialog before showing the short toast; showToastBack does the same
        // and always returns false.
        hideLoading()
        ToastUtil.showToastCustomShort(this, message)
    }

    open fun showToastBack(what: Int, message: String): Boolean {
        showToast(what, message)
        return false
    }

    /**
     * 在 onSaveInstanceState 的时候保存数据，@see onCreate 进行恢复
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so subclass values go into the same bundle that onCreate later passes
        // to initData and initView.
        saveData(outState)
    }

    protected open fun saveData(outState: Bundle) {}

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEvent()) {
            EventBusUtil.unregister(this, this)
        }
        ActivityManager.getInstance().removeActivity(this)
    }


}

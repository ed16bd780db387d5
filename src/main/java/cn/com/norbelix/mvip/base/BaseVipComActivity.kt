/*
 * Base activity that runs a fixed setup order in onCreate: the no-title window feature, the
 * parent's creation, the afterOnCreate hook, optional event-bus registration, an entry in
 * ActivityManager, the content view from layoutView, then the data and view hooks. onDestroy
 * undoes the registration and removes the ActivityManager entry. Loading is shown through LoadUtil
 * alongside the parent, and both failure callbacks hide it first. Fragment transitions use no
 * animation, and the bottom UI menu is hidden on every start.
 */
package cn.com.norbelix.mvip.base

import android.os.Bundle
import android.view.View
import android.view.Window

import cn.com.norbelix.mvip.utils.LoadUtil

import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import com.valrolor.librarymvip.base.ActivityManager
import com.valrolor.librarymvip.base.BaseVipActivity
import com.valrolor.librarymvip.ui.IPresenter

import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseVipComActivity<P: IPresenter<*>?>: BaseVipActivity<P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before super.onCreate and setContentView add
        // content.
        beforeOnCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        afterOnCreate(savedInstanceState)
        if (isRegisterEvent) {
            EventBusUtil.register(this, this)
        }
        ActivityManager.getInstance().addActivity(this)
        setContentView(layoutView)
        // Each bundle variant runs right before its no-argument variant, and both data hooks
        // finish before either view hook.
        initData(savedInstanceState)
        initData()
        initView(savedInstanceState)
        initView()
    }

    protected fun beforeOnCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    protected open fun afterOnCreate(savedInstanceState: Bundle?) {}
    protected abstract val layoutView: View
    protected open fun initView(savedInstanceState: Bundle?) {}
    protected open fun initView() {}
    protected open fun initData(savedInstanceState: Bundle?) {}
    protected open fun initData() {}
    protected open val isRegisterEvent = false
    override fun onStart() {
        super.onStart()
        StatusBarUtil.hideBottomUIMenu(this)
    }

    protected open fun saveData(outState: Bundle?) {}
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveData(outState)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    override fun showLoading() {
        showLoading(null)
    }

    /**
     * A null tip word stays null for LoadUtil rather than becoming the text "null".
     */
    override fun showLoading(tipWord: CharSequence?) {
        LoadUtil.showLoading(this, tipWord?.toString())
        super.showLoading(tipWord)
    }

    override fun hideLoading() {
        LoadUtil.hideLoading(this)
        super.hideLoading()
    }

    override fun showFailed(what: Int, message: String) {
        //请求失败时隐藏loading
        hideLoading()
        super.showFailed(what, message)
    }

    override fun showFailedBack(what: Int, message: String?): Boolean {
        hideLoading()
        return super.showFailedBack(what, message)
    }


    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEvent) {
            EventBusUtil.unregister(this, this)
        }
        ActivityManager.getInstance().removeActivity(this)
    }

}

/*
 * Base fragment that spreads setup over three callbacks. onViewCreated runs the view-taking
 * beforeInit, initData and initView hooks. onLazyInitView runs their no-argument forms plus
 * initOnClick, and onEnterAnimationEnd runs both loadData hooks. The layout from getLayoutView is
 * wrapped for swipe-back unless isAddToSwipeBack is overridden to false. Event-bus registration
 * with the host activity follows isRegisterEvent, and the bottom UI menu and status bar view are
 * hidden on start, back press and view teardown.
 */
package cn.com.norbelix.mvip.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.transition.AutoTransition

import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import com.valrolor.librarymvip.base.BaseVipFragment
import com.valrolor.librarymvip.ui.IPresenter

import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseVipComFragment<P : IPresenter<*>?> : BaseVipFragment<P>(){

    private lateinit var rootView: View
    var transition: AutoTransition = AutoTransition()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 在这里填充子布局
        rootView = getLayoutView(inflater, container)
        // With the default isAddToSwipeBack of true, the returned view is the swipe-back wrapper,
        // not rootView itself.
        return if (isAddToSwipeBack) attachToSwipeBack(rootView) else rootView
    }

    /**
     * 在onViewCreated中、initData之前调用
     */
    protected open fun beforeInit(view: View, savedInstanceState: Bundle?) {}

    protected open fun beforeInit() {}

    /**
     * 加载子布局
     *
     * @param inflater
     * @param container
     */
    protected abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View

    //显示进度条
    override fun showLoading(tipWord: CharSequence?) {
        super.showLoading(tipWord)
    }

    //隐藏进度条
    override fun hideLoading() {
        super.hideLoading()
    }

    //显示进度条
    override fun showLoading() {
        // Delegates with a null tip, so subclasses that override only the one-argument form handle
        // both calls.
        showLoading(null)
    }

    override fun showFailed(what: Int, message: String) {
        //请求失败时隐藏loading
        hideLoading()
        // BaseFragment calls this before toasting its own message, so the indicator is already
        // hidden when the toast appears.
        super.showFailed(what, message)
    }

    override fun showFailedBack(what: Int, message: String): Boolean {
        //请求失败时隐藏loading
        hideLoading()
        return super.showFailedBack(what, message)
    }

    // 启动兄弟Fragment
    fun startBrotherFragment(targetFragment: SupportFragment?) {
        start(targetFragment)
    }

    /**
     * 此方法在onViewCreated中调用
     *
     * @param view
     * @param savedInstanceState
     */
    protected open fun initData(view: View, savedInstanceState: Bundle?) {}
    protected open fun initData() {}
    protected open fun initView(view: View, savedInstanceState: Bundle?) {}
    protected open fun initView() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisterEvent()) {
            EventBusUtil.register(_mActivity, this)
        }
        beforeInit(view, savedInstanceState)
        // Unlike initData and initView, both beforeInit forms run here back to back, with the
        // view-taking one first.
        beforeInit()
        initData(view, savedInstanceState)
        initView(view, savedInstanceState)
        // Runs last, so the keyboard is hidden only after the subclass hooks have set up their
        // views.
        hideSoftInput()
    }

    override fun onStart() {
        StatusBarUtil.hideBottomUIMenu(_mActivity)
        StatusBarUtil.hideStatusBarView(_mActivity, true)
        super.onStart()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Only the no-argument hooks run here, so work placed in them happens on lazy init rather
        // than in onViewCreated.
        initData()
        initView()
        initOnClick()
    }

    /**
     * 在onLazyInitView中调用，用于设置点击事件
     */
    protected open fun initOnClick() {}


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Data loading waits until the enter animation ends, and the bundle form runs before the
        // no-argument one.
        loadData(savedInstanceState)
        loadData()
    }

    protected open fun loadData(savedInstanceState: Bundle?) {
    }

    protected open fun loadData() {}
    /**
     * onViewCreated registers with the host activity when this is true, and onDestroyView
     * unregisters, so a view created again receives events again.
     */
    protected open fun isRegisterEvent() = false
    /**
     * Overriding this to false makes onCreateView return the bare layout.
     */
    protected open val isAddToSwipeBack: Boolean
        protected get() = true

    override fun onBackPressedSupport(): Boolean {
        StatusBarUtil.hideBottomUIMenu(_mActivity)
        StatusBarUtil.hideStatusBarView(_mActivity, true)
        return super.onBackPressedSupport()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    override fun onDestroyView() {
        StatusBarUtil.hideBottomUIMenu(_mActivity)
        StatusBarUtil.hideStatusBarView(_mActivity, true)
        super.onDestroyView()
        if (isRegisterEvent()) {
            // Unregisters after super.onDestroyView, using the same activity that was passed when
            // registering in onViewCreated.
            EventBusUtil.unregister(_mActivity, this)
        }
    }


}

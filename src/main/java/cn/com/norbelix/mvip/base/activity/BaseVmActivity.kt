/*
 * Activity base that builds the screen in onCreate. It sets the content view from getLayoutView,
 * calls initDataBind when isUserDataBinding is true, then creates the activity-scoped view model
 * and wires the observers. The view model's loadingChange events drive the abstract showLoading
 * and hideLoading, and network state changes from NetworkStateManager reach onNetworkStateChanged.
 * Swipe-back is switched on or off and given an edge from the two overridable hooks.
 */
package cn.com.norbelix.mvip.base.activity

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.norbelix.mvip.base.ext.getVmClazz
import cn.com.norbelix.mvip.base.network.NetState
import cn.com.norbelix.mvip.base.network.NetworkStateManager
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

/**
 * @ClassName BaseVmActivity
 */
abstract class BaseVmActivity<VM : BaseViewModel> : SwipeBackActivity() {

    /**
     * Assigned only in init during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView().root)
        if (isUserDataBinding()) {
            initDataBind()
        }
        init()
    }

    private fun init() {
        //creat model
        viewModel = createViewModel()
        //创建一些基类通用的观察者，如错误结果消耗，显示loading，关闭loading 等
        createObserver()
        // Must follow createViewModel because it reads viewModel.loadingChange; createObserver
        // above is likewise called only after viewModel is set.
        createLoadingObserve()
        createNetworkObserver()
        // BaseActivity overrides isSwipeBackEnable to return false, so its subclasses start with
        // swipe-back off.
        setSwipeBackEnable(isSwipeBackEnable())
        swipeBackLayout.setEdgeOrientation(getEdgeOrientation())

    }

    /**
     * 滑动返回的边缘方向，默认左侧
     */
    open fun getEdgeOrientation(): Int {
        return 1
    }

    /**
     * 是否使用DataBinding
     */
    open fun isUserDataBinding(): Boolean {
        return false
    }

    open fun initDataBind() {
    }


    /**
     *  Create ViewModel
     *
     */
    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the model to this activity, so the same instance is
        // returned across configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 获取LayoutView
     */
    abstract fun getLayoutView(): ViewDataBinding

    /**
     * 创建观察者
     */
    abstract fun createObserver()

    /**
     * 创建网络监听
     */
    private fun createNetworkObserver() {
        NetworkStateManager.instance.mNetworkStateCallback.observeInActivity(this, Observer {
            onNetworkStateChanged(it)
        })
    }

    /**
     * 网络变化监听 子类重写
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * 创建 LiveData 数据观察者
     */
    private fun createLoadingObserve() {
        viewModel.loadingChange.showDialog.observeInActivity(this, Observer {
            showLoading(it)
        })
        viewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
            hideLoading()
        })
    }

    /**
     * For screens with extra view models, each one gets the same show and dismiss observers as the
     * main model; an empty argument list adds none.
     */
    protected fun createAddLoadingObserve(vararg viewModels: BaseViewModel) {
        for (viewModel in viewModels) {
            viewModel.loadingChange.showDialog.observeInActivity(this, Observer {
                showLoading(it)
            })
            viewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
                hideLoading()
            })
        }
    }

    abstract fun hideLoading()

    /**
     * 显示加载框
     */
    abstract fun showLoading(message: String = "请求中...")

    /**
     * 是否滑动支持
     */
    open fun isSwipeBackEnable(): Boolean {
        return true
    }

}

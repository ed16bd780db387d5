/*
 * Binds fragments to the single presenter from BaseAppIPresenter.instance and turns swipe-back
 * off. On a failed request, the parent hides the loading indicator before the message is toasted.
 * Pending calls are cancelled before the view is torn down.
 */
package cn.com.norbelix.mvip.base

import cn.com.norbelix.mvip.common.ip.BaseAppIPresenter
import cn.com.norbelix.mvip.common.iv.BaseAppIView
import cn.com.norbelix.mvip.utils.ToastUtil

abstract class BaseFragment: BaseVipComFragment<BaseAppIView.AppPresenter>(), BaseAppIView.AppView {
    override fun createPresenter(): BaseAppIView.AppPresenter {
        return BaseAppIPresenter.instance
    }

    override val isSwipeBackEnable: Boolean
        get() = false



    override fun showFailed(what: Int, message: String) {
        super.showFailed(what, message)
        ToastUtil.showToastCustomShort(_mActivity, message)
    }

    /**
     * 销毁视图时取消presenter中的网络请求，避免页面退出后请求仍在进行
     */
    override fun onDestroyView() {
        presenter?.cancelCall()
        super.onDestroyView()
    }
}

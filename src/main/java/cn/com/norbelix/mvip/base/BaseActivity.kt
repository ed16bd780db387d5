package cn.com.norbelix.mvip.base

import cn.com.norbelix.mvip.common.ip.BaseAppIPresenter
import cn.com.norbelix.mvip.common.iv.BaseAppIView

abstract class BaseActivity: BaseVipComActivity<BaseAppIView.AppPresenter>(),
    BaseAppIView.AppView {
    override val isSwipeBackEnable: Boolean
        get() = false

    /**
     * Every activity uses the presenter from BaseAppIPresenter.instance instead of creating
     * its own.
     */
    override fun createPresenter(): BaseAppIView.AppPresenter {
        return BaseAppIPresenter.instance
    }



}

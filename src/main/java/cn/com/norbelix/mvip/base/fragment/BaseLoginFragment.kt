/*
 * Fragment base for pages that need login; its back press always returns true and skips the
 * parent's full-screen reapply.
 */
package cn.com.norbelix.mvip.base.fragment

import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel

/**
 * Description: 需要登录的页面的基类Fragment
 */
abstract class BaseLoginFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<VM, DB>() {

    override fun onBackPressedSupport(): Boolean {
        return true
    }
}

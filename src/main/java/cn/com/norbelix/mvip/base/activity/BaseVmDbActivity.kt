/*
 * Turns on data binding for BaseVmActivity and keeps the layout binding as the typed binding, with
 * this activity as its lifecycle owner so that bound LiveData follows the activity.
 */
package cn.com.norbelix.mvip.base.activity

import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel

/**
 * @ClassName BaseVmDbActivity
 */
abstract class BaseVmDbActivity <VM : BaseViewModel, DB: ViewDataBinding> : BaseVmActivity<VM>() {
    lateinit var binding: DB

    /**
     * 初始化 DataBinding
     */
    override fun initDataBind() {
        binding = getLayoutView() as DB
        binding.lifecycleOwner = this
    }

    override fun isUserDataBinding(): Boolean {
        return true
    }
}

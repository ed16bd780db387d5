/*
 * Turns on data binding for BaseVmFragment. initDataBind takes the binding from
 * getLayoutView(inflater, container) and keeps it as the typed binding with this fragment as
 * lifecycle owner. It then returns that same binding to the caller.
 */
package cn.com.norbelix.mvip.base.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel

/**
 * @ClassName BaseVmDbFragment
 */
abstract class BaseVmDbFragment <VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {
    lateinit var binding: DB

    /**
     * 初始化 DataBinding
     */
    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = getLayoutView(inflater, container) as DB
        binding.lifecycleOwner = this
        return binding
    }

    override fun isUserDataBinding(): Boolean {
        return true
    }
}

/*
 * Shows the privacy settings page. Its back button closes the page, and its cancel-account entry
 * opens a confirm dialog inside the page. Each click plays the button sound before it acts, and a
 * positive answer in the dialog sends the user to the login page.
 */
package cn.com.norbelix.mvip.ui.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.ui.dialog.CommonDialogFragment
import cn.com.norbelix.mvip.ui.dialog.CommonDialogListener
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.whitepiano.databinding.FragmentSetPrivacyBinding

import com.valrolor.librarybase.utils.ViewUtil

/**
 * @description 隐私设置-页面
 */
class SetPrivacyFragment : BaseAppFragment() {

    /**
     * Set by getLayoutView. As a lateinit property, it throws if it is read before that.
     */
    private lateinit var binding: FragmentSetPrivacyBinding

    //注销账号对话框
    private var cancelAccountFragment: CancelAccountFragment? = null
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSetPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()

    }

    override fun initOnClick() {
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }

        ViewUtil.addClickScale(binding.tvCancelAccountBg)
        binding.tvCancelAccountBg.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            startDialogFragment()
        }
    }


    /**
     * 加载-注销用户提示框
     */
    private fun startDialogFragment() {
        //仅在尚未显示对话框时加载
        findFragment(CancelAccountFragment::class.java) ?: kotlin.run {
            // The dialog is created once and kept in cancelAccountFragment, so later taps reuse it
            // and its listener is attached only on that first creation. The outer findFragment
            // check stops a second copy from being loaded while one is already present.
            if (cancelAccountFragment == null) {
                cancelAccountFragment = CancelAccountFragment.newInstance()
                cancelAccountFragment?.setDialogListener(object : CommonDialogListener {
                    override fun onNegative() {
                        super.onNegative()
                    }

                    override fun onPositive() {
                        StartFragmentInUtils.gotoLogin(this@SetPrivacyFragment)
                    }
                })
            }

            cancelAccountFragment?.let {
                // The dialog is loaded into the flContainerTop frame of this page's layout, so it
                // sits on top of the page content.
                loadRootFragment(binding.flContainerTop.id, it)
            }
        }
    }

    companion object {
        fun newInstance() = SetPrivacyFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}

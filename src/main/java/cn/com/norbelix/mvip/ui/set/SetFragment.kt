/*
 * Settings screen with back, log-out, privacy-policy and privacy-permission entries. Back pops the
 * screen, the policy row opens a WebViewFragment page, and the permission row opens
 * SetPrivacyFragment through startBrotherFragment. Log-out does not act directly:
 * startDialogFragment shows a CommonDialogFragment, and only that dialog's positive choice sends
 * the user to login through StartFragmentInUtils.gotoLogin.
 */
package cn.com.norbelix.mvip.ui.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.ui.dialog.CommonDialogFragment
import cn.com.norbelix.mvip.ui.dialog.CommonDialogListener
import cn.com.norbelix.mvip.ui.webview.WebViewFragment
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.whitepiano.databinding.FragmentSetBinding

import com.valrolor.librarybase.utils.ViewUtil.addClickScale

/**
 * 设置
 */
class SetFragment : BaseAppFragment(), CommonDialogListener {


    private lateinit var binding: FragmentSetBinding
    /**
     * Cached so that repeated log-out taps reuse one dialog instance and its listener instead of
     * building a new one.
     */
    private var commonDialogFragment: CommonDialogFragment? = null

    companion object {
        fun newInstance(): SetFragment {
            val args = Bundle()
            val fragment = SetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentSetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
    }

    override fun initOnClick() {
        binding.ivBtnBack.addClickScale()
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }
        binding.ivBtnLogout.addClickScale()
        binding.ivBtnLogout.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            startDialogFragment()
        }
        // Unlike the buttons, this row and the next play no click sound and have no scale effect.
        binding.tvPrivacyPolicyBg.setOnClickListener {
            start(
                WebViewFragment.newInstance(
                    "https://m.app-vendor.example/userProtectionpolicy.html", "用户隐私协议"
                )
            );
        }
        binding.tvPrivacyPermissionSetBg.setOnClickListener {
            startBrotherFragment(SetPrivacyFragment.newInstance())
        }


    }

    /**
     * 加载弹窗
     */
    private fun startDialogFragment() {
        // 查找是否有了 CommonDialogFragment
        val fragment: CommonDialogFragment? =
            findFragment(CommonDialogFragment::class.java)
        // If a CommonDialogFragment is already found, the tap does nothing, so a second dialog
        // never stacks on the first.
        if (fragment == null) {
            if (commonDialogFragment == null) {
                commonDialogFragment =
                    CommonDialogFragment.newInstance()
                // Only onPositive acts, by opening the login flow; onNegative is empty.
                commonDialogFragment?.setDialogListener(object :
                    CommonDialogListener {
                    override fun onPositive() {
                        StartFragmentInUtils.gotoLogin(this@SetFragment)
                    }

                    override fun onNegative() {

                    }
                })
            }

            // The cached dialog is loaded as a root fragment into the flContainerTop container of
            // this layout.
            commonDialogFragment?.let {
                loadRootFragment(
                    binding.flContainerTop.id,
                    it
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

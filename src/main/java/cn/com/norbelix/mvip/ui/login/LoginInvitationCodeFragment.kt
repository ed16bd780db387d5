/*
 * Shows the invitation screen, with its layout inflated through view binding. A close button
 * leaves the screen through pop(), and a second button copies a fixed code text to the system
 * clipboard and confirms with a short toast.
 */
package cn.com.norbelix.mvip.ui.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.databinding.FragmentLoginInvitationCodeBinding
import com.valrolor.librarybase.utils.ViewUtil.addClickScale

/**
 * 邀请页
 */
class LoginInvitationCodeFragment : BaseAppFragment() {
    /**
     * Assigned in getLayoutView, which has to run before initOnClick reads the buttons from it.
     */
    private lateinit var binding: FragmentLoginInvitationCodeBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentLoginInvitationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initOnClick() {
        binding.ivBtnClose.addClickScale()
        binding.ivBtnClose.setOnClickListener { pop() }

        binding.tvGetVerCode.addClickScale()
        binding.tvGetVerCode.setOnClickListener {
            val data = ClipData.newPlainText("", "yyf110abc")  //分别为数据标签和数据内容
            val  clipboardManager : ClipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(data) //添加到剪贴板
            ToastUtil.showToastCustomShort(_mActivity, "复制成功")
        }
    }

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment's arguments are non-null even though no values
         * are passed in.
         */
        fun newInstance(): LoginInvitationCodeFragment {
            val args = Bundle()
            val fragment = LoginInvitationCodeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

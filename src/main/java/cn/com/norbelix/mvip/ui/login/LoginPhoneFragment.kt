/*
 * Runs phone-number login: tapping an input area opens an input dialog, and each edit is copied
 * into the matching bound text view and into the presenter's strPhone, strVcode or strIcode. The
 * send-code and login buttons have the presenter check those values before request bodies go to
 * the view model. The view model's results are observed here, and a successful login stores the
 * token and user data, then navigates home. The presenter is created in initData and cleared in
 * onDestroyView, so every handler reaches it through safe calls, and a missing presenter makes
 * them do nothing.
 */
package cn.com.norbelix.mvip.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeSignBody
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.ui.dialog.CommonInputDialog
import cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel
import cn.com.norbelix.mvip.ui.login.vm.LoginConstraintSet
import cn.com.norbelix.mvip.ui.login.vm.LoginPresenter
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentLoginPhoneBinding
import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.librarybase.utils.ViewUtil.addClickScale

class LoginPhoneFragment : BaseFragment<LoginViewModel, FragmentLoginPhoneBinding>() {


    // 手机号登陆部分
    internal var loginPresenter: LoginPresenter? = null
    /**
     * Kept after the first launch so a later tap reuses the same instance instead of building a
     * new one.
     */
    private var loginInvitationCodeFragment: LoginInvitationCodeFragment? = null

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment takes no parameters.
         */
        fun newInstance(): LoginPhoneFragment {
            val args = Bundle()
            val fragment = LoginPhoneFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginPhoneBinding {
        return FragmentLoginPhoneBinding.inflate(inflater, container, false)
    }

    /**
     * The presenter holds the binding, assigned in initData, so dropping it here stops it from
     * outliving the view; presenter calls made afterwards are skipped until initData runs again.
     */
    override fun onDestroyView() {
        loginPresenter = null
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        // 手机号登陆部分
        loginPresenter = LoginPresenter(_mActivity, LoginConstraintSet(_mActivity))
        // Gives the presenter the layout's views so its input and agreement methods can work on
        // them.
        loginPresenter?.bindingLoginPhome = binding
    }

    override fun initView() {
        super.initView()
        loginPresenter?.setTextViewAgreementSpannable(this@LoginPhoneFragment, binding.tvAgreement, R.color.color_333333)
    }

    override fun createObserver() {
        // The layout is bound to the view model before any result observers are registered.
        binding.vm = viewModel

        // Only a success is handled; a null is_use_conversion_code becomes false in the callback.
        viewModel.conversionInfo.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { conversionInfo ->
                getLoginIsUseConCodeCallback(conversionInfo.is_use_conversion_code)
            })
        }

        // Success always shows the fixed message, whatever the response holds; failure shows the
        // server's errorMsg.
        viewModel.verCodeInfo.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { simpleResp ->
                postVerCodeCallback("获取验证码成功")
            }, { error ->
                ToastUtil.showToastCustomShort(_mActivity, error.errorMsg)
            })
        }

        // Only a successful login navigates away; failure just shows a toast and leaves the inputs
        // in place.
        viewModel.loginInfo.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { loginInfo ->
                gotoLoginSuccess(loginInfo)
            }, { error ->
                ToastUtil.showToastCustomShort(_mActivity, error.errorMsg)
            })
        }
    }

    override fun loadData() {
        super.loadData()

        // 手机号登陆部分
        viewModel.getLoginIsUseConCode()

    }

    override fun initOnClick() {
        // 手机号注册/登陆界面关闭
        binding.ivBtnClose.addClickScale()
        binding.ivBtnClose.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }

        // 手机号注册/登陆界面输入电话
        binding.tvInputPhoneBg.setOnClickListener {
            // The current text is re-read first so the dialog opens with it; phone input is capped
            // at 11 characters.
            loginPresenter?.strPhone = binding.tvInputPhone.text.toString().trim()
            showInputDialog(1, "请输入手机号", loginPresenter?.strPhone ?: "", InputType.TYPE_CLASS_PHONE, 11)
        }
        // 手机号注册/登陆界面发送验证码
        binding.tvGetVerCode.addClickScale()
        binding.tvGetVerCode.setOnClickListener {
            loginPresenter?.setInputValueLoginPhome()
            // A null presenter yields null, which is not true, so no request is sent; 1 selects
            // the check used before sending a code.
            if (loginPresenter?.chectInputPhone2(1) == true) {
                postVerCode()
            }
        }
        // 手机号注册/登陆界面输入验证码
        binding.tvInputVerCodeBg.setOnClickListener {
            loginPresenter?.strVcode = binding.tvInputVerCode.text.toString().trim()
            // The verification code is numeric and capped at 6 characters.
            showInputDialog(2, "请输入验证码", loginPresenter?.strVcode ?: "", InputType.TYPE_CLASS_NUMBER, 6)
        }
        // 手机号注册/登陆界面输入邀请码
        binding.tvInputInvitationCodeBg.addClickScale()
        binding.tvInputInvitationCodeBg.setOnClickListener {
            loginPresenter?.strIcode = binding.tvInputInvitationCode.text.toString().trim()
            // The raw input type value 33 is passed as it stands, with an 8-character cap.
            showInputDialog(3, "请输入邀请码", loginPresenter?.strIcode ?: "",
                33, 8)
        }

        // 手机号注册/登陆界面登陆按钮
        binding.ivBtnLogin.addClickScale()
        binding.ivBtnLogin.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            loginPresenter?.setInputValueLoginPhome()
            // Check mode 2 is used here, as opposed to mode 1 for sending a code; only a true
            // result starts the login request.
            if (loginPresenter?.chectInputPhone2(2) == true) {
                // 发送验证码登录
                postVerCodeSign()
            }
        }

        // 同意条款
        binding.btnIsAgree.addClickScale()
        binding.btnIsAgree.setOnClickListener {
            loginPresenter?.btnIsAgreeLoginPhone()
        }

        // 获取邀请码
        binding.tvGetInvitationCode.addClickScale()
        binding.tvGetInvitationCode.setOnClickListener {
            // Tapping again while the invitation-code screen is loaded does nothing; see
            // startInvitationCodeFragment.
            startInvitationCodeFragment()
        }
    }


    /**
     * 发送验证码
     */
    private fun postVerCode() {
        val body = LoginVerCodeBody()
        // A missing presenter value becomes an empty string; the invitation code is attached
        // whether or not isUseConversionCode is set.
        body.mobile = loginPresenter?.strPhone ?: ""
        body.conversion_code = loginPresenter?.strIcode ?: ""
        viewModel.postVerCode(body)
    }

    /**
     * 发送验证码登录
     */
    private fun postVerCodeSign() {
        val body = LoginVerCodeSignBody()
        // Same fields as the send-code body plus the verification code, each falling back to an
        // empty string.
        body.mobile = loginPresenter?.strPhone ?: ""
        body.code = loginPresenter?.strVcode ?: ""
        body.conversion_code = loginPresenter?.strIcode ?: ""
        viewModel.postVerCodeSign(body)
    }

    /** ------------------------------------------手机号登录相关------------------------------------------ */

    internal fun getLoginIsUseConCodeCallback(entity: Boolean?) {
        // A null answer is treated as false.
        loginPresenter?.isUseConversionCode = entity ?: false
    }

    /**
     * 发送验证码
     */
    internal fun postVerCodeCallback(entity: String?) {
        ToastUtil.showToastCustomShort(_mActivity, entity)
    }

    /**
     * 登录成功
     */
    internal fun gotoLoginSuccess(entity: LoginInfo?) {
        ToastUtil.showToastCustomShort(_mActivity, "登录成功")
        // The token is stored with a Bearer prefix, so a jwt_token of abc is saved as "Bearer
        // abc".
        entity?.tokenInfo?.let {
            SharedPreferencesManage.saveJwtToken("Bearer ${it.jwt_token}")
        }
        entity?.userInfo?.let {
            SharedPreferencesManage.saveUserInfo(it)
            SharedPreferencesManage.saveUserRole(it.role)
        }
        // Set even when entity or its parts are null, so the login flag does not depend on any
        // data having been saved.
        SharedPreferencesManage.saveIsLogin(true)
        StartFragmentInUtils.gotoHome(_mActivity)
    }

    /** --------------------------------------获取邀请码-------------------------------------- */
    private fun startInvitationCodeFragment() {
        // 启动过的话 就不启动了
        if (findFragment(LoginInvitationCodeFragment::class.java) == null) {
            // The cached instance is reused if one exists; the findFragment check above stops a
            // second copy from being loaded.
            loginInvitationCodeFragment = if (loginInvitationCodeFragment == null) {
                LoginInvitationCodeFragment.newInstance()
            } else {
                loginInvitationCodeFragment
            }
            // Shown inside flContainerTop in this layout, on top of the login form.
            loginInvitationCodeFragment?.let { loadRootFragment(binding.flContainerTop.id, it) }
        }
    }

    /**
     * 手机号登录界面  输入 手机号+验证码+邀请码 弹出的输入框
     */
    private fun showInputDialog(
        tag: Int,
        hint: String,
        text: String,
        inputType: Int,
        maxLength: Int
    ) {
        // With no context attached, no dialog is shown and the tap is ignored.
        context?.let {
            CommonInputDialog(it).builder()
                .setContentHint(hint)
                .setContentText(text)
                .setContentInputType(inputType)
                .setContentMaxLength(maxLength)
                .setContentChangedListener()
                .setPositiveButtonListener()
                .setDialogOnCancelListener()
                .setTextChangedListener(object : CommonInputDialog.OnTextChangedListener {
                    override fun afterTextChanged(s: Editable) {
                        // The tag passed by the click handler picks the field; values other than 1
                        // to 3 change nothing. Text is trimmed into the view and then read back
                        // from it, so the view and the presenter hold the same string after every
                        // change.
                        when (tag) {
                            1 -> {
                                binding.tvInputPhone.text = s.toString().trim()
                                loginPresenter?.strPhone = binding.tvInputPhone.text.toString().trim()
                            }
                            2 -> {
                                binding.tvInputVerCode.text = s.toString().trim()
                                loginPresenter?.strVcode = binding.tvInputVerCode.text.toString().trim()
                            }
                            3 -> {
                                binding.tvInputInvitationCode.text = s.toString().trim()
                                loginPresenter?.strIcode = binding.tvInputInvitationCode.text.toString().trim()
                            }
                        }
                    }
                })
                .setDialogOnDismissListener(object : CommonInputDialog.OnDialogDismissListener {
                    override fun onDialogDismissCallback() {
                        // Hides the bottom UI again after the dialog closes.
                        StatusBarUtil.hideBottomUIMenu(_mActivity)
                    }
                })
                .dialogShow()
        }
    }

}

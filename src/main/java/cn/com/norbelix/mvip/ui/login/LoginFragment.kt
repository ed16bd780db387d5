/*
 * Runs the login screen: phone plus verification-code login with an optional invitation code,
 * tourist login keyed by a stored device id, and one-key login driven by EventBus events. The
 * LoginPresenter created in initData is the shared state; it holds the typed phone, code and
 * invitation strings that click handlers and the input dialog write and the request builders read.
 * loadData asks the view model about conversion-code use, and the observers in createObserver pass
 * each result to the presenter, a toast, or gotoLoginSuccess. A successful login saves the token
 * and user info to SharedPreferencesManage, then opens the home screen.
 */
package cn.com.norbelix.mvip.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.norbelix.mvip.aliyun.AlicomHelper
import cn.com.norbelix.mvip.base.fragment.BaseLoginFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.request.LoginOneKeySignBody
import cn.com.norbelix.mvip.entity.request.LoginTouristSignBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeSignBody
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.event.AliEvent
import cn.com.norbelix.mvip.event.AliEventOnClick
import cn.com.norbelix.mvip.event.AliEventType
import cn.com.norbelix.mvip.ui.dialog.CommonInputDialog
import cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel
import cn.com.norbelix.mvip.ui.login.vm.LoginConstraintSet
import cn.com.norbelix.mvip.ui.login.vm.LoginPresenter
import cn.com.norbelix.mvip.utils.PhoneDeviceUtil
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentLoginBinding
import com.valrolor.librarybase.utils.StatusBarUtil
import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil
import org.greenrobot.eventbus.Subscribe

class LoginFragment :
    BaseLoginFragment<LoginViewModel, FragmentLoginBinding>() {

    /**
     * Kept after the first tap so later taps reuse the same LoginInvitationCodeFragment instead of
     * building a new one.
     */
    private var loginInvitationCodeFragment: LoginInvitationCodeFragment? = null

    override fun getLayoutView(inflater: LayoutInflater, container:ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater,container,false)
    }

    /**
     * Back finishes the whole hosting activity instead of popping a fragment; returning true marks
     * the press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        return true
    }

    /**
     * Holds the input strings and screen state. It is set in initData and cleared in
     * onDestroyView, and every use goes through ?., so callbacks that arrive after the view is
     * gone do nothing.
     */
    var loginPresenter: LoginPresenter? = null

    override fun isRegisterEvent(): Boolean = true

    /**
     * An EventBus subscriber. It receives events only while this fragment is registered, and with
     * no threadMode it runs on the posting thread, so the view access below assumes events are
     * posted from the main thread.
     */
    @Subscribe
    fun onAliEvent(event: AliEvent) {
        when (event.code) {
            AliEventType.RETURN_CODE_600000.code -> {
                // The event message is sent as the one-key token; a null message sends no request.
                event.msg?.let { postOneKeySign(it) }
            }

            AliEventType.RETURN_CODE_600024.code -> {
                // Re-enables one-key login and resets the presenter state to 0 before requesting a
                // fresh token.
                loginPresenter?.let { it.isCanUserOnKeyLogin = true }
                loginPresenter?.let { it.currentState = 0 }
                AlicomHelper.getLoginToken()
            }

            AliEventOnClick.RETURN_CODE_700001.code -> {
                // Going through callOnClick reuses the tourist button's listener, so the 3000 ms
                // double-tap guard and the agreement check still apply.
                binding.tvTouristLogin.callOnClick()
            }
        }

    }

    override fun onDestroyView() {
        // Cleared before super so later event or dialog callbacks find no presenter and skip their
        // work.
        loginPresenter = null
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        // initView and initOnClick reach the presenter only through ?., so any of their calls made
        // before this line would silently do nothing.
        loginPresenter = LoginPresenter(_mActivity, LoginConstraintSet(_mActivity))
        loginPresenter?.binding = binding
        loginPresenter?.initConstraintSetVerCode()
    }

    override fun initView() {
        super.initView()
        loginPresenter?.setVideoBackground(this)
        loginPresenter?.setTextViewAgreementSpannable(this, binding.tvAgreement, R.color.white)
    }

    override fun createObserver() {
        // Gives the layout's data-binding variable the view model.
        binding.vm = viewModel
        //相关部分网络请求数据监听
        viewModel.conversionInfo.observe(viewLifecycleOwner) {
            // Only a success handler is passed, so a failed conversion-code query shows no toast
            // here.
            parseState(it, {
                getLoginIsUseConCodeCallback(it.is_use_conversion_code)
            })
        }
        viewModel.verCodeInfo.observe(viewLifecycleOwner) {
            parseState(it, {
                // The toast uses this fixed text, not anything from the server response.
                postVerCodeCallback("获取验证码成功")
            }, {
                ToastUtil.showToastCustomShort(_mActivity, it.errorMsg)
            })
        }
        viewModel.loginInfo.observe(viewLifecycleOwner) {
            parseState(it, {
                gotoLoginSuccess(it)
            }, {
                ToastUtil.showToastCustomShort(_mActivity, it.errorMsg)
            })
        }
    }

    override fun loadData() {
        super.loadData()
        // Shown before the first request that decides whether the invitation-code input is used.
        showLoading()
        viewModel.getLoginIsUseConCode()
    }

    override fun initOnClick() {
        ViewUtil.addClickScale(binding.tvBack)
        binding.tvBack.setOnClickListener {
            loginPresenter?.btnBack()
        }

        ViewUtil.addClickScale(binding.tvInputPhoneBg)
        binding.tvInputPhoneBg.setOnClickListener {
            loginPresenter?.let {
                // Reads the displayed phone into the presenter first so the dialog opens
                // pre-filled with it.
                it.strPhone = binding.tvInputPhone.text.toString().trim()
            }
            // Tag 1 routes dialog edits to the phone field; the input is limited to 11 characters.
            showInputDialog(1, "请输入手机号", loginPresenter?.strPhone ?: "", InputType.TYPE_CLASS_PHONE, 11)
        }

        ViewUtil.addClickScale(binding.tvInputInvitationCodeBg)
        binding.tvInputInvitationCodeBg.setOnClickListener {
            loginPresenter?.let {
                it.strIcode = binding.tvInputInvitationCode.text.toString().trim()
            }
            // Tag 3 routes dialog edits to the invitation field; the input is limited to 8
            // characters.
            showInputDialog(3, "请输入邀请码", loginPresenter?.strIcode ?: "", 33, 8)
        }

        ViewUtil.addClickScale(binding.btnVerCodeBg)
        binding.btnVerCodeBg.setOnClickListener {
            loginPresenter?.let {
                // Copies the current inputs into the presenter before validation. The argument to
                // chectInputPhone differs between the code request (1) and the login (2).
                it.setInputValueLogin()
                if (it.chectInputPhone(1)) {
                    postVerCode()
                }
            }
        }

        ViewUtil.addClickScale(binding.btnLoginBg)
        binding.btnLoginBg.setOnClickListener {
            loginPresenter?.let {
                it.setInputValueLogin()
                if (it.chectInputPhone(2)) {
                    postVerCodeSign()
                }
            }
        }

        ViewUtil.addClickScale(binding.tvTouristLogin)
        binding.tvTouristLogin.setOnClickListener {
            // Taps within 3000 ms of the previous one are ignored, so one tourist login cannot
            // send duplicate requests.
            if (!ValidateUtil.isFastDoubleClick(3000)) {
                loginPresenter?.let {
                    if (it.chectIsAgree()) {
                        postTouristSign()
                    }
                }
            }
        }

        ViewUtil.addClickScale(binding.btnIsAgree)
        binding.btnIsAgree.setOnClickListener {
            loginPresenter?.btnIsAgree()
        }

        ViewUtil.addClickScale(binding.tvInputVerCodeg)
        binding.tvInputVerCodeg.setOnClickListener {
            loginPresenter?.let {
                // Joins the six one-character boxes into one code. For example, "1","2","3"
                // followed by three empty boxes gives "123".
                it.strVcode = binding.etVerCode1.text.toString().trim() +
                        binding.etVerCode2.text.toString().trim() +
                        binding.etVerCode3.text.toString().trim() +
                        binding.etVerCode4.text.toString().trim() +
                        binding.etVerCode5.text.toString().trim() +
                        binding.etVerCode6.text.toString().trim()

            }
            // Tag 2 routes dialog edits to the verification code; the input is limited to 6
            // characters.
            showInputDialog(2, "请输入验证码", loginPresenter?.strVcode ?: "", InputType.TYPE_CLASS_NUMBER, 6)
        }

        ViewUtil.addClickScale(binding.tvGetInvitationCode)
        binding.tvGetInvitationCode.setOnClickListener {
            startInvitationCodeFragment()
        }
    }

    private fun getLoginIsUseConCodeCallback(result: Boolean?) {
        loginPresenter?.let {
            it.isUseConversionCodeCallback(result)
        }
    }

    private fun postVerCode() {
        val body: LoginVerCodeBody = LoginVerCodeBody()
        // If the presenter is gone, empty strings are sent rather than null.
        body.mobile = loginPresenter?.strPhone ?: ""
        body.conversion_code = loginPresenter?.strIcode ?: ""
        viewModel.postVerCode(body)
    }

    private fun postVerCodeSign() {
        val body: LoginVerCodeSignBody = LoginVerCodeSignBody()
        body.mobile = loginPresenter?.strPhone ?: ""
        body.code = loginPresenter?.strVcode ?: ""
        body.conversion_code = loginPresenter?.strIcode ?: ""
        viewModel.postVerCodeSign(body)
    }

    private fun postOneKeySign(token: String) {
        val body: LoginOneKeySignBody = LoginOneKeySignBody()
        body.token = token
        viewModel.postOneKeySign(body)
    }

    private fun postTouristSign() {
        val body: LoginTouristSignBody = LoginTouristSignBody()
        // The device id is created once and saved, so every later tourist login sends the same id.
        var deviceId = SharedPreferencesManage.getDeviceId()
        if (deviceId.isNullOrEmpty()) {
            deviceId = PhoneDeviceUtil.getDeviceId(context).toString()
            SharedPreferencesManage.saveDeviceId(deviceId)
        }
        body.device_udid = deviceId
        viewModel.postTouristSign(body)
    }

    private fun postVerCodeCallback(result: String?) {
        ToastUtil.showToastCustomShort(_mActivity, result)
        loginPresenter?.sendVerCodeCallback()
    }

    private fun gotoLoginSuccess(result: LoginInfo?) {
        ToastUtil.showToastCustomShort(_mActivity, "登录成功")
        result?.let {
            it.tokenInfo?.let {
                // Stored with the "Bearer " prefix, so readers can use it directly as an
                // Authorization value. A missing tokenInfo leaves any earlier token in place.
                SharedPreferencesManage.saveJwtToken("Bearer " + it.jwt_token)
            }
        }
        result?.let {
            it.userInfo?.let {
                SharedPreferencesManage.saveUserInfo(it)
                SharedPreferencesManage.saveUserRole(it.role)
            }
        }
        // The login flag and navigation run even when result or its parts are null.
        SharedPreferencesManage.saveIsLogin(true)
        StartFragmentInUtils.gotoHome(_mActivity)
    }

    /**
     * The tag picks which field the dialog edits: 1 is phone, 2 is the verification code, 3 is the
     * invitation code, and any other value changes nothing.
     */
    private fun showInputDialog(
        tag: Int,
        hint: String,
        text: String,
        inputType: Int,
        maxLength: Int
    ) {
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
                        when (tag) {
                            1 -> {
                                // Runs on every text change, not only on confirm, so the view and
                                // the presenter track the dialog live.
                                binding.tvInputPhone.text = s.toString().trim()
                                loginPresenter?.let {
                                    it.strPhone = binding.tvInputPhone.text.toString().trim()
                                }
                            }
                            2 -> {
                                loginPresenter?.let {
                                    it.strVcode = s.toString().trim()
                                }
                                // All six boxes are cleared first so a shorter code leaves no
                                // stale digits. For example, editing "123456" down to "12" leaves
                                // boxes 3 to 6 empty.
                                binding.etVerCode1.setText("")
                                binding.etVerCode2.setText("")
                                binding.etVerCode3.setText("")
                                binding.etVerCode4.setText("")
                                binding.etVerCode5.setText("")
                                binding.etVerCode6.setText("")
                                // 把验证码逐位填入六个输入框
                                loginPresenter?.let {
                                    it.strVcode?.let {
                                        // poll counts how many characters have been placed. A
                                        // seventh or later character matches no branch and is
                                        // dropped.
                                        var poll = 0
                                        for (p in it) {
                                            when (poll) {
                                                0 -> {
                                                    binding.etVerCode1.setText(p.toString())
                                                    poll++
                                                }
                                                1 -> {
                                                    binding.etVerCode2.setText(p.toString())
                                                    poll++
                                                }
                                                2 -> {
                                                    binding.etVerCode3.setText(p.toString())
                                                    poll++
                                                }
                                                3 -> {
                                                    binding.etVerCode4.setText(p.toString())
                                                    poll++
                                                }
                                                4 -> {
                                                    binding.etVerCode5.setText(p.toString())
                                                    poll++
                                                }
                                                5 -> {
                                                    binding.etVerCode6.setText(p.toString())
                                                    poll++
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            3 -> {
                                binding.tvInputInvitationCode.text = s.toString().trim()
                                loginPresenter?.let {
                                    it.strIcode = binding.tvInputInvitationCode.text.toString().trim()
                                }
                            }
                            else -> {}
                        }
                    }
                }) //监听回调
                .setDialogOnDismissListener(object : CommonInputDialog.OnDialogDismissListener {
                    override fun onDialogDismissCallback() {
                        // Hides the bottom navigation UI again after the dialog closes.
                        StatusBarUtil.hideBottomUIMenu(_mActivity)
                    }
                }) //监听回调
            .dialogShow()
        }
    }

    /**
     *  显示 输入邀请码
     */
    private fun startInvitationCodeFragment() {
        // Loads the invitation-code fragment into flContainerTop only when it is not already
        // present, so repeated taps do not stack copies.
        if (findFragment(LoginInvitationCodeFragment::class.java) == null) {
            if (loginInvitationCodeFragment == null)
                loginInvitationCodeFragment = LoginInvitationCodeFragment.newInstance()
            loginInvitationCodeFragment?.let {
                loadRootFragment(binding.flContainerTop.id, it)
            }
        }
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle; nothing reads from it here.
         */
        fun newInstance(): LoginFragment {
            val args = Bundle()
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

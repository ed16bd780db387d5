/*
 * Drives the login screens: it tracks whether the phone step (state 0) or the SMS-code step (state
 * 1) is showing, and asks LoginConstraintSet to re-lay out FragmentLoginBinding to match. Input is
 * copied from whichever binding is in use into strPhone, strVcode and strIcode. The check methods
 * then validate those cached strings, show a toast at the first failure and return false. The
 * agreement toggle is kept both in isAgree and in SharedPreferencesManage. The class also loops a
 * bundled background video and builds the tappable agreement text that opens pages in
 * WebViewFragment.
 */
package cn.com.norbelix.mvip.ui.login.vm

import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.com.norbelix.mvip.aliyun.AlicomHelper
import cn.com.norbelix.mvip.ui.webview.WebViewFragment
import cn.com.norbelix.mvip.utils.LoadUtil
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentLoginBinding
import cn.com.norbelix.whitepiano.databinding.FragmentLoginPhoneBinding

import com.valrolor.librarybase.utils.StringUtil
import com.valrolor.librarybase.utils.ViewUtil

import java.util.regex.Pattern

import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

/**
 * Both constructor properties are nullable and mutable, and every binding access goes through safe
 * calls. The toast and loading calls cast _mActivity to AppCompatActivity?, so a non-null activity
 * must be an AppCompatActivity or the cast throws.
 */
class LoginPresenter(// region Fragment
    var _mActivity: SupportActivity? = null, var loginConstraintSet: LoginConstraintSet? = null,
) {

    // 控制页面状态 0 验证手机号 1 验证短信吗
    var currentState = 0

    /**
     * Set to false here only when a conversion code is chosen. When true, Back in state 0 requests
     * a one-key login token, and the flag is passed on to the layout.
     */
    var isCanUserOnKeyLogin = false // 是否可以进行一键登录    这个会控制界面是否显示一键登录等按钮
    /**
     * Layout used by btnIsAgree, setInputValueLogin, the video and the ConstraintSet calls.
     * bindingLoginPhome serves the plain phone-login variant.
     */
    var binding: FragmentLoginBinding? = null
    var bindingLoginPhome: FragmentLoginPhoneBinding? = null
    /**
     * When true, both check methods also require a valid invitation code, and the layout is told
     * to show its input.
     */
    var isUseConversionCode = false//是否使用转化码
    /**
     * Shared by both agreement toggles. It starts false, and nothing in this class reads the saved
     * preference back.
     */
    var isAgree = false//判断是否同意了用户协议


    /**
     * 返回按钮公共处理
     */
    fun btnBack() {
        // Going back from the SMS step only resets to state 0 and re-applies the phone-step
        // layout. It does not clear the typed code.
        if (currentState == 1) {//验证短信码回到验证手机号码  进而进行一键登录的手机号验证
            currentState = 0
            initConstraintSetVerCode()
        } else if (currentState == 0) {//在预登录状态 如果可以一键登录就就吊一键登录功能 否则不作处理
            // In state 0 with one-key login unavailable, Back does nothing here.
            if (isCanUserOnKeyLogin) {
                AlicomHelper.getLoginToken()
            }
        }
    }

    /**
     * 是否同意用户协议 用户勾选的是否选中
     */
    fun btnIsAgree() {
        // Each tap flips the flag. The button's selected state and the saved preference are then
        // updated to match, so the view and storage never disagree with isAgree.
        isAgree = !isAgree
        if (isAgree) {
            binding?.btnIsAgree?.isSelected = true
            SharedPreferencesManage.saveIsAgreePrivacyAgreement(true)
        } else if (!isAgree) {
            binding?.btnIsAgree?.isSelected = false
            SharedPreferencesManage.saveIsAgreePrivacyAgreement(false)
        }
    }

    /**
     * Same toggle as btnIsAgree, but it drives the button in the phone-login layout.
     */
    fun btnIsAgreeLoginPhone() {
        isAgree = !isAgree
        if (isAgree) {
            bindingLoginPhome?.btnIsAgree?.isSelected = true
            SharedPreferencesManage.saveIsAgreePrivacyAgreement(true)
        } else if (!isAgree) {
            bindingLoginPhome?.btnIsAgree?.isSelected = false
            SharedPreferencesManage.saveIsAgreePrivacyAgreement(false)
        }
    }


    /**
     * 是否使用转换码的回调处理
     */
    fun isUseConversionCodeCallback(entity: Boolean?) {
        // A null result counts as "no conversion code", so it falls through to one-key auth.
        isUseConversionCode = entity ?: false
        if (isUseConversionCode) {//使用转换码
            // The loading indicator is hidden only on this branch. The user stays on the phone
            // step with one-key login turned off.
            LoadUtil.hideLoading(_mActivity as AppCompatActivity?)
            isCanUserOnKeyLogin = false
            currentState = 0
            initConstraintSetVerCode()
        } else {//不使用转换码，直接进行一键登录
            AlicomHelper.initAliyunTokenAuth(_mActivity)
        }
    }

    /**
     * 发送短信验证码回调处理
     * 显示输入验证码的页面
     */
    fun sendVerCodeCallback() {
        // Called after the SMS code is sent. It moves to state 1 and applies the code-entry
        // layout.
        currentState = 1//跳转到短信码验证  to LoginConstraintSet --> ConstraintSet
        initConstraintSetLogin()
    }

    /**
     * Does nothing while either binding or loginConstraintSet is null. Otherwise the layout
     * follows currentState plus both flags.
     */
    fun initConstraintSetVerCode() {
        //修改布局
        binding?.let {
            loginConstraintSet?.applyConstraintSetShowViewVerCode(it, currentState, isCanUserOnKeyLogin, isUseConversionCode)
        }
    }

    fun initConstraintSetLogin() {
        //修改布局
        binding?.let {
            loginConstraintSet?.applyConstraintSetShowViewLogin(it, isUseConversionCode)
        }
    }

    // endregion
    //region  登录，注册获取输入框的值，验证的相关处理
    // 输入框的三个值,用于登录 从布局中拿到手机号code以及转化码icode
    var strPhone: String? = null
    var strVcode: String? = null
    var strIcode: String? = null
    /**
     * The SMS code is built from six single-character boxes. For example, "1","2","","4","5","6"
     * gives "12456"; only emptiness is checked later, so a short code passes. If binding is null,
     * toString on the null text yields the text "null", which then fails the 11-digit phone check.
     */
    fun setInputValueLogin() {
        strPhone = binding?.tvInputPhone?.text.toString().trim()
        val sb = StringBuilder()
        sb.append(binding?.etVerCode1?.text.toString().trim())
        sb.append(binding?.etVerCode2?.text.toString().trim())
        sb.append(binding?.etVerCode3?.text.toString().trim())
        sb.append(binding?.etVerCode4?.text.toString().trim())
        sb.append(binding?.etVerCode5?.text.toString().trim())
        sb.append(binding?.etVerCode6?.text.toString().trim())
        strVcode = sb.toString()
        strIcode = binding?.tvInputInvitationCode?.text.toString().trim()
    }

    /**
     * 输入框的三个值,LOGIN_PHONE 普通快捷登录
     */
    fun setInputValueLoginPhome() {
        // The phone-login layout has a single code field, so no joining is needed.
        strPhone = bindingLoginPhome?.tvInputPhone?.text.toString().trim()
        strVcode = bindingLoginPhome?.tvInputVerCode?.text.toString().trim()
        strIcode = bindingLoginPhome?.tvInputInvitationCode?.text.toString().trim()
    }

    /**
     * 输入内容正确性检查 绑定手机号
     */
    fun chectInputPhone(type: Int): Boolean {//对已有的值进行正确性校验
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请填写正确的11位手机号码哦")
            return false
        } else if (strPhone?.length != 11) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请填写正确的11位手机号码哦")
            return false
        } else if (strPhone!!.substring(0, 1) != "1") {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请填写正确的11位手机号码哦")
            return false
        } else if (!isAgree) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "需要同意用户协议和课程服务协议才能注册/登录")
            return false
        } else if (isUseConversionCode && TextUtils.isEmpty(strIcode)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && strIcode?.length != 8) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && !StringUtil.isCharOrNum(strIcode)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && !isChar(strIcode!!.substring(0, 2))) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && !isNum(strIcode!!.substring(2))) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        }
        // A type above 1 means the SMS code is also required. With 0 or 1, only the phone-step
        // fields are checked.
        if (type > 1) {
            if (TextUtils.isEmpty(strVcode)) {
                ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入短信验证码")
                return false
            }
        }
        return true
    }

    /**
     * Same rules as chectInputPhone, but agreement is enforced only when type is above 1, and only
     * after the SMS code is found non-empty. Lower types can pass without agreement.
     */
    fun chectInputPhone2(type: Int): Boolean {
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请填写正确的11位手机号码哦")
            return false
        } else if (strPhone?.length != 11) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请填写正确的11位手机号码哦")
            return false
        } else if (strPhone!!.substring(0, 1) != "1") {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请填写正确的11位手机号码哦")
            return false
        } else if (isUseConversionCode && TextUtils.isEmpty(strIcode)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && strIcode?.length != 8) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && !StringUtil.isCharOrNum(strIcode)) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && !isChar(strIcode!!.substring(0, 2))) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        } else if (isUseConversionCode && !isNum(strIcode!!.substring(2))) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入邀请码")
            return false
        }
        if (type > 1) {
            if (TextUtils.isEmpty(strVcode)) {
                ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "请正确输入短信验证码")
                return false
            } else if (!isAgree) {
                ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "需要同意用户协议和课程服务协议才能注册/登录")
                return false
            }
        }
        return true
    }


    /**
     * 输入验证码时 是否同意 用户条约 隐私条约的检查
     */
    fun chectIsAgree(): Boolean {
        // A standalone agreement check for the code-entry step. It shows the same toast as the
        // input checks.
        if (!isAgree) {
            ToastUtil.showToastTop(_mActivity as AppCompatActivity?, "需要同意用户协议和课程服务协议才能注册/登录")
            return false
        }
        return true
    }

    /**
     * Null or empty input returns false before any matching. Otherwise every character must be an
     * ASCII digit, e.g. "123456" is true and "12a456" is false.
     */
    fun isNum(str: String?): Boolean {
        if (StringUtil.isNotEmptyObjectOrString(str)) {
            val pattern = Pattern.compile("^[0-9]+$")
            return pattern.matcher(str).matches()
        }
        return false
    }

    /**
     * Same guard as isNum. The match accepts ASCII letters only, so "AB" is true and "A1" is
     * false.
     */
    fun isChar(str: String?): Boolean {
        if (StringUtil.isNotEmptyObjectOrString(str)) {
            val pattern = Pattern.compile("^[A-Za-z]+$")
            return pattern.matcher(str).matches()
        }
        return false
    }

    // endregion
    // region  注册或登录页面的背景视频设置

    fun setVideoBackground(fragment: SupportFragment) {
        // Points the VideoView at the app's own raw video resource through an android.resource URI
        // built from the package name and resource id.
        val uri: String = Uri.parse(
            "android.resource://" + fragment.context?.packageName + "/" + R.raw.video_login_bg
        ).toString()
        binding?.videoView?.setVideoPath(uri)
        binding?.videoView?.start()
        // Once prepared, playback starts and looping is switched on.
        binding?.videoView?.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
        }

        // On completion, the same path is set again and playback restarts.
        binding?.videoView?.setOnCompletionListener {
            binding?.videoView?.setVideoPath(uri)
            binding?.videoView?.start()
        }
    }

    // endregion
    /**
     * 登录页面 用户协议spannable 以及点击
     */
    fun setTextViewAgreementSpannable(
        fragment: SupportFragment,
        textView: AppCompatTextView,
        textColor: Int
    ) {
        // Span ranges are hard-coded lengths from indexOf. "我已阅读并同意" is 7 characters, so the spans
        // cover 7–15 (8 chars), 15–24 (9 chars, the "\n" included) and 24–36 (12 chars). Editing
        // this text means updating each search string and length together.
        val str = "我已阅读并同意《用户注册协议》《用户\n隐私协议》《儿童个人信息保护规则》"
        val spannableString = SpannableString(str)

        //用户注册协议
        var index = str.indexOf("《用户注册协议》")
        spannableString.setSpan(
            object : ClickableSpan() {
                // The color is applied only while the fragment has a context. The underline is
                // always drawn.
                override fun updateDrawState(ds: TextPaint) {
                    if (null != fragment.context) ds.color =
                        ContextCompat.getColor(fragment.context!!, textColor)
                    ds.isUnderlineText = true
                }

                // Pushes a WebViewFragment for the registration agreement onto the fragment stack.
                override fun onClick(widget: View) {
                    fragment.start(
                        WebViewFragment.newInstance(
                            "https://m.vendor.example/userAgreement.html",
                            "用户注册协议"
                        )
                    )
                }
            }, index, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //用户隐私协议
        index = str.indexOf("《用户\n隐私协议》")
        // Because the search string includes the "\n", the span stays correct across the forced
        // line break.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    if (null != fragment.context) ds.color =
                        ContextCompat.getColor(fragment.context!!, textColor)
                    ds.isUnderlineText = true
                }

                // Opens the privacy policy page the same way.
                override fun onClick(widget: View) {
                    fragment.start(
                        WebViewFragment.newInstance(
                            "https://m.vendor.example/userProtectionpolicy.html",
                            "用户隐私协议"
                        )
                    )
                }
            }, index, index + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //儿童个人信息保护规则
        index = str.indexOf("《儿童个人信息保护规则》")
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    if (null != fragment.context) ds.color =
                        ContextCompat.getColor(fragment.context!!, textColor)
                    ds.isUnderlineText = true
                }

                // Opens the children's information rules page the same way.
                override fun onClick(widget: View) {
                    fragment.start(
                        WebViewFragment.newInstance(
                            "https://m.vendor.example/childProtectionPolicy.html",
                            "儿童个人信息保护规则"
                        )
                    )
                }
            }, index, index + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.highlightColor = Color.TRANSPARENT //设置点击后的颜色为透明，否则会一直出现高亮

        // The spannable is set before the movement method, so all three spans are in place when
        // clicks start being handled.
        textView.text = spannableString


        ViewUtil.addClickScale(textView)
        textView.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件
    }
}

/*
 * Shows the account-cancellation screen with a consent check button, a clickable agreement link,
 * the current account label and confirm, cancel and close buttons. isAgree holds the consent
 * state, and setAgree keeps it in step with the check button's selected look. The confirm button
 * only calls presenter.postCancelAccount when chectIsAgree passes. The success callback and the
 * cancel and close buttons report back through the optional CommonDialogListener set by
 * setDialogListener. The account label is filled from the user info stored in
 * SharedPreferencesManage.
 */
package cn.com.norbelix.mvip.ui.set

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.ui.dialog.CommonDialogListener
import cn.com.norbelix.mvip.ui.webview.WebViewFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentCancelAccountBinding

import com.valrolor.librarybase.utils.ViewUtil.addClickScale

import me.yokeyword.fragmentation.SupportFragment

/**
 * 注销账户
 */
class CancelAccountFragment : BaseAppFragment() {
    private lateinit var binding: FragmentCancelAccountBinding

    companion object {
        /**
         * Arguments are an empty Bundle, because the fragment takes no parameters.
         */
        fun newInstance(): CancelAccountFragment {
            val args = Bundle()
            val fragment = CancelAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds whether the user has ticked consent; chectIsAgree reads it before any cancellation
     * request is sent.
     */
    private var isAgree = false
    /**
     * Stores the flag and mirrors it into the check button's selected state, so the image always
     * matches the value chectIsAgree reads.
     */
    private fun setAgree(isAgreeBoolean: Boolean) {
        isAgree = isAgreeBoolean
        if (isAgree) {
            binding.ivBtnIsAgree.isSelected = true
        } else if (!isAgree) {
            binding.ivBtnIsAgree.isSelected = false
        }

    }

    /**
     * Optional receiver of the outcome; when it is unset, confirming, cancelling and closing have
     * no effect outside this fragment.
     */
    private var listener: CommonDialogListener? = null
    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentCancelAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setDialogListener(listener: CommonDialogListener) {
        this.listener = listener;
    }

    override fun initData() {
        super.initData()
        // Consent starts unticked, so the user must tap the check button before confirm sends
        // anything.
        setAgree(false)
        setTextViewAgreementSpannable(
            this,
            binding.tvAgreement,
            R.color.color_333333
        )
    }

    override fun initView() {
        super.initView()
    }

    override fun initOnClick() {
        //阻止点击事件穿透
        binding.clContent.isClickable = true
        binding.ivBtnIsAgree.addClickScale()
        binding.ivBtnIsAgree.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            setAgree(!isAgree)
        }
        binding.ivBtnPositive.addClickScale()
        binding.ivBtnPositive.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            // Without consent this shows a toast and sends no request; with consent the request is
            // sent, and only postCancelAccountCallback then notifies the listener.
            if (chectIsAgree()) {
                presenter.postCancelAccount()
            }
        }
        binding.ivBtnNegative.addClickScale()
        binding.ivBtnNegative.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            // pop is requested before onNegative is reported; the close button below follows the
            // same order.
            pop()
            listener?.onNegative()
        }
        binding.ivBtnClose.addClickScale()
        binding.ivBtnClose.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
            listener?.onNegative()
        }

    }

    /**
     * 检查是否同意了用户注销协议，否则不能申请注销
     */
    private fun chectIsAgree(): Boolean {
        if (!isAgree) {
            ToastUtil.showToastTop(
                _mActivity as AppCompatActivity,
                "需要同意《用户注销协议》才能申请注销账户"
            )
            return false
        }
        return true
    }

    override fun loadData() {
        super.loadData()
        loadDataUserInfo()
    }

    private fun loadDataUserInfo() {
        // When no user info is stored, the account label keeps the text from the layout.
        SharedPreferencesManage.getUserInfo()?.let {
            loadViewUserInfo(it)
        }
    }

    private fun loadViewUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) {
            binding.tvAccount.text = "当前账号：" + userInfo.id
        }
    }

    /**
     * The response body is not read; reaching this callback is passed on as onPositive, and the
     * screen does not pop itself here.
     */
    override fun postCancelAccountCallback(entity: String?) {
        listener?.onPositive()
    }

    fun setTextViewAgreementSpannable(
        fragment: SupportFragment,
        textView: AppCompatTextView,
        textColor: Int,
    ) {
        val agreement = "我已阅读并同意《用户注销协议》"
        val spannableString = SpannableString(agreement)
        // index is 7, because 我已阅读并同意 has seven characters. Adding the 8 characters of 《用户注销协议》
        // gives a span from 7 to 15, which is the whole tail of the string, brackets included.
        val index = agreement.indexOf("《用户注销协议》")
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // If the fragment has no context, the paint keeps its default link colour; the
                // underline is set either way.
                fragment.context?.let {
                    ds.setColor(
                        ContextCompat.getColor(
                            it, textColor
                        )
                    )
                }
                ds.setUnderlineText(true)
            }

            override fun onClick(widget: View) {
                // Opens the agreement page inside the app, on the given fragment's stack.
                fragment.start(
                    WebViewFragment.newInstance(
                        "https://m.app-vendor.example/userAgreement.html", "用户注销协议"
                    )
                )
            }
        }, index, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight hides the background tint that a tapped link would otherwise
        // show.
        textView.highlightColor = Color.TRANSPARENT
        textView.text = spannableString
        textView.addClickScale()
        // LinkMovementMethod routes taps to the ClickableSpan; without it onClick never fires.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

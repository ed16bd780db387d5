/*
 * Switches the login content layout between a phone-entry step and a verification-code step,
 * animating each change. Each method clones the current constraints of clContent, edits
 * visibility, vertical bias and label text, then starts a delayed transition and applies the
 * edited set. Any constraint a method does not touch keeps whatever the previous call left. Both
 * methods share the one AutoTransition created in init.
 */
package cn.com.norbelix.mvip.ui.login.vm

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import cn.com.norbelix.whitepiano.databinding.FragmentLoginBinding
import me.yokeyword.fragmentation.SupportActivity

class LoginConstraintSet(var _mActivity: SupportActivity? = null) {
    private var transition: AutoTransition
    fun applyConstraintSetShowViewVerCode(
        binding: FragmentLoginBinding,
        currentState: Int,
        isCanUserOnKeyLogin: Boolean,
        isUseConversionCode: Boolean,
    ) {

        // Cloning from the live layout keeps every constraint this method leaves alone, such as
        // horizontal positions, exactly as it is now.
        val cloneConstraint = ConstraintSet()
        cloneConstraint.clone(binding.clContent)
        // 控制控件显隐性
        cloneConstraint.setVisibility(binding.tvInputPhoneBg.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.tvInputPhone.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.btnVerCodeBg.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.btnVerCode.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.etVerCode1.id, View.GONE)
        cloneConstraint.setVisibility(binding.etVerCode2.id, View.GONE)
        cloneConstraint.setVisibility(binding.etVerCode3.id, View.GONE)
        cloneConstraint.setVisibility(binding.etVerCode4.id, View.GONE)
        cloneConstraint.setVisibility(binding.etVerCode5.id, View.GONE)
        cloneConstraint.setVisibility(binding.etVerCode6.id, View.GONE)
        cloneConstraint.setVisibility(binding.tvInputVerCodeg.id, View.GONE)
        cloneConstraint.setVisibility(binding.btnLoginBg.id, View.GONE)
        cloneConstraint.setVisibility(binding.btnLogin.id, View.GONE)
        // 控制控件垂直偏移
        if (isUseConversionCode) {
            cloneConstraint.setVerticalBias(binding.tvTitle.id, 0.1322f)
            cloneConstraint.setVerticalBias(binding.tvInputPhoneBg.id, 0.2722f)
            cloneConstraint.setVerticalBias(binding.tvInputPhone.id, 0.2877f)
            cloneConstraint.setVisibility(binding.tvInputInvitationCodeBg.id, View.VISIBLE)
            cloneConstraint.setVisibility(binding.tvInputInvitationCode.id, View.VISIBLE)
            cloneConstraint.setVisibility(binding.tvGetInvitationCode.id, View.VISIBLE)

        } else {
            cloneConstraint.setVerticalBias(binding.tvTitle.id, 0.2471f)
            cloneConstraint.setVerticalBias(binding.tvInputPhoneBg.id, 0.4190f)
            cloneConstraint.setVerticalBias(binding.tvInputPhone.id, 0.4245f)
            // INVISIBLE rather than GONE keeps these views' space in the layout, so any views
            // constrained to them keep their positions while they are hidden.
            cloneConstraint.setVisibility(binding.tvInputInvitationCodeBg.id, View.INVISIBLE)
            cloneConstraint.setVisibility(binding.tvInputInvitationCode.id, View.INVISIBLE)
            cloneConstraint.setVisibility(binding.tvGetInvitationCode.id, View.INVISIBLE)
        }
        if (isCanUserOnKeyLogin) {
            binding.tvBack.text = "返回一键登录"
            cloneConstraint.setVisibility(
                binding.tvBack.id, View.VISIBLE
            )
        } else {
            // The text is cleared as well as hidden, so no stale label remains from the code step.
            binding.tvBack.text = ""
            cloneConstraint.setVisibility(
                binding.tvBack.id, View.GONE
            )
        }
        if (isUseConversionCode) {
            binding.tvTitle.text = "手机号登录"
        } else {
            binding.tvTitle.text = "手机号登录/注册"
        }
        // The transition must begin before applyTo so it records the current positions as its
        // start state; applying first would make the layout jump with no animation.
        TransitionManager.beginDelayedTransition(binding.clContent, transition)
        cloneConstraint.applyTo(binding.clContent)


    }

    /**
     * Resets no vertical bias, so the title keeps whichever bias the last phone-step call set,
     * either 0.1322 or 0.2471.
     */
    fun applyConstraintSetShowViewLogin(
        binding: FragmentLoginBinding,
        isUseConversionCode: Boolean
    ) {

        val cloneConstraint = ConstraintSet()
        cloneConstraint.clone(binding.clContent)
        // 控制控件显隐性
        cloneConstraint.setVisibility(binding.etVerCode1.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.etVerCode2.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.etVerCode3.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.etVerCode4.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.etVerCode5.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.etVerCode6.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.tvInputVerCodeg.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.btnLoginBg.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.btnLogin.id, View.VISIBLE)
        cloneConstraint.setVisibility(binding.tvInputPhoneBg.id, View.GONE)
        cloneConstraint.setVisibility(binding.tvInputPhone.id, View.GONE)
        cloneConstraint.setVisibility(binding.btnVerCodeBg.id, View.GONE)
        cloneConstraint.setVisibility(binding.btnVerCode.id, View.GONE)
        // Unlike the phone step, this step collapses the invitation code views with GONE, so they
        // give up their space.
        cloneConstraint.setVisibility(binding.tvInputInvitationCodeBg.id, View.GONE)
        cloneConstraint.setVisibility(binding.tvInputInvitationCode.id, View.GONE)
        cloneConstraint.setVisibility(binding.tvGetInvitationCode.id, View.GONE)
        // The back link is always shown in this step, whatever isCanUserOnKeyLogin was in the
        // phone step.
        binding.tvBack.text = "返回"
        cloneConstraint.setVisibility(binding.tvBack.id, View.VISIBLE)
        binding.tvTitle.text = "请输入手机验证码"
        TransitionManager.beginDelayedTransition(binding.clContent, transition)
        cloneConstraint.applyTo(binding.clContent)

    }

    init {
        transition = AutoTransition()
    }

}

/*
 * Runs phone plus SMS-code login on the screen reached from the visitor's personal page. Before
 * each test the backend.useConversionCode property is set to true, which makes the phone form show
 * and check the invitation-code field; it is cleared after. phoneLoginScreen walks through the
 * agreement tick, the tourist login, home, the personal page and its login button. It returns the
 * binding only once the invitation-code answer has arrived, so the form's rules are set before
 * anything is typed. The tests then log in for real and go through the validation toasts one by
 * one.
 */
package cn.com.norbelix.mvip.login

import android.view.View

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.newPhone
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.texts
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.MainActivity
import cn.com.norbelix.mvip.login.LoginSteps.enter
import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.login.LoginSteps.toasts
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.ui.login.LoginFragment
import cn.com.norbelix.mvip.ui.login.LoginPhoneFragment
import cn.com.norbelix.mvip.ui.personal.PersonalTouristFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentLoginPhoneBinding

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Phone + SMS code login on LoginPhoneFragment, reached as a visitor from the tourist personal page. */
@RunWith(RobolectricTestRunner::class)
class LoginPhoneTest {

    @Before
    fun setUp() {
        // Read by the test backend's answer to whether an invitation code is needed; LoginTest
        // shows the field hidden when this is false.
        System.setProperty("backend.useConversionCode", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.useConversionCode")
    }

    /** A visitor signs in from the login screen, opens the personal page and taps its login button. */
    private fun phoneLoginScreen(activity: MainActivity): FragmentLoginPhoneBinding {
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        val login = shown(activity, LoginFragment::class.java)!!.binding
        waitFor("login form") { login.tvInputInvitationCodeBg.isShown }
        // Ticked first because the tourist button refuses with a terms toast until the agreement
        // is accepted.
        login.btnIsAgree.performClick()
        login.tvTouristLogin.performClick()
        // The visitor's home shows 游客 as the name, so this text marks the tourist login as done.
        waitFor("home as a visitor") { texts(shown(activity, HomeFragment::class.java)?.view).contains("游客") }
        shown(activity, HomeFragment::class.java)!!.binding.ivHomePersonalAvatarBg.performClick()
        waitFor("tourist personal page") { shown(activity, PersonalTouristFragment::class.java) != null }
        shown(activity, PersonalTouristFragment::class.java)!!.requireView().findViewById<View>(R.id.ivBtnLogout).performClick()
        waitFor("phone login screen") { shown(activity, LoginPhoneFragment::class.java) != null }
        val page = shown(activity, LoginPhoneFragment::class.java)!!
        // Both the invitation field and the rules checked later depend on this answer, so filling
        // the form before it arrives could test the wrong rules.
        waitFor("is-use-conversion-code answer") { page.viewModel.conversionInfo.value != null }
        return page.binding
    }

    @Test
    fun phoneLoginFromTheTouristPage() {
        val phone = newPhone()
        val activity = launch().get()
        val b = phoneLoginScreen(activity)
        enter(b.tvInputPhoneBg, phone)
        // An accepted code is two letters followed by six digits, the same shape as ab123456 in
        // the rule test.
        enter(b.tvInputInvitationCodeBg, "kt520520")
        b.tvGetVerCode.performClick()
        waitFor("code sent") { toastText() == "获取验证码成功" }
        // The test backend gives back the code it issued for this phone number, so the real code
        // is typed in.
        enter(b.tvInputVerCodeBg, backend.smsCode(phone))
        assertEquals(backend.smsCode(phone), b.tvInputVerCode.text.toString())
        b.btnIsAgree.performClick()
        b.ivBtnLogin.performClick()
        // The name keeps the first three digits and those from index 7 on. For example,
        // 13812345678 becomes 138****5678.
        val name = phone.substring(0, 3) + "****" + phone.substring(7)
        waitFor("home with the user's name") { texts(shown(activity, HomeFragment::class.java)?.view).contains(name) }
        assertEquals("user", SharedPreferencesManage.getUserRole())
        assertEquals(name, SharedPreferencesManage.getUserInfo()?.nickname)
    }

    @Test
    fun checkInputToastsEachRule() {
        val activity = launch().get()
        val b = phoneLoginScreen(activity)
        // Checks that exactly one new toast appeared. A click that shows none, or two, fails even
        // if the last text matches.
        fun tap(button: View, expected: String) {
            val before = toasts()
            button.performClick()
            settle(100)
            assertEquals(before + 1, toasts())
            assertEquals(expected, toastText())
        }
        val phoneRule = "请填写正确的11位手机号码哦"
        val codeRule = "请正确输入邀请码"
        tap(b.tvGetVerCode, phoneRule)
        enter(b.tvInputPhoneBg, "1380000000")
        tap(b.tvGetVerCode, phoneRule)
        // This number has eleven digits but starts with 2, so the phone rule still rejects it.
        enter(b.tvInputPhoneBg, "23800000000")
        tap(b.tvGetVerCode, phoneRule)
        enter(b.tvInputPhoneBg, newPhone())
        tap(b.tvGetVerCode, codeRule)
        // These fail because of length 7, a non-alphanumeric eighth character, only one leading
        // letter, and a letter where the last digit should be.
        for (bad in listOf("ab12345", "ab12345_", "a1234567", "ab12345c")) {
            enter(b.tvInputInvitationCodeBg, bad)
            tap(b.tvGetVerCode, codeRule)
        }
        enter(b.tvInputInvitationCodeBg, "ab123456")
        tap(b.ivBtnLogin, "请正确输入短信验证码")
        enter(b.tvInputVerCodeBg, "123456")
        // On this screen the agreement is checked only at login, after the phone, invitation and
        // SMS codes have passed.
        tap(b.ivBtnLogin, "需要同意用户协议和课程服务协议才能注册/登录")
    }
}

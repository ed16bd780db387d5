/*
 * Tests the main login screen in its different modes. Three system properties steer the test
 * backend and the one-key login: backend.useConversionCode (whether an invitation code is needed),
 * onekey.phone and onekey.action. Each test sets those it needs, and tearDown clears all three, so
 * none carries into the next test. loginScreen returns the binding only after the loading text is
 * gone, meaning the invitation-code answer has arrived. The tests cover field visibility, one-key
 * login and its switch, SMS login, server errors, the order of validation toasts, the six code
 * boxes, the tourist double-tap guard, copying the code, and the agreement links.
 */
package cn.com.norbelix.mvip.login

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView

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
import cn.com.norbelix.mvip.ui.login.LoginInvitationCodeFragment
import cn.com.norbelix.mvip.ui.webview.WebViewFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.databinding.FragmentLoginBinding

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun tearDown() {
        listOf("backend.useConversionCode", "onekey.phone", "onekey.action").forEach { System.clearProperty(it) }
    }

    private fun loginScreen(activity: MainActivity): FragmentLoginBinding {
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        val binding = shown(activity, LoginFragment::class.java)!!.binding
        // The loading text is on screen while the invitation-code request runs. Waiting for it to
        // go means the screen's mode is final.
        waitFor("is-use-conversion-code answer") { !loading(activity) }
        return binding
    }

    /**
     * Searches every text under the activity's content view, so it finds the loading text in
     * whichever view shows it.
     */
    private fun loading(activity: MainActivity) = texts(activity.findViewById(android.R.id.content)).contains("请求中...")

    private fun homeShows(activity: MainActivity, name: String) =
        waitFor("home with $name") { texts(shown(activity, HomeFragment::class.java)?.view).contains(name) }

    /**
     * For example, 13812345678 gives 138****5678, which is the nickname the backend assigns.
     */
    private fun masked(phone: String) = phone.substring(0, 3) + "****" + phone.substring(7)

    @Test
    fun loginAsksWhetherAnInvitationCodeIsNeeded() {
        System.setProperty("backend.useConversionCode", "false")
        var activity = launch().get()
        var b = loginScreen(activity)
        // INVISIBLE rather than GONE when no invitation code is needed, and the title then reads
        // as combined login/register.
        assertEquals(View.INVISIBLE, b.tvInputInvitationCodeBg.visibility)
        assertEquals("手机号登录/注册", b.tvTitle.text.toString())

        System.setProperty("backend.useConversionCode", "true")
        // The second launch runs the invitation-code request again, now answered true.
        activity = launch().get()
        b = loginScreen(activity)
        assertFalse(loading(activity))
        assertTrue(b.tvInputInvitationCodeBg.isShown)
        assertTrue(b.tvGetInvitationCode.isShown)
        assertEquals("手机号登录", b.tvTitle.text.toString())
        assertFalse(b.tvBack.isShown)
    }

    @Test
    fun oneKeyLoginSignsInAndGoesHome() {
        val phone = newPhone()
        // With a one-key phone set, launch signs in directly. The login screen must not be left
        // showing afterwards.
        System.setProperty("onekey.phone", phone)
        val activity = launch().get()
        homeShows(activity, masked(phone))
        assertTrue(SharedPreferencesManage.getJwtToken().startsWith("Bearer "))
        assertEquals("user", SharedPreferencesManage.getUserRole())
        assertTrue(SharedPreferencesManage.getIsLogin())
        assertNull(shown(activity, LoginFragment::class.java))
    }

    @Test
    fun oneKeySwitchGoesThroughTheTouristButton() {
        System.setProperty("onekey.phone", newPhone())
        // With the switch action the one-key flow hands over to the tourist button, as the waits
        // below show.
        System.setProperty("onekey.action", "switch")
        val activity = launch().get()
        val b = loginScreen(activity)
        // The switch arrives before the terms are agreed: the tourist button refuses.
        waitFor("terms toast") { toastText() == "需要同意用户协议和课程服务协议才能注册/登录" }
        // Agreed, past the code form and back, the screen offers one-key login again.
        b.btnIsAgree.performClick()
        // The phone number has to be entered before the get-code button opens the code form.
        enter(b.tvInputPhoneBg, newPhone())
        b.btnVerCodeBg.performClick()
        waitFor("code boxes") { b.etVerCode1.isShown }
        b.tvBack.performClick()
        settle(3000)
        assertTrue(b.tvBack.isShown)
        // After leaving the code form, the back button offers one-key login again; tapping it ends
        // on home as a visitor.
        assertEquals("返回一键登录", b.tvBack.text.toString())
        b.tvBack.performClick()
        homeShows(activity, "游客")
        assertEquals("visitor", SharedPreferencesManage.getUserRole())
    }

    @Test
    fun phoneAndSmsCodeLogin() {
        val phone = newPhone()
        val activity = launch().get()
        val b = loginScreen(activity)
        enter(b.tvInputPhoneBg, phone)
        assertEquals(phone, b.tvInputPhone.text.toString())
        b.btnIsAgree.performClick()
        b.btnVerCodeBg.performClick()
        waitFor("code boxes") { b.etVerCode1.isShown }
        assertEquals("获取验证码成功", toastText())
        assertEquals("请输入手机验证码", b.tvTitle.text.toString())
        // The SMS-code input here has the binding name tvInputVerCodeg.
        enter(b.tvInputVerCodeg, backend.smsCode(phone))
        b.btnLoginBg.performClick()
        homeShows(activity, masked(phone))
        assertTrue(SharedPreferencesManage.getJwtToken().startsWith("Bearer "))
        assertEquals(masked(phone), SharedPreferencesManage.getUserInfo()?.nickname)
    }

    @Test
    fun phoneLoginWithInvitationCodeAndTheServersErrors() {
        System.setProperty("backend.useConversionCode", "true")
        val phone = newPhone()
        val activity = launch().get()
        val b = loginScreen(activity)
        enter(b.tvInputPhoneBg, phone)
        b.btnIsAgree.performClick()
        enter(b.tvInputInvitationCodeBg, "zz999999")
        b.btnVerCodeBg.performClick()
        waitFor("unknown invitation code") { toastText() == "邀请码无效" }
        // The unknown code leaves the form on the phone step instead of moving on to the code
        // boxes.
        assertTrue(b.tvInputPhone.isShown)

        enter(b.tvInputInvitationCodeBg, "ab123456")
        b.btnVerCodeBg.performClick()
        waitFor("code boxes") { b.etVerCode1.isShown }
        val code = backend.smsCode(phone)
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        enter(b.tvInputVerCodeg, if (code == "000000") "111111" else "000000")
        b.btnLoginBg.performClick()
        waitFor("wrong code") { toastText() == "验证码错误" }

        enter(b.tvInputVerCodeg, code)
        b.btnLoginBg.performClick()
        homeShows(activity, masked(phone))
    }

    @Test
    fun checkInputToastsEachRule() {
        System.setProperty("backend.useConversionCode", "true")
        val activity = launch().get()
        val b = loginScreen(activity)
        // Like the rule test on the phone screen, each click must add exactly one toast with the
        // expected text.
        fun getCode(expected: String) {
            val before = toasts()
            b.btnVerCodeBg.performClick()
            settle(100)
            assertEquals(before + 1, toasts())
            assertEquals(expected, toastText())
        }
        val phoneRule = "请填写正确的11位手机号码哦"
        val codeRule = "请正确输入邀请码"
        getCode(phoneRule)
        enter(b.tvInputPhoneBg, "1380000000")
        getCode(phoneRule)
        enter(b.tvInputPhoneBg, "23800000000")
        getCode(phoneRule)
        enter(b.tvInputPhoneBg, newPhone())
        // Here the agreement is checked before the invitation code, the other way round from
        // LoginPhoneTest.
        getCode("需要同意用户协议和课程服务协议才能注册/登录")
        b.btnIsAgree.performClick()
        getCode(codeRule)
        for (bad in listOf("ab12345", "ab12345_", "a1234567", "ab12345c")) {
            enter(b.tvInputInvitationCodeBg, bad)
            getCode(codeRule)
        }
        enter(b.tvInputInvitationCodeBg, "ab123456")
        b.btnVerCodeBg.performClick()
        waitFor("code boxes") { b.etVerCode1.isShown }
        // The code boxes are still empty, so login gives the SMS-code toast.
        b.btnLoginBg.performClick()
        settle(100)
        assertEquals("请正确输入短信验证码", toastText())
    }

    @Test
    fun codeTypedInTheDialogFillsTheSixBoxes() {
        val phone = newPhone()
        val activity = launch().get()
        val b = loginScreen(activity)
        enter(b.tvInputPhoneBg, phone)
        b.btnIsAgree.performClick()
        b.btnVerCodeBg.performClick()
        waitFor("code boxes") { b.etVerCode1.isShown }
        val boxes = listOf(b.etVerCode1, b.etVerCode2, b.etVerCode3, b.etVerCode4, b.etVerCode5, b.etVerCode6)
        enter(b.tvInputVerCodeg, "123456")
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), boxes.map { it.text.toString() })
        enter(b.tvInputVerCodeg, "98")
        // A shorter code replaces the whole code: boxes after its length are emptied, not left
        // holding the old digits.
        assertEquals(listOf("9", "8", "", "", "", ""), boxes.map { it.text.toString() })
    }

    @Test
    fun touristLoginSavesTheDeviceIdAndHoldsTheDoubleTapGuard() {
        val activity = launch().get()
        val b = loginScreen(activity)
        b.tvTouristLogin.performClick()
        settle(100)
        assertEquals("需要同意用户协议和课程服务协议才能注册/登录", toastText())
        b.btnIsAgree.performClick()
        // This tap comes only about 100 ms after the refused one, inside the guard window, so it
        // must do nothing.
        b.tvTouristLogin.performClick()
        settle()
        // takeIf counts an empty id as absent, so both null and empty pass.
        assertNull(SharedPreferencesManage.getDeviceId()?.takeIf { it.isNotEmpty() })
        // No haveALook request may have gone out for the guarded tap.
        assertNotEquals("/client/api/haveALook", backend.lastRequest().path)

        // Once 3000 ms have passed the guard is over, so this tap logs in as a visitor and saves a
        // device id.
        settle(3000)
        b.tvTouristLogin.performClick()
        homeShows(activity, "游客")
        val deviceId = SharedPreferencesManage.getDeviceId()
        assertFalse(deviceId.isNullOrEmpty())
        assertEquals("visitor", SharedPreferencesManage.getUserRole())
        assertTrue(SharedPreferencesManage.getIsLogin())
    }

    @Test
    fun invitationCodePageCopiesTheCode() {
        System.setProperty("backend.useConversionCode", "true")
        val activity = launch().get()
        val b = loginScreen(activity)
        b.tvGetInvitationCode.performClick()
        settle()
        val page = shown(activity, LoginInvitationCodeFragment::class.java)!!
        // On this page the view with id tvGetVerCode is the copy button.
        page.requireView().findViewById<View>(cn.com.norbelix.whitepiano.R.id.tvGetVerCode).performClick()
        settle(100)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold the code the page is expected to show; the test compares it to a
        // fixed value.
        assertEquals("yyf110abc", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", toastText())
    }

    @Test
    fun agreementLinksOpenTheWebPage() {
        val activity = launch().get()
        val b = loginScreen(activity)
        val text = b.tvAgreement.text as Spanned
        // Sorted by where each span starts in the text, so the links line up with the expected
        // list in order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val expected = listOf(
            "用户注册协议" to "https://m.vendor.example/userAgreement.html",
            "用户隐私协议" to "https://m.vendor.example/userProtectionpolicy.html",
            "儿童个人信息保护规则" to "https://m.vendor.example/childProtectionPolicy.html")
        assertEquals(expected.size, links.size)
        for ((i, link) in links.withIndex()) {
            // The span's handler is called directly, with the agreement view as the clicked view,
            // rather than by tapping a position in the text.
            link.onClick(b.tvAgreement)
            waitFor("web page ${expected[i].first}") { shown(activity, WebViewFragment::class.java) != null }
            val page = shown(activity, WebViewFragment::class.java)!!
            assertEquals(expected[i].first, page.requireArguments().getString("title"))
            // The WebView is looked up as the first child of the fl_webview container.
            val web = (page.requireView().findViewById<android.view.ViewGroup>(cn.com.norbelix.whitepiano.R.id.fl_webview)).getChildAt(0) as WebView
            assertEquals(expected[i].second, shadowOf(web).lastLoadedUrl)
            // Back must return to login before the next link is tried, so each link opens from the
            // same screen.
            activity.onBackPressed()
            waitFor("back on login") { shown(activity, LoginFragment::class.java) != null && shown(activity, WebViewFragment::class.java) == null }
        }
    }
}

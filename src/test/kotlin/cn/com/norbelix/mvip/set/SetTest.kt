/*
 * Robolectric tests that drive the settings screens the way a user would, by clicking views and
 * then waiting for the next fragment to be shown. The screens covered are the privacy-policy web
 * page, account cancellation, the logout dialog, and the web page's chrome client, URL handling,
 * back history and script bridge. Every test starts with openSettings, which signs in before the
 * activity launches. Navigation goes through page and gone, so each step blocks until the expected
 * fragment appears or leaves. Results are read from Robolectric shadows of the WebView, the
 * activity and toasts, from SharedPreferencesManage, and in one case from a real request to the
 * test backend.
 */
package cn.com.norbelix.mvip.set

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.texts
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.MainActivity
import cn.com.norbelix.mvip.ui.dialog.CommonDialogFragment
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.ui.login.LoginFragment
import cn.com.norbelix.mvip.ui.set.CancelAccountFragment
import cn.com.norbelix.mvip.ui.set.SetFragment
import cn.com.norbelix.mvip.ui.set.SetPrivacyFragment
import cn.com.norbelix.mvip.ui.webview.WebToNativeJavascriptInterface
import cn.com.norbelix.mvip.ui.webview.WebViewFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.R

import com.google.gson.JsonParser

import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetTest {

    /**
     * The URL the privacy row is expected to load; the geolocation check later reuses it as the
     * asking page's origin.
     */
    private val privacyUrl = "https://m.app-vendor.example/userProtectionpolicy.html"


    /**
     * Waits until a fragment of cls is shown, then returns its root view. The !! on view fails the
     * test if the fragment has no view yet, so callers can search the result with findViewById
     * directly.
     */
    private fun <T : Fragment> page(activity: MainActivity, cls: Class<T>): View {
        waitFor(cls.simpleName) { shown(activity, cls) != null }
        return shown(activity, cls)!!.view!!
    }

    /** Signs a user in, starts the app and taps the home settings button. */
    private fun openSettings(): MainActivity {
        // The user is signed in before launch, so page can wait for HomeFragment rather than the
        // login screen.
        signIn()
        val activity = launch().get()
        page(activity, HomeFragment::class.java).findViewById<View>(R.id.iv_home_set).performClick()
        return activity
    }

    /** Settings' privacy-policy row: the web page screen and its web view. */
    private fun openPrivacyPolicy(activity: MainActivity): WebView {
        page(activity, SetFragment::class.java).findViewById<View>(R.id.tvPrivacyPolicyBg).performClick()
        // The web view is taken as the first child of fl_webview; the cast fails the test if
        // anything else sits there.
        return page(activity, WebViewFragment::class.java).findViewById<ViewGroup>(R.id.fl_webview).getChildAt(0) as WebView
    }

    /**
     * Counterpart of page: waits until no fragment of cls is shown, labelled for the wait's
     * failure message.
     */
    private fun gone(activity: MainActivity, cls: Class<out Fragment>) =
        waitFor("${cls.simpleName} closes") { shown(activity, cls) == null }

    @Test
    fun privacyPolicyRowOpensTheWebPage() {
        val activity = openSettings()
        val web = openPrivacyPolicy(activity)
        // lastLoadedUrl on the shadow is the last URL the fragment asked the web view to load.
        assertEquals(privacyUrl, shadowOf(web).lastLoadedUrl)
        page(activity, WebViewFragment::class.java).findViewById<View>(R.id.tvBack).performClick()
        gone(activity, WebViewFragment::class.java)
        // Called only for its wait, which checks that back from the web page returns to settings.
        page(activity, SetFragment::class.java)
    }

    @Test
    fun accountIsCancelledFromPrivacySettings() {
        val activity = openSettings()
        // The user id and token are read before cancelling because cancelling empties the stored
        // token; the old token is still needed for the backend check at the end.
        val id = SharedPreferencesManage.getUserInfo()!!.id
        val token = SharedPreferencesManage.getJwtToken()
        page(activity, SetFragment::class.java).findViewById<View>(R.id.tvPrivacyPermissionSetBg).performClick()
        val privacy = page(activity, SetPrivacyFragment::class.java)
        // Each call reopens the cancel dialog from the privacy screen and returns its view, since
        // every dismissal below removes it.
        fun openDialog(): View {
            privacy.findViewById<View>(R.id.tvCancelAccountBg).performClick()
            return page(activity, CancelAccountFragment::class.java)
        }

        // Close and negative both only dismiss: the privacy screen must still be shown afterwards.
        openDialog().findViewById<View>(R.id.ivBtnClose).performClick()
        gone(activity, CancelAccountFragment::class.java)
        openDialog().findViewById<View>(R.id.ivBtnNegative).performClick()
        gone(activity, CancelAccountFragment::class.java)
        assertNotNull(shown(activity, SetPrivacyFragment::class.java))

        var dialog = openDialog()
        val agreement = dialog.findViewById<TextView>(R.id.tvAgreement)
        (agreement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(agreement)
        val web = page(activity, WebViewFragment::class.java).findViewById<ViewGroup>(R.id.fl_webview).getChildAt(0) as WebView
        assertEquals("https://m.app-vendor.example/userAgreement.html", shadowOf(web).lastLoadedUrl)
        page(activity, WebViewFragment::class.java).findViewById<View>(R.id.tvBack).performClick()
        gone(activity, WebViewFragment::class.java)

        // Looking the dialog up through page also checks that it is shown again after returning
        // from the agreement page.
        dialog = page(activity, CancelAccountFragment::class.java)
        // The dialog must show the signed-in account, e.g. 当前账号：42 for user id 42.
        assertTrue(texts(dialog).contains("当前账号：$id"))
        // Clears earlier toasts so toastText reads only the one raised by the next click.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.ivBtnPositive).performClick()
        // Positive is refused until the agree box is ticked; the dialog stays and a toast asks for
        // agreement.
        assertEquals("需要同意《用户注销协议》才能申请注销账户", toastText())
        dialog.findViewById<View>(R.id.ivBtnIsAgree).performClick()
        dialog.findViewById<View>(R.id.ivBtnPositive).performClick()
        // After the agree box is ticked, positive cancels the account and the app lands on login.
        page(activity, LoginFragment::class.java)
        assertEquals("", SharedPreferencesManage.getJwtToken())
        assertFalse(SharedPreferencesManage.getIsLogin())
        // The old token is sent to client/api/user/me; the response code must not be 1, and the
        // whole JSON is the failure message.
        val me = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "client/api/user/me").header("Authorization", token).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertNotEquals(me.toString(), 1, me.get("code").asInt)
    }

    @Test
    fun logoutDialogSendsTheUserToLogin() {
        // Set true first so the final assertion shows that logout clears it.
        SharedPreferencesManage.saveIsAgreePrivacyAgreement(true)
        val activity = openSettings()
        val settings = page(activity, SetFragment::class.java)
        settings.findViewById<View>(R.id.ivBtnLogout).performClick()
        page(activity, CommonDialogFragment::class.java).findViewById<View>(R.id.ivBtnNegative).performClick()
        gone(activity, CommonDialogFragment::class.java)
        assertNotNull(shown(activity, SetFragment::class.java))

        // The same settings view is reused because the negative answer left SetFragment in place.
        settings.findViewById<View>(R.id.ivBtnLogout).performClick()
        page(activity, CommonDialogFragment::class.java).findViewById<View>(R.id.ivBtnPositive).performClick()
        page(activity, LoginFragment::class.java)
        assertEquals("", SharedPreferencesManage.getJwtToken())
        assertFalse(SharedPreferencesManage.getIsLogin())
        assertFalse(SharedPreferencesManage.getIsAgreePrivacyAgreement())
    }

    @Test
    fun webPageFollowsProgressLinksAndHistory() {
        val activity = openSettings()
        val web = openPrivacyPolicy(activity)
        val progress = page(activity, WebViewFragment::class.java).findViewById<ProgressBar>(R.id.progressBar)
        // The chrome client the fragment installed is called directly to simulate a loading page.
        val chrome = shadowOf(web).webChromeClient
        chrome.onProgressChanged(web, 40)
        // The bar is checked only after settle(400), so a bar that moves in steps is given time to
        // reach 40.
        settle(400)
        assertEquals(40, progress.progress)
        chrome.onProgressChanged(web, 100)
        // At 100 the bar must be hidden once settle(1800) has run.
        settle(1800)
        assertEquals(View.GONE, progress.visibility)

        // A page asking for the location is refused.
        var allowed: Boolean? = null
        // allowed stays null unless the callback is invoked, so the assertion needs an explicit
        // refusal, not a missing answer.
        chrome.onGeolocationPermissionsShowPrompt(privacyUrl, GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertEquals(false, allowed)

        val client = shadowOf(web).webViewClient
        // mailto, geo and tel links are each consumed (true) without loading anything or starting
        // an activity.
        for (url in listOf("mailto:a@b.example", "geo:0,0", "tel:10086")) assertTrue(client.shouldOverrideUrlLoading(web, url))
        assertEquals(privacyUrl, shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
        // A market link is also consumed, but hands its exact URI to an ACTION_VIEW activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=x"), intent.data)
        // The return value is not checked; an https link must simply load in the same web view.
        client.shouldOverrideUrlLoading(web, "https://m.app-vendor.example/next.html")
        assertEquals("https://m.app-vendor.example/next.html", shadowOf(web).lastLoadedUrl)

        // When the web view can go back, back press steps its history once and keeps the page;
        // when it cannot, the same press closes the page.
        shadowOf(web).setCanGoBack(true)
        activity.onBackPressed()
        settle()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertNotNull(shown(activity, WebViewFragment::class.java))
        shadowOf(web).setCanGoBack(false)
        activity.onBackPressed()
        gone(activity, WebViewFragment::class.java)
        page(activity, SetFragment::class.java)
    }

    @Test
    fun webBridgeCopiesAndReloads() {
        val activity = openSettings()
        val web = openPrivacyPolicy(activity)
        // The script bridge must be registered under the name webtonative and be the app's
        // interface class; the cast fails otherwise.
        val bridge = shadowOf(web).getJavascriptInterface("webtonative") as WebToNativeJavascriptInterface
        bridge.copyToClipBoard("AB123456")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must be the first item of the primary clip, followed by a 复制成功 toast.
        assertEquals("AB123456", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        bridge.goReload()
        settle()
        // The reload is counted only after settle(), and exactly once.
        assertEquals(1, shadowOf(web).reloadInvocations)
    }
}

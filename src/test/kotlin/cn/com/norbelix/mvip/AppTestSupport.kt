package cn.com.norbelix.mvip

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.gson.GsonImpl
import cn.com.norbelix.whitepiano.R

import com.valrolor.librarybase.utils.ValidateUtil

import com.google.gson.JsonParser

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

import server.BackendServer

import java.time.Duration
import java.util.concurrent.atomic.AtomicLong

/**
 * Shared by the tests: one backend replacement per test JVM (both API clients read the base URL
 * once), the app started as its host starts it, and waiting for the network and the main looper.
 */
object AppTestSupport {

    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("whitepiano.api.baseUrl", it.baseUrl()) }
    }

    private val phones = AtomicLong(13800000000L + (System.nanoTime() % 1000000L) * 1000)

    /** A phone number no other test has used in this JVM. */
    fun newPhone(): String = phones.incrementAndGet().toString()

    /**
     * Builds MainActivity (FrameApplication is the application) and lets it settle. The
     * double-tap guard keeps its last tap in a static field while each test restarts the clock, so
     * it is cleared first, as a new process would have it.
     */
    fun launch(): ActivityController<MainActivity> {
        backend
        ValidateUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return controller
    }

    /** Runs the main looper (and its clock) a little while background calls finish. */
    fun settle(millis: Long = 600) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(15)
            left -= 50
        }
    }

    /** Runs the main looper until [condition] holds, failing after [timeoutMillis] of real time. */
    fun waitFor(what: String, timeoutMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(15)
        }
        fail("timed out waiting for: $what")
    }

    /** Every fragment that is added, searching through the child managers. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        val all = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) {
            for (f in list) {
                all.add(f)
                if (f.isAdded) walk(f.childFragmentManager.fragments)
            }
        }
        walk(activity.supportFragmentManager.fragments)
        return all
    }

    /** The added, visible fragment of the given class, or null. */
    fun <T : Fragment> shown(activity: FragmentActivity, cls: Class<T>): T? =
        fragments(activity).filter { cls.isInstance(it) && it.isAdded && !it.isHidden && it.view?.isShown == true }
            .map { cls.cast(it) }.lastOrNull()

    /** Text of the custom toast shown last, or null. */
    fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    /** Texts of the visible TextViews under [view]. */
    fun texts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        view?.let { walk(it) }
        return out
    }

    /**
     * Signs a new user in on the backend replacement by SMS code, as the login screen does, and
     * saves the result the way LoginFragment.gotoLoginSuccess does, so the app starts signed in.
     */
    fun signIn(phone: String = newPhone()): LoginInfo {
        val client = OkHttpClient()
        val json = "application/json".toMediaType()
        fun post(path: String, body: String): String =
            client.newCall(Request.Builder().url(backend.baseUrl() + path).post(body.toRequestBody(json)).build())
                .execute().use { it.body!!.string() }
        post("client/api/sendSmsCode", "{\"mobile\":\"$phone\",\"conversion_code\":\"\"}")
        val code = backend.smsCode(phone)
        val reply = post("client/api/authorization", "{\"mobile\":\"$phone\",\"code\":\"$code\",\"conversion_code\":\"\"}")
        val info = GsonImpl.instance.toObject(JsonParser.parseString(reply).asJsonObject.get("data").toString(), LoginInfo::class.java)
        SharedPreferencesManage.saveJwtToken("Bearer " + info.tokenInfo!!.jwt_token)
        SharedPreferencesManage.saveUserInfo(info.userInfo)
        SharedPreferencesManage.saveUserRole(info.userInfo?.role)
        SharedPreferencesManage.saveIsLogin(true)
        return info
    }
}

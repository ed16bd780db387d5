package cn.com.norbelix.mvip.aliyun


import cn.com.norbelix.mvip.event.AliEvent
import cn.com.norbelix.mvip.utils.LoadUtil

import com.valrolor.libraryeventbus.util.EventBusUtil

import me.yokeyword.fragmentation.SupportActivity

import onekey.OneKeyAuthService

import java.lang.ref.WeakReference

/**
 * One-key sign-in: checks the environment, then asks for a token. Every result is posted as an
 * AliEvent (code, msg) on the activity's bus; on success msg is the token for aKeyLogin.
 */
object AlicomHelper {

    private val authService = OneKeyAuthService()

    private var activityRef: WeakReference<SupportActivity>? = null

    fun initAliyunTokenAuth(activity: SupportActivity?) {
        activityRef = WeakReference(activity)
        // The login screen shows loading until it knows which form to show.
        LoadUtil.hideLoading(activity)
        authService.checkEnvAvailable { code, msg -> post(code, msg) }
    }

    fun getLoginToken() {
        authService.getLoginToken { code, msg -> post(code, msg) }
    }

    private fun post(code: String, msg: String) {
        EventBusUtil.post(activityRef?.get(), AliEvent(code, msg))
    }
}

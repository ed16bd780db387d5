package cn.com.norbelix.mvip.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.util.UUID

/**
 * A device id for the tourist login: the system's ANDROID_ID, or a random UUID when there is none.
 * The caller stores it, so the same device keeps the same id.
 */
object PhoneDeviceUtil {

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): Any? {
        val androidId = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        return if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
    }
}

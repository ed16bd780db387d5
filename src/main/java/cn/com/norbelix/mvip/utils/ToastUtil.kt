/*
 * Shows messages through two cached Toast objects: a plain one shared by showToast and
 * showToastShort, and a centered custom-view one shared by showToastTop, showToastCustom and
 * showToastCustomShort. Every method does nothing when its context or activity is null or the
 * message is null or empty. The custom toast's layout is inflated only when the toast is first
 * created, so whichever of layout_toast_custom_big or layout_toast_custom is used first stays for
 * all later custom calls. showToastTopShort shows nothing itself and instead posts a TopEvent on
 * the event bus.
 */
package cn.com.norbelix.mvip.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import cn.com.norbelix.mvip.event.TopEvent
import cn.com.norbelix.mvip.event.TopEventType
import cn.com.norbelix.whitepiano.R

import com.valrolor.libraryeventbus.util.EventBusUtil

object ToastUtil {

    /**
     * Reused plain toast, created by whichever of the two plain methods runs first.
     */
    private var toast:Toast? = null
    /**
     * Reused custom-view toast, which also keeps the context it was first created with.
     */
    private var toastCustom:Toast? = null

    fun showToast(context: Context?,message: String?) {
        if (context == null) {
            return
        }
        if (message.isNullOrEmpty()) {
            return
        }
        // The context from the first call stays with the cached toast. Later calls change its
        // text, and each method sets its own length.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        } else {
            toast?.setText(message)
        }
        toast?.duration = Toast.LENGTH_LONG
        toast?.show()
    }

    fun showToastShort(context: Context?,message: String?) {
        if (context == null) {
            return
        }
        if (message.isNullOrEmpty()) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        } else {
            toast?.setText(message)
        }
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
    }
    fun showToastTop(activity: AppCompatActivity?,message: String?) {
        if (activity == null) {
            return
        }
        if (message.isNullOrEmpty()) {
            return
        }
        if (toastCustom == null) {
            // The big layout is used only if this call creates the toast; otherwise the view from
            // an earlier call is reused.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_toast_custom_big, null)
            toastCustom = Toast(activity)
            toastCustom?.setGravity(Gravity.CENTER, 0, 0)
            toastCustom?.view = view
        }
        // The text goes into the tvToast view of the cached layout. If that view is absent, the
        // safe calls skip the update and the old text shows.
        toastCustom?.view?.findViewById<AppCompatTextView>(R.id.tvToast)?.apply {
            text = message
        }
        toastCustom?.duration = Toast.LENGTH_LONG
        toastCustom?.show()
    }

    fun showToastTopShort(activity: AppCompatActivity?,message: String?) {
        if (activity == null) {
            return
        }
        if (message.isNullOrEmpty()) {
            return
        }
        // Sends event code _5011 with the message, and showing it is left to whatever subscribes
        // to TopEvent.
        EventBusUtil.post(activity,TopEvent(
            TopEventType._5011.code,message))
    }

    fun showToastCustom(context: Context?,message: String?) {
        if (context == null) {
            return
        }
        if (message.isNullOrEmpty()) {
            return
        }
        if (toastCustom == null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_toast_custom, null)
            toastCustom = Toast(context)
            toastCustom?.setGravity(Gravity.CENTER, 0, 0)
            toastCustom?.view = view
        }
        toastCustom?.view?.findViewById<AppCompatTextView>(R.id.tvToast)?.apply {
            text = message
        }
        toastCustom?.duration = Toast.LENGTH_LONG
        toastCustom?.show()
    }
    fun showToastCustomShort(context: Context?,message: String?) {
        if (context == null) {
            return
        }
        if (message.isNullOrEmpty()) {
            return
        }
        if (toastCustom == null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_toast_custom, null)
            toastCustom = Toast(context)
            toastCustom?.setGravity(Gravity.CENTER, 0, 0)
            toastCustom?.view = view
        }
        toastCustom?.view?.findViewById<AppCompatTextView>(R.id.tvToast)?.apply {
            text = message
        }
        toastCustom?.duration = Toast.LENGTH_SHORT
        toastCustom?.show()
    }
}

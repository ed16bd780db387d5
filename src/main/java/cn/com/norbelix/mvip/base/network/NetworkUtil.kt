/*
 * Checks connectivity once, on demand, through activeNetworkInfo; it gives false when the service
 * or the active network is missing.
 */
package cn.com.norbelix.mvip.base.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}

package cn.com.norbelix.mvip.base.application

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import cn.com.norbelix.mvip.base.network.NetworkStateManager

/**
 * Keeps the application context for code outside the UI, and reports network changes to
 * NetworkStateManager.
 */
open class BaseApp : Application() {

    companion object {
        lateinit var appContext: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                NetworkStateManager.instance.onNetworkStateChanged(true)
            }

            override fun onLost(network: Network) {
                NetworkStateManager.instance.onNetworkStateChanged(false)
            }
        })
    }
}

/*
 * On app start, registers a callback on the default network that passes each gain or loss to
 * NetworkStateManager as true or false.
 */
package cn.com.norbelix.mvip.base.application

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import cn.com.norbelix.mvip.base.network.NetworkStateManager

/**
 * Reports network changes to NetworkStateManager.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // With as? a missing service gives null, and then no callback is registered at all.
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

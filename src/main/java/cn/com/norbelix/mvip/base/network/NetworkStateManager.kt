/*
 * Holds the single, lazily created relay between the system network callback and the UI observers.
 */
package cn.com.norbelix.mvip.base.network

import cn.com.norbelix.mvip.base.viewmodel.event.EventLiveData

/**
 * 网络变化管理：网络回调调用 onNetworkStateChanged，观察者从 mNetworkStateCallback 收到 NetState
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    fun onNetworkStateChanged(isAvailable: Boolean) {
        // postValue lets the system's callback thread hand the state over without touching the
        // main thread itself.
        mNetworkStateCallback.postValue(NetState(isAvailable))
    }

    companion object {
        val instance: NetworkStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }
}

/*
 * Base ViewModel holding one lazily created loading-dialog channel: a String event to show the
 * dialog and a Boolean event to dismiss it, both observed by the screen.
 */
package cn.com.norbelix.mvip.base.viewmodel

import androidx.lifecycle.ViewModel

import cn.com.norbelix.mvip.base.viewmodel.event.EventLiveData

open class BaseViewModel :ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }
    /**
     * 内置封装好的可通知Activity/Fragment显示隐藏加载框，
     * 如需其他事件可自行在ViewModel添加
     */
    inner class UiLoadingChange {
        //显示加载框
        val showDialog by lazy { EventLiveData<String>() }
        //隐藏加载框
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}

package cn.com.norbelix.mvip.base.viewmodel.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * Adds no members of its own; it gives UnPeekLiveData a name inside this package for ViewModel
 * events.
 */
class EventLiveData<T> : UnPeekLiveData<T>()

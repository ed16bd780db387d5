package cn.com.norbelix.mvip.base.viewmodel.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * Gives UnPeekLiveData a name inside this package for ViewModel events, with observe helpers for
 * an activity and for a fragment's view lifecycle.
 */
class EventLiveData<T> : UnPeekLiveData<T>() {

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}

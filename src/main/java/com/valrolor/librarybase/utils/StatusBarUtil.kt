/*
 * Offers two separate ways to hide system bars. One replaces the decor view's system UI visibility
 * flags, and the other adds or clears FLAG_FULLSCREEN on the window. Both return early for a null
 * activity or window.
 */
package com.valrolor.librarybase.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Full-screen helpers: hide the navigation bar and the status bar of an activity's window.
 */
object StatusBarUtil {

    @JvmStatic
    fun hideBottomUIMenu(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        // Plain assignment drops any visibility flags that were set before.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    @JvmStatic
    fun hideStatusBarView(activity: Activity?, hide: Boolean) {
        val window = activity?.window ?: return
        if (hide) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}

/*
 * Reads the display size in pixels from the DisplayMetrics of the given context's resources.
 * Height accepts any Context, while width needs an Activity.
 */
package com.valrolor.librarybase.utils

import android.app.Activity
import android.content.Context

/**
 * Screen size in pixels.
 */
object DisplayUtil {

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
}

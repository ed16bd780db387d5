package com.valrolor.librarybase.utils

import android.os.SystemClock

/**
 * Double-click guard and collection checks.
 */
object ValidateUtil {

    private const val DEFAULT_INTERVAL = 500L

    private var lastClickTime = 0L

    /**
     * True when the previous click was less than [interval] ms ago; otherwise the click is
     * recorded and false is returned.
     */
    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return true
        }
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isNotEmptyCollection(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    @JvmStatic
    fun isEmptyCollection(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()
}

package com.valrolor.librarymvip.base

import android.app.Activity

/**
 * Keeps the activities that are alive, in the order they were created.
 */
class ActivityManager private constructor() {

    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        private val INSTANCE = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = INSTANCE
    }
}

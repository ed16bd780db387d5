package com.valrolor.librarybase.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback: a view shrinks a little while pressed and grows back on release. The touch is
 * not consumed, so click listeners still run.
 */
object ViewUtil {

    private const val PRESSED_SCALE = 0.9f

    @SuppressLint("ClickableViewAccessibility")
    fun addClickScale(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }

    @JvmName("addClickScaleTo")
    fun View.addClickScale() = addClickScale(this)
}

package cn.com.norbelix.mvip.login

import android.view.View
import android.widget.EditText

import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.whitepiano.R


import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the login tests do as the user: fill the bottom input dialog, read the custom toast. */
object LoginSteps {

    /** Taps [field], types [text] into the input dialog it opens and confirms. */
    fun enter(field: View, text: String) {
        field.performClick()
        settle(100)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("input dialog", dialog)
        dialog.findViewById<EditText>(R.id.et_content).setText(text)
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        settle(100)
    }

    /** How many toasts were shown in this test. */
    fun toasts(): Int = ShadowToast.shownToastCount()
}

package cn.com.norbelix.mvip.login

import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.whitepiano.R

import com.valrolor.librarybase.utils.ValidateUtil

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

    /** Text of the custom toast shown last in this test, or null. */
    fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    /** How many toasts were shown in this test. */
    fun toasts(): Int = ShadowToast.shownToastCount()

    /** The double-tap guard's memory lives as long as the process: start each test as a new one. */
    fun freshProcess() {
        ValidateUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ValidateUtil, 0L)
    }
}

/*
 * Builds a full-width input dialog anchored to the bottom of the screen, around one edit field,
 * through chained setters. builder() must run first, since it inflates the layout and creates the
 * Dialog that every later setter reads; without it, setters that go through view?.findViewById
 * silently do nothing, while those using dialog!! throw. The watcher from
 * setContentChangedListener trims each edit into the shared content field, and the positive button
 * and a cancel both pass that field to OnPositiveListener. dialogClose dismisses and clears
 * dialog, after which the dialog != null checks stop every forwarded callback, so a closed
 * instance needs builder() again.
 */
package cn.com.norbelix.mvip.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import cn.com.norbelix.whitepiano.R
import com.valrolor.librarybase.utils.DisplayUtil

class CommonInputDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var view: View? = null
    /**
     * Holds the text handed to OnPositiveListener. It stays null until setContentText runs or the
     * watcher sees an edit, and while it is null the positive callback is skipped.
     */
    private var content: String? = null
    private var positiveListener: OnPositiveListener? = null
    private var textChangedListener: OnTextChangedListener? = null
    private var textEditorActionListener: OnTextEditorActionListener? = null

    //common builder
    fun builder(): CommonInputDialog {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_input, null)
        dialog = Dialog(context, R.style.BackDialog)
        dialog!!.setContentView(view!!)
        return this
    }

    //input content
    fun setContentHint(hint: String): CommonInputDialog {
        // Both branches set the hint, so an empty argument clears any hint that came from the
        // layout.
        if (hint.isNotEmpty()) view?.findViewById<AppCompatEditText>(R.id.et_content)?.hint = hint
        else view?.findViewById<AppCompatEditText>(R.id.et_content)?.hint = ""
        return this
    }

    fun setContentText(text: String): CommonInputDialog {
        // A non-empty text puts the cursor after its last character, so "abc" gives selection 3,
        // while an empty text stores "" and puts the cursor at 0. If setContentChangedListener ran
        // earlier, setText also fires the watcher, which re-trims content.
        if (text.isNotEmpty()) {
            this.content = text
            view?.findViewById<AppCompatEditText>(R.id.et_content)?.setText(text)
            setContentSelection(text.length)
        } else {
            this.content = ""
            view?.findViewById<AppCompatEditText>(R.id.et_content)?.setText("")
            setContentSelection(0)
        }
        return this
    }

    fun setContentSelection(index: Int): CommonInputDialog {
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.setSelection(index)
        return this
    }

    fun setContentImeOptions(type: Int): CommonInputDialog {
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.imeOptions = type
        return this
    }

    fun setContentInputType(type: Int): CommonInputDialog {
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.inputType = type
        return this
    }

    fun setContentMaxLength(max: Int): CommonInputDialog {
        // Replaces every filter on the field with a single length limit; a max of zero or less
        // leaves the existing filters unchanged.
        if (max > 0) view?.findViewById<AppCompatEditText>(R.id.et_content)
            ?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        return this
    }

    fun setContentFocusable(): CommonInputDialog {
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.isFocusable = true
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.isFocusableInTouchMode = true
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.requestFocus()
        // Needs builder() first. The soft input mode asks for the keyboard to be shown whenever
        // the dialog window gets input focus.
        val window = dialog!!.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return this
    }

    fun setContentChangedListener(): CommonInputDialog {
        // Call this for content to follow what the user types; without it, content only changes
        // through setContentText.
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Forwarding depends on dialog being non-null, so once dialogClose has cleared
                    // it, later text events reach no listener.
                    if (dialog != null) textChangedListener?.beforeTextChanged(
                        s,
                        start,
                        count,
                        after
                    )
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // keep the text without leading and trailing whitespace
                    val text: String = s.toString()
                    var startIndex = 0
                    var endIndex = text.length - 1
                    var startFound: Boolean = false
                    // The first phase moves startIndex forward past blanks. Once a non-blank
                    // character is found, the second phase moves endIndex back, and the loop ends
                    // when the two indexes cross or endIndex lands on a non-blank character.
                    while (startIndex <= endIndex) {
                        val isBlank: Boolean = if (!startFound) text[startIndex] <= ' ' else text[endIndex] <= ' '
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true
                            } else startIndex++
                        } else {
                            if (!isBlank) break else endIndex--
                        }
                    }
                    // Characters <= ' ' (space and control characters) are trimmed from both ends
                    // on every edit. For example, "  ab " gives startIndex=2, endIndex=3 and
                    // content "ab", while an empty or all-blank text gives "".
                    content = text.subSequence(startIndex, endIndex + 1).toString()

                    if (dialog != null) textChangedListener?.onTextChanged(s, start, before, count)
                }

                override fun afterTextChanged(s: Editable) {
                    if (dialog != null) textChangedListener?.afterTextChanged(s)
                }
            })


        // Search and Done each forward to the listener and then close the dialog. The handler
        // returns true for both, consuming the action even when the dialog is already closed, and
        // returns false for any other action so the default handling applies.
        view?.findViewById<AppCompatEditText>(R.id.et_content)?.setOnEditorActionListener { textView, actionId, keyEvent ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (dialog != null) {
                        textEditorActionListener?.editorActionSearch(
                            textView,
                            keyEvent
                        )
                        dialogClose()
                    }
                    true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    if (dialog != null) {
                        textEditorActionListener?.editorActionDone(
                            textView,
                            keyEvent
                        )
                        dialogClose()
                    }
                    true
                }
                else -> false
            }
        }
        return this
    }


    //positive
    fun setPositiveStatus(flag: Boolean): CommonInputDialog {
        // Selected is always the opposite of enabled, so a disabled button is drawn in its
        // selected state.
        view?.findViewById<AppCompatTextView>(R.id.tv_positive)?.isSelected = !flag
        view?.findViewById<AppCompatTextView>(R.id.tv_positive)?.isEnabled = flag
        return this
    }

    fun setPositiveButtonListener(): CommonInputDialog {
        view?.findViewById<AppCompatTextView>(R.id.tv_positive)?.setOnClickListener {
            // The callback needs both a listener and non-null content, but the dialog closes on
            // every click either way.
            if (positiveListener != null && content != null) positiveListener!!.onPositiveCallback(
                content!!
            )
            dialogClose()
        }
        return this
    }

    fun setDialogOnCancelListener(): CommonInputDialog {
        // A cancel hands the current content to the positive listener just as the positive button
        // does, so cancelling keeps the input. A dismiss through dialogClose does not trigger this
        // listener.
        dialog!!.setOnCancelListener {
            if (dialog != null) {
                if (positiveListener != null && content != null) positiveListener!!.onPositiveCallback(
                    content!!
                )
            }
        }
        return this
    }

    fun setDialogOnDismissListener(dismissListener: OnDialogDismissListener?): CommonInputDialog {
        // Runs on any dismissal, including the one made by dialogClose.
        dialog?.setOnDismissListener { dismissListener?.onDialogDismissCallback() }
        return this
    }

    fun dialogShow() {
        // The context must be an Activity because of the cast below. The window is stretched to
        // the screen width and pinned to the bottom before show, and the focus and keyboard
        // request come after show.
        val window = dialog!!.window!!
        val params = window.attributes
        params.width = DisplayUtil.getScreenWidth(context as Activity)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.show()
        setContentFocusable()
    }

    fun dialogClose() {
        if (dialog != null) {
            // Only a showing dialog is dismissed and cleared. One not yet shown keeps its
            // reference, so its setters and listeners stay live.
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
                dialog = null
            }
        }
    }

    fun setOnPositiveListener(positiveListener: OnPositiveListener): CommonInputDialog {
        this.positiveListener = positiveListener
        return this
    }

    interface OnPositiveListener {
        fun onPositiveCallback(content: String)
    }

    fun setTextChangedListener(textChangedListener: OnTextChangedListener): CommonInputDialog {
        this.textChangedListener = textChangedListener
        return this
    }

    interface OnDialogDismissListener {
        fun onDialogDismissCallback()
    }

    interface OnTextChangedListener {
        fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        fun afterTextChanged(s: Editable) {}
    }

    fun setTextEditorActionListener(editorActionListener: OnTextEditorActionListener): CommonInputDialog {
        textEditorActionListener = editorActionListener
        return this
    }

    /**
     * Both default to no-ops, and either one runs before the dialog closes itself.
     */
    interface OnTextEditorActionListener {
        fun editorActionSearch(textView: TextView?, keyEvent: KeyEvent?) {}
        fun editorActionDone(textView: TextView?, keyEvent: KeyEvent?) {}
    }
}

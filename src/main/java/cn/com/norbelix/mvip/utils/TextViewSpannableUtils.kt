/*
 * Turns the first occurrence of a keyword in a text into a colored, underlined link on an
 * AppCompatTextView, and forwards taps on it to the callback passed to setSpannable.
 */
package cn.com.norbelix.mvip.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

class TextViewSpannableUtils {

    private var mClickableSpanCallBack:ClickableSpanCallBack? = null

    fun setClickableSpanCallBack(clickableSpanCallBack: ClickableSpanCallBack) {
        this.mClickableSpanCallBack = clickableSpanCallBack
    }

    interface ClickableSpanCallBack {
        fun onClick(view: View)
    }

    fun setSpannable(content: String, keyWord: String, color: Int,  textView: AppCompatTextView, clickableSpanCallBack: ClickableSpanCallBack) {
        val spannable = SpannableString(content)
        // Only the first match is linked, and content must contain keyWord, because indexOf gives
        // -1 otherwise and that is not a valid span start. Example: content "Read terms" with
        // keyWord "terms" gives start 5 and end 10.
        val keyWordStart = content.indexOf(keyWord)
        spannable.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color // 设置文本颜色
                ds.isUnderlineText = true // 设置下划线
            }


            override fun onClick(view: View) {
                clickableSpanCallBack.onClick(view)
            }

        }, keyWordStart, keyWordStart + keyWord.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Removes the tint drawn while the link is pressed. The movement method set below is what
        // lets the span receive taps.
        textView.highlightColor = Color.TRANSPARENT
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

}

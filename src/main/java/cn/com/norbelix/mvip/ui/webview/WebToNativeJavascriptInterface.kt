/*
 * Lets page JavaScript copy text to the system clipboard, with a confirmation toast, and reload
 * the hosting WebView. Each bridge method returns at once when no fragment was supplied, because
 * the fragment's activity supplies both the clipboard service and the UI thread.
 */
package cn.com.norbelix.mvip.ui.webview

import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import me.yokeyword.fragmentation.SupportFragment

class WebToNativeJavascriptInterface constructor(fragment: SupportFragment?, webView: WebView?){

    private var fragment: SupportFragment? = null
    private var webView: WebView? = null

    init {
        this.fragment = fragment
        this.webView = webView
    }

    /**
     * JS 调用的登录入口，当前不做任何处理
     */
    @JavascriptInterface
    fun goLogin() {
        if (fragment == null) {
            return
        }
    }

    @JavascriptInterface
    fun copyToClipBoard(copyStr: String) {
        if (fragment == null) {
            return
        }
        val activity = fragment!!.activity
        if (activity != null) {
            // The clipboard service is looked up through the activity, so nothing is copied while
            // the fragment is detached and its activity is null.
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setText(copyStr)
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * JS 可以调用这个方法 让 webview 重新刷新
     */
    @JavascriptInterface
    fun goReload() {
        if (fragment == null) {
            return
        }
        val activity = fragment!!.activity
        if (activity != null) {
            // WebView calls this bridge on a background thread, but WebView methods must run on
            // the UI thread, so the reload is posted through the activity.
            activity.runOnUiThread { webView?.reload() }
        }
    }

}

package cn.com.norbelix.mvip.ui.webview

import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import me.yokeyword.fragmentation.SupportFragment

class WebToNativeJavascriptInterface constructor(mContext: SupportFragment?, mWebView: WebView?){

    private var mContext: SupportFragment? = null
    private var mWebView: WebView? = null

    init {
        this.mContext = mContext
        this.mWebView = mWebView
    }

    /**
     * JS 调用的登录入口，当前不做任何处理
     */
    @JavascriptInterface
    fun goLogin() {
        if (mContext == null) {
            return
        }
    }

    @JavascriptInterface
    fun copyToClipBoard(copyStr: String) {
        if (mContext == null) {
            return
        }
        val mContext = mContext!!.activity
        if (mContext != null) {
            val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setText(copyStr)
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * JS 可以调用这个方法 让 webview 重新刷新
     */
    @JavascriptInterface
    fun goReload() {
        if (mContext == null) {
            return
        }
        val mContext = mContext!!.activity
        if (mContext != null) {
            mContext.runOnUiThread { mWebView?.reload() }
        }
    }

}

/*
 * Shows a web page inside a fragment, taking the url and title from the arguments that newInstance
 * fills. initData reads those arguments before initView builds the WebView, configures it,
 * registers the JavaScript bridge and starts loading the url. Progress callbacks drive the
 * progress bar through two animators, and received page titles are stacked in titleList so that
 * going back can restore the previous title. Back presses, from the system or the on-screen back
 * view, first step back through page history and leave the fragment only when no history remains.
 */
package cn.com.norbelix.mvip.ui.webview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentWebviewBinding

class WebViewFragment :BaseAppFragment(){

    private lateinit var binding: FragmentWebviewBinding
    private var url = ""
    private var titleText = ""
    /**
     * Bar value read at each progress callback and used as the start of the next progress
     * animation.
     */
    private var currentProgress = 0//当前的进度

    private var webView: WebView? = null
    private var animDismiss: ObjectAnimator? = null
    private var animProgress: ObjectAnimator? = null
    /**
     * Title stack: each received title is pushed, and each back step within page history pops one;
     * the last entry is the current title.
     */
    private val titleList = ArrayList<String>()
    /**
     * True while the fade-out runs, so later callbacks at 100 don't start a second fade; cleared
     * when the fade ends.
     */
    private var isAnimStart = false

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        super.initData()
        initDataSource()
    }

    private fun initDataSource() {
        val bundle = arguments
        if (bundle != null) {
            // Missing keys fall back to empty strings.
            url = bundle.getString("url", "")
            titleText = bundle.getString("title", "")
        }
    }

    override fun initView() {
        super.initView()
        initWebView()
        setWebView()
    }

    /**
     * Always consumes the back press; backView decides whether to go back a page or pop the
     * fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        backView()
        return true
    }

    // <editor-fold defaultstate="collapsed" desc="返回处理">
    private fun backView() {
        try {
            // With history available, go back one page and drop the newest title instead of
            // closing.
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
                if (titleList.size > 0) {
                    titleList.removeAt(titleList.size - 1)
                    titleText = getTitleText()
                }
                return
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Both animators are cancelled before popping so they stop driving the progress bar once
        // the fragment leaves.
        if (animDismiss != null) {
            animDismiss!!.cancel()
        }
        if (animProgress != null) {
            animProgress!!.cancel()
        }
        webView!!.loadUrl("")
        pop()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="初始化web View">

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.tvBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            backView()
        }
        // The WebView is built in code from the application context and added to the container;
        // onDestroy removes and destroys it.
        webView = WebView(context?.applicationContext)
        binding.flWebview.addView(webView)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setWebView() {
        val webSetting = webView!!.getSettings()
        webSetting.setJavaScriptEnabled(true)
        webSetting.allowFileAccess = true
        webSetting.builtInZoomControls = true
        webSetting.setSupportZoom(true)
        webSetting.domStorageEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.displayZoomControls = false
        webSetting.setGeolocationEnabled(true)
        webSetting.setMediaPlaybackRequiresUserGesture(false)
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存模式，不使用缓存
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView!!.setHorizontalScrollBarEnabled(false) //水平不显示
        webView!!.setVerticalScrollBarEnabled(false) //垂直不显示
        //设置监听
        webView!!.addJavascriptInterface(
            WebToNativeJavascriptInterface(this@WebViewFragment, webView),
            "webtonative"
        );//添加js监听
        // Page JavaScript reaches WebToNativeJavascriptInterface under the name webtonative.
        webView!!.setWebChromeClient(object : WebChromeClient() {
            //配置权限（同样在WebChromeClient中实现）：不经用户同意，不向任何来源提供位置
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Refuses location to every origin without prompting; retain is false, so the
                // refusal isn't stored and the next request comes back here.
                callback.invoke(origin, false, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (binding.progressBar != null) {
                    // Captured before any update so a new progress animation starts from what the
                    // bar shows now.
                    currentProgress = binding.progressBar.getProgress()
                    // The first callback at 100 starts the fade. While the fade runs, isAnimStart
                    // is true, so further 100 callbacks take the else branch: they show the bar
                    // and animate it toward 100.
                    if (newProgress >= 100 && !isAnimStart) {
                        isAnimStart = true
                        binding.progressBar.progress = newProgress
                        //开启一个动画
                        startDismissAnimation(binding.progressBar.progress)
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                        //开启一个进度改变的动画
                        startProgressAnimation(newProgress)
                    }
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                titleList.add(title)
                titleText = title
            }
        })
        webView!!.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // mailto, geo and tel links are consumed without opening anything.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    return true
                }
                try {
                    // Any other scheme besides http and https is handed to whichever activity
                    // handles ACTION_VIEW; if starting it throws, for example because no app
                    // matches, the link is still consumed.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (e: java.lang.Exception) {
                    return true
                }
                // http and https links are loaded in this same WebView.
                view.loadUrl(url)
                return false
            }
        })
        webView!!.loadUrl(url)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="动画">
    private fun startDismissAnimation(progress: Int) {
        animDismiss = ObjectAnimator.ofFloat(binding.progressBar, "alpha", 1.0f, 0.0f)
        animDismiss?.duration = 1500 // 动画时长
        animDismiss?.interpolator = DecelerateInterpolator() // 减速
        animDismiss?.addUpdateListener { animation ->
            if (binding.progressBar != null) {
                // Interpolates from the passed progress toward 100 as alpha falls: from 90 at
                // fraction 0.5 it shows 90 + 10 * 0.5 = 95.
                binding.progressBar.progress =
                    (progress + (100 - progress) * animation.animatedFraction).toInt()
            }
        }
        animDismiss?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (binding.progressBar != null) {
                    //动画结束
                    binding.progressBar.progress = 0
                    binding.progressBar.visibility = View.GONE
                    binding.progressBar.alpha = 1.0f
                    isAnimStart = false
                }
            }
        })
        animDismiss?.start()
    }

    /**
     * 开启一个进度改变的动画
     *
     * @param newProgress 最新进度
     */
    private fun startProgressAnimation(newProgress: Int) {
        // Runs over 300 ms, from the value captured in onProgressChanged to the new value.
        animProgress = ObjectAnimator.ofInt(
            binding.progressBar, "progress", *intArrayOf(
                currentProgress,
                newProgress
            )
        )
        animProgress?.duration = 300
        animProgress?.interpolator = DecelerateInterpolator()
        animProgress?.start()
    }

    //</editor-fold>
    override fun onDestroy() {
        // The WebView is removed from its container before destroy is called on it.
        webView?.let {
            binding.flWebview.removeView(it)
            it.destroy()
        }
        super.onDestroy()
    }

    private fun getTitleText(): String {
        // Newest title, or an empty string when the stack is empty.
        return if (titleList.size > 0) titleList[titleList.size - 1] else ""
    }

    companion object{
        /**
         * These argument keys must match the ones read in initDataSource.
         */
        fun newInstance(url: String, title: String): WebViewFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            val webViewFragment = WebViewFragment()
            webViewFragment.arguments = bundle
            return webViewFragment
        }
    }
}

/*
 * Sets up process-wide state at startup: on creation it stores itself and its application context
 * in companion fields for static access, then clears and reattaches file logging.
 */
package cn.com.norbelix.mvip

import android.app.Application
import android.content.Context

import cn.com.norbelix.mvip.base.application.BaseApp
import cn.com.norbelix.mvip.utils.LoggerUtils

class FrameApplication : BaseApp() {

    companion object {

        /**
         * Null until onCreate runs; instance returns the same object typed as Application.
         */
        var singleInstance: FrameApplication? = null
            private set

        var appContext: Context? = null
            private set

        val instance: Application? get() = singleInstance
    }

    override fun onCreate() {
        super.onCreate()

        singleInstance = this

        appContext = applicationContext

        initLogger()

        initFragmentation()
    }

    /**
     * 初始化日志工具
     */
    private fun initLogger() {
        // 清除
        LoggerUtils.clearLog()

        // 添加写入日志文件
        LoggerUtils.addLog()
    }

    private fun initFragmentation() {
    }
}

/*
 * Hooks for one file download: start, byte progress, then the saved path or an error.
 */
package cn.com.norbelix.mvip.http

abstract class RetrofitCallbackDownload {
    abstract fun onStart()
    abstract fun onDownloadSuccess(path: String)
    abstract fun onDownloading(progress: Float, sum: Long, total: Long)
    abstract fun onDownloadFailed(errorMessage: String)
}

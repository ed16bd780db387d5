/*
 * Hooks for file uploads: start, which file of how many, byte progress, then the reply text or an
 * error.
 */
package cn.com.norbelix.mvip.http

abstract class RetrofitCallbackUpload {
    abstract fun onStart()
    abstract fun onUploadPosition(index : Int,size : Int)
    abstract fun onUploadSuccess(body: String)
    abstract fun onUploading(progress: Float, sum: Long, total: Long)
    abstract fun onUploadFailed(errorCode: Int, errorMessage: String)
}

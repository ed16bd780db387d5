/*
 * Downloads a response body into a file in 2048-byte chunks and reports progress, success or
 * failure through a RetrofitCallbackDownload. requestAsyncDownload enqueues the wrapped call.
 * Every callback is posted through RetrofitWrapper.instance.hander, so when that handler is null
 * no outcome reaches the caller. Every path through the response and failure handlers ends in
 * cancelRequest, which cancels that same call.
 */
package cn.com.norbelix.mvip.http

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class RetrofitRequestDownload(
    private val mCall: Call<ResponseBody>?
) {
    /**
     * Any existing file at the target path is deleted before the call is enqueued. It is recreated
     * only when a successful body starts streaming, so after an error response the file stays
     * absent. With a null call nothing is enqueued and the callback never hears anything.
     */
    fun requestAsyncDownload(file: File, callback: RetrofitCallbackDownload) {
        if (file.exists()) {
            file.delete()
        }
        mCall?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val code = response.code()
                val message = response.message()
                val url = response.raw().request.url.toString()
                val method = response.raw().request.method
                val headers = response.raw().request.headers.toString()
                // A response counts as a success only with a 2xx status, a body and no error body.
                // Anything else reports the HTTP status message as the failure.
                if (response.isSuccessful && response.body() != null && response.errorBody() == null) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            // If logging the request throws, the download is abandoned before the
                            // file is opened, so no empty file is created.
                            RetrofitJsonUtils.logString(url, method, headers, code, message)
                        } catch (e: Exception) {
                            RetrofitJsonUtils.logString("error :${e.message}")
                            RetrofitWrapper.instance.hander?.post {
                                callback.onDownloadFailed(e.message ?: "")
                            }
                            cancelRequest()
                            return
                        }
                        var inputStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        try {
                            inputStream = body.byteStream()
                            fos = FileOutputStream(file)
                            val total = body.contentLength()
                            var current = 0
                            val buffer = ByteArray(2048)
                            var len = 0
                            // Progress is bytes so far over contentLength, as a percentage: 2048
                            // of 8192 bytes gives 25.0. One progress callback is posted per chunk
                            // read.
                            while (inputStream.read(buffer).also { len = it } != -1) {
                                fos.write(buffer, 0, len)
                                current += len
                                val progress = current.toFloat() / total.toFloat() * 100
                                RetrofitWrapper.instance.hander?.post {
                                    callback.onDownloading(progress, current.toLong(), total)
                                }
                            }
                            fos.flush()
                            RetrofitWrapper.instance.hander?.post {
                                callback.onDownloadSuccess(file.absolutePath)
                            }
                        } catch (e: Exception) {
                            // A read or write error is reported with its message, or an empty
                            // string when it has none.
                            RetrofitWrapper.instance.hander?.post {
                                callback.onDownloadFailed(e.message ?: "")
                            }
                        } finally {
                            // This runs after success and after a stream error alike, so both
                            // streams are closed and the call is cancelled on either path.
                            fos?.close()
                            inputStream?.close()
                            cancelRequest()
                        }
                    } else {
                        RetrofitJsonUtils.logString(url, method, headers, code, message)
                        RetrofitWrapper.instance.hander?.post {
                            callback.onDownloadFailed(message)
                        }
                        cancelRequest()
                    }
                } else {
                    RetrofitJsonUtils.logString(url, method, headers, code, message)
                    RetrofitWrapper.instance.hander?.post {
                        callback.onDownloadFailed(message)
                    }
                    cancelRequest()
                }
            }

            // Transport errors and cancellations land here and report the throwable's message, or
            // an empty string when it has none.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                RetrofitJsonUtils.logString("error :${t.message}")
                RetrofitWrapper.instance.hander?.post {
                    callback.onDownloadFailed(t.message ?: "")
                }
                cancelRequest()
            }
        })
    }

    fun cancelRequest() {
        mCall?.cancel()
    }
}

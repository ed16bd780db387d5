/*
 * Uploads files as multipart parts and reports progress, success and failure to a
 * RetrofitCallbackUpload held in the companion object, so one callback is shared by every
 * instance. The companion builds the parts, and each part's RequestBody streams its file in
 * 2048-byte chunks when the HTTP client writes it. Progress goes to whatever callback is set at
 * that moment. A caller sets the callback with createCallBack, builds the parts, hands the
 * resulting call to createCall and then calls requestAsyncUpload.
 */
package cn.com.norbelix.mvip.http

import java.io.File
import java.io.RandomAccessFile

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.BufferedSink

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class RetrofitRequestUpload {
    private var mCall: Call<ResponseBody>? = null
    companion object {
        /**
         * This field is shared by all instances and by every request body built here. Progress
         * posts read it only when they run, so once cancelRequest clears it they reach no one.
         */
        var mCallback: RetrofitCallbackUpload? = null

        fun createCallBack(callback: RetrofitCallbackUpload) {
            mCallback = null
            mCallback = callback
        }

        /**
         * Creates the file's parent directories if they are absent, then wraps the file under the
         * form field name file, with the file's own name as the filename. The content type falls
         * back to RetrofitWrapper.instance.MEDIA_TYPE_FILE when no media type is given.
         */
        fun createMultipartBodyUpload(file: File, mediaType: MediaType? = null): MultipartBody.Part {
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            val requestBody = createRequestBodyUpload(file, mediaType)
            return MultipartBody.Part.createFormData("file", file.name, requestBody)
        }

        private fun createRequestBodyUpload(file: File, mediaType: MediaType? = null): RequestBody {
            return object : RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType?:RetrofitWrapper.instance.MEDIA_TYPE_FILE
                }

                /**
                 * Each call re-reads the file from its start. The file is opened read-only, so a
                 * missing file fails the upload instead of being created and sent empty.
                 */
                override fun writeTo(sink: BufferedSink) {
                    val raf = RandomAccessFile(file, "r")
                    val length = raf.length()
                    val buffer = ByteArray(2048)
                    var total = 0
                    try {
                        while (true) {
                            val read = raf.read(buffer)
                            if (read == -1) {
                                break
                            }
                            sink.write(buffer, 0, read)
                            total += read

                            // This is the percentage of this file sent: 4096 of 16384 bytes gives
                            // 25.0. An empty file reads -1 at once, so no progress is posted and
                            // the division is never reached.
                            val progress = total.toFloat() / length.toFloat() * 100
                            RetrofitWrapper.instance.hander?.post {
                                mCallback?.onUploading(progress, total.toLong(), length)
                            }
                        }
                    } catch (e: Exception) {
                        RetrofitWrapper.instance.hander?.post {
                            mCallback?.onUploadFailed(0, e.message ?: "")
                        }
                        // The call must fail too, not go on with a truncated part.
                        throw e
                    } finally {
                        raf.close()
                    }
                }
            }
        }

        fun createMultipartBodyUploadList(
            fileList: List<File>,
            mediaType: MediaType? = null
        ): HashMap<String, MultipartBody.Part> {
            // Each file is opened once just to sum the lengths, so a missing file throws here
            // before any part is built. An empty list yields a total of 0 and an empty map.
            var total: Long = 0
            fileList.forEach {
                val raf = RandomAccessFile(it, "r")
                total += raf.length()
                raf.close()
            }
            val partMap = HashMap<String, MultipartBody.Part>()
            fileList.forEachIndexed { position, file ->
                val key = "file${position + 1}"
                val requestBody = createRequestBodyUploadList(file, total, position, fileList.size, mediaType)
                partMap[key] = MultipartBody.Part.createFormData(key, file.name, requestBody)
            }
            return partMap
        }

        private fun createRequestBodyUploadList(
            file: File,
            total: Long,
            position: Int,
            size: Int,
            mediaType: MediaType? = null
        ): RequestBody {
            return object : RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType?:RetrofitWrapper.instance.MEDIA_TYPE_FILE
                }

                /**
                 * Before this file's bytes are written, the callback is told which file of size is
                 * starting, with position counted from zero.
                 */
                override fun writeTo(sink: BufferedSink) {
                    RetrofitWrapper.instance.hander?.post {
                        mCallback?.onUploadPosition(position, size)
                    }
                    val raf = RandomAccessFile(file, "r")
                    val buffer = ByteArray(2048)
                    var current = 0
                    try {
                        while (true) {
                            val read = raf.read(buffer)
                            if (read == -1) {
                                break
                            }
                            sink.write(buffer, 0, read)
                            current += read

                            // current counts only this file's bytes while total spans all files,
                            // so each file's progress is its share of the whole. With files of 100
                            // and 300 bytes, the first ends at 25.0 and the second at 75.0.
                            val progress = current.toFloat() / total.toFloat() * 100
                            RetrofitWrapper.instance.hander?.post {
                                mCallback?.onUploading(progress, current.toLong(), total)
                            }
                        }
                    } catch (e: Exception) {
                        RetrofitWrapper.instance.hander?.post {
                            mCallback?.onUploadFailed(0, e.message ?: "")
                        }
                        // The call must fail too, not go on with a truncated part.
                        throw e
                    } finally {
                        raf.close()
                    }
                }
            }
        }
    }

    /**
     * This must be given the call that carries the built parts before requestAsyncUpload runs.
     * With no call set, requestAsyncUpload does nothing.
     */
    fun createCall(call: Call<ResponseBody>?) {
        mCall = call
    }

    /**
     * Every outcome ends in cancelRequest, which also clears the shared callback; the outcome is
     * delivered to the callback taken here, so it still arrives after that.
     */
    fun requestAsyncUpload() {
        val callback = mCallback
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
                // Success needs a 2xx status, a body and no error body. Otherwise the HTTP code
                // and message go to onUploadFailed.
                if (response.isSuccessful && response.body() != null && response.errorBody() == null) {
                    response.body()?.let {
                        try {
                            RetrofitJsonUtils.logString(url, method, headers, code, message)
                        } catch (e: Exception) {
                            RetrofitJsonUtils.logString("error :${e.message}")
                            RetrofitWrapper.instance.hander?.post {
                                callback?.onUploadFailed(0, e.message ?: "")
                            }
                            cancelRequest()
                            return
                        }
                        RetrofitWrapper.instance.hander?.post {
                            // The body is read as a string inside the posted block, so the read
                            // happens on the handler's thread when that block runs.
                            callback?.onUploadSuccess(it.string())
                        }
                        cancelRequest()
                    } ?: let {
                        RetrofitJsonUtils.logString(url, method, headers, code, message)
                        RetrofitWrapper.instance.hander?.post {
                            callback?.onUploadFailed(code, message)
                        }
                        cancelRequest()
                    }
                } else {
                    RetrofitJsonUtils.logString(url, method, headers, code, message)
                    RetrofitWrapper.instance.hander?.post {
                        callback?.onUploadFailed(code, message)
                    }
                    cancelRequest()
                }
            }

            // Transport errors and cancellations report code 0 with the throwable's message, or an
            // empty string when it has none.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                RetrofitJsonUtils.logString("error :${t.message}")
                RetrofitWrapper.instance.hander?.post {
                    callback?.onUploadFailed(0, t.message ?: "")
                }
                cancelRequest()
            }
        })
    }

    /**
     * Clearing the companion callback affects every instance, and also any request body still
     * posting progress.
     */
    fun cancelRequest() {
        mCall?.cancel()
        mCallback = null
    }
}

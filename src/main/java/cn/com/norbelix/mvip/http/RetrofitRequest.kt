/*
 * Wraps one Retrofit Call and runs it either asynchronously with a RetrofitCallback or
 * synchronously for the body text. Results are posted through RetrofitWrapper.instance.hander, and
 * the call is cancelled once it ends, so RetrofitManager.callRequest drops it from its map. A
 * Retrofit Call can run only once.
 */
package cn.com.norbelix.mvip.http

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class RetrofitRequest<T>(call: Call<T>) {

    private val mCall: Call<T>? = call

    /**
     * 异步请求
     * @param callback
     */
    fun requestAsync(callback: RetrofitCallback<T>) {
        // onStart runs on the caller's thread before enqueueing, and RetrofitManager.requestByHttp
        // relies on this.
        callback.onStart()
        mCall?.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val responseCode = response.code()
                val responseMessage = response.message()
                val url = response.raw().request.url.toString()
                val method = response.raw().request.method
                val headers = response.raw().request.headers.toString()
                // A 200 reply with a null body fails this test and goes to onFailure(200,
                // message).
                if (response.isSuccessful && response.body() != null && response.errorBody() == null) {
                    val body: T? = response.body()
                    body?.let {
                        RetrofitJsonUtils.logString(
                            url,
                            method,
                            headers,
                            responseCode,
                            responseMessage,
                            body
                        )
                        // With a null hander, the ?. skips the post and the callback is not
                        // invoked.
                        RetrofitWrapper.instance.hander?.post {
                            callback.onSuccess(body)
                        }
                        // The return skips the failure branch below.
                        cancelRequest()
                        return
                    }
                }
                RetrofitJsonUtils.logString(
                    url,
                    method,
                    headers,
                    responseCode,
                    responseMessage)
                RetrofitWrapper.instance.hander?.post() {
                    callback.onFailure(responseCode, responseMessage)
                }
                cancelRequest()
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                RetrofitJsonUtils.logString("error :"+t.message)
                // OkHttp reports a cancelled call with the message "Canceled", and that case calls
                // no callback; any other transport error reaches onFailure with code 0.
                if (t.message != "Canceled") {
                    RetrofitWrapper.instance.hander?.post {
                        callback.onFailure(0, t.message.toString())
                    }
                }
                cancelRequest()
            }
        })
    }

    /**
     * 同步请求
     * @return
     */
    fun requestSync(): String {
        // The call blocks the calling thread, and it returns "" when mCall is null, when execute
        // throws an IOException or when the body is null.
        var response: Response<T>? = null
        try {
            response = if (mCall != null) {
                mCall.execute()
            } else {
                return ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return if (response == null) {
            ""
        } else {
            // The result is the body's toString, not its JSON form.
            response.body()?.toString() ?: ""
        }
    }

    /**
     * 取消请求
     */
    fun cancelRequest() {
        if (mCall != null) mCall.cancel()
    }
}

/*
 * Turns any throwable from a request into an ApiException. An existing ApiException is kept as it
 * is; otherwise the exception type picks an ApiError, or an HTTP status message.
 */
package cn.com.norbelix.mvip.base.network

import android.util.MalformedJsonException

import cn.com.norbelix.mvip.api.ApiError
import cn.com.norbelix.mvip.api.ApiException
import cn.com.norbelix.mvip.http.RetrofitStatusCode

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

/**
 * 把请求中抛出的异常转成 ApiException
 */
object ExceptionHandle {

    fun handleException(e: Throwable): ApiException {
        return when (e) {
            is ApiException -> e
            is HttpException -> {
                // For a status with no ErrorCode entry, e.g. 418, the message falls back to
                // HTTP_ERROR's text while the code stays 418.
                val status = RetrofitStatusCode.ErrorCode.values().firstOrNull { it.code == e.code() }
                ApiException(e.code(), status?.msg ?: ApiError.HTTP_ERROR.value, e.message(), e)
            }
            is JsonParseException, is JSONException, is MalformedJsonException,
            is com.google.gson.stream.MalformedJsonException -> ApiException(ApiError.PARSE_ERROR, e)
            is SocketTimeoutException -> ApiException(ApiError.TIMEOUT_ERROR, e)
            is ConnectException, is UnknownHostException -> ApiException(ApiError.NETWORK_ERROR, e)
            else -> ApiException(ApiError.UNKNOWN, e)
        }
    }
}

/*
 * Wraps a request outcome as a sealed success-or-error value and publishes it into
 * MutableLiveData. A BaseResponse is split on isSucces, a plain result always becomes a success,
 * and a Throwable becomes an error through ExceptionHandle.
 */
package cn.com.norbelix.mvip.api

import androidx.lifecycle.MutableLiveData

import cn.com.norbelix.mvip.base.network.BaseResponse
import cn.com.norbelix.mvip.base.network.ExceptionHandle

/**
 * 请求结果：成功（数据可为 null）或失败
 */
sealed class ApiResultState<out T> {
    companion object {
        /**
         * Success accepts null data, so observers must handle a null payload even on success.
         */
        fun <T> onAppSuccess(data: T?): ApiResultState<T> = Success(data)
        fun <T> onAppError(error: ApiException): ApiResultState<T> = Error(error)
    }

    class Success<out T>(val data: T?) : ApiResultState<T>()
    /**
     * Error extends ApiResultState<Nothing>, so with the out variance one Error fits any
     * ApiResultState<T>.
     */
    class Error(val error: ApiException) : ApiResultState<Nothing>()
}

/**
 * Assigning value is the LiveData setter, which must run on the main thread.
 */
fun <T> MutableLiveData<ApiResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = if (result.isSucces) {
        ApiResultState.onAppSuccess(result.responseData)
    } else {
        ApiResultState.onAppError(ApiException(result.responseCode, result.responseMsg))
    }
}

fun <T> MutableLiveData<ApiResultState<T>>.paresResult(result: T) {
    value = ApiResultState.onAppSuccess(result)
}

fun <T> MutableLiveData<ApiResultState<T>>.paresException(e: Throwable) {
    value = ApiResultState.onAppError(ExceptionHandle.handleException(e))
}

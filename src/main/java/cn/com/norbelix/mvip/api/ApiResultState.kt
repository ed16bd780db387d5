package cn.com.norbelix.mvip.api

import androidx.lifecycle.MutableLiveData

import cn.com.norbelix.mvip.base.network.BaseResponse
import cn.com.norbelix.mvip.base.network.ExceptionHandle

/**
 * A failed response becomes an error state with the server's code and message; setting value
 * requires the main thread.
 */
fun <T> MutableLiveData<ApiResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = if (result.isSucces()) {
        ApiResultState.onAppSuccess(result.getResponseData())
    } else {
        ApiResultState.onAppError(ApiException(result.getResponseCode(), result.getResponseMsg()))
    }
}

fun <T> MutableLiveData<ApiResultState<T>>.paresResult(result: T) {
    value = ApiResultState.onAppSuccess(result)
}

fun <T> MutableLiveData<ApiResultState<T>>.paresException(e: Throwable) {
    value = ApiResultState.onAppError(ExceptionHandle.handleException(e))
}

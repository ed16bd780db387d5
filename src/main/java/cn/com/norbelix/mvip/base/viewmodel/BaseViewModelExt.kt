/*
 * Runs a request for a view model and writes its outcome to a LiveData as ApiResultState. A
 * fragment can then split that state into a success callback and an error callback.
 */
package cn.com.norbelix.mvip.base.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.com.norbelix.mvip.api.ApiException
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.api.paresException
import cn.com.norbelix.mvip.api.paresResult
import cn.com.norbelix.mvip.base.fragment.BaseVmFragment
import cn.com.norbelix.mvip.base.network.BaseResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行请求 block（在调用方的协程里），结果在主线程写入 resultState；
 * isShowDialog 为 true 时请求前后通过 loadingChange 显示/隐藏加载框
 */
suspend fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ApiResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
) {
    // postValue, because the caller's coroutine may run on any thread; the dialog is requested
    // before block starts.
    if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
    val result = runCatching { block() }
    withContext(Dispatchers.Main) {
        // The dialog is dismissed before the result is set, on success and on failure alike.
        if (isShowDialog) loadingChange.dismissDialog.value = false
        result.onSuccess { resultState.paresResult(it) }
            .onFailure { resultState.paresException(it) }
    }
}

/**
 * 解析请求结果：成功时把数据（可能为 null）交给 onSuccess，失败时交给 onError
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseVmFragment<*>.parseState(
    resultState: ApiResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((ApiException) -> Unit)? = null
) {
    // The cast to T is unchecked, so null data reaches onSuccess as null; with no onError, an
    // Error is dropped.
    when (resultState) {
        is ApiResultState.Success -> onSuccess(resultState.data as T)
        is ApiResultState.Error -> onError?.invoke(resultState.error)
    }
}

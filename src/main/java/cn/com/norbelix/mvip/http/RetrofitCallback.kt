/*
 * Hooks for one typed request: a start signal, then a result or an error.
 */
package cn.com.norbelix.mvip.http

/**
 * 请求回调
 */
abstract class RetrofitCallback<T> {
    abstract fun onStart()
    abstract fun onSuccess(response: T)
    abstract fun onFailure(errorCode: Int, errorMessage: String)
}

/*
 * Lets request code read success, data, code and message from any server response shape.
 */
package cn.com.norbelix.mvip.base.network

/**
 * 服务器返回数据的基类，子类按自己的字段给出是否成功、数据、状态码和消息
 */
abstract class BaseResponse<T> {

    abstract val isSucces: Boolean

    abstract val responseData: T?

    abstract val responseCode: Int

    abstract val responseMsg: String?
}

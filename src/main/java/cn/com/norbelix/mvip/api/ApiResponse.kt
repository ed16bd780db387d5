/*
 * Adapts a code/msg/data payload to BaseResponse, treating code 1 as success and any other code as
 * failure.
 */
package cn.com.norbelix.mvip.api

import cn.com.norbelix.mvip.base.network.BaseResponse

open class ApiResponse<T>(
    var code: Int,
    var msg: String,
    var data: T?,
) : BaseResponse<T>() {

    override val isSucces: Boolean
        get() {
            return code == 1
        }

    override val responseData: T?
        get() = data

    override val responseCode: Int
        get() = code

    override val responseMsg: String?
        get() = msg
}

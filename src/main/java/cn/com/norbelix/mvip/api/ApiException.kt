/*
 * Carries an error code, a user-facing message and a log text for a failed request, built either
 * from raw values or from an ApiError plus its cause.
 */
package cn.com.norbelix.mvip.api

class ApiException : Exception {
    var errCode: Int
    var errorMsg: String
    var errorLog: String?
    var throwable: Throwable? = null

    constructor(
        errCode: Int,
        error: String?,
        errorLog: String? = "",
        throwable: Throwable? = null
    ) : super(error) {
        // A null error gets the default message, while super still receives the raw value.
        errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: errorMsg
        this.throwable = throwable
    }

    constructor(error: ApiError, e: Throwable?) : super() {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
        throwable = e
    }
}

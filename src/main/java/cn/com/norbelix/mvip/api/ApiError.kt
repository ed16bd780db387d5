package cn.com.norbelix.mvip.api

/**
 * 请求错误类型：key 为错误码，value 为提示给用户的文字
 */
enum class ApiError(val key: Int, val value: String) {
    // 未知错误
    UNKNOWN(1000, "请求失败，请稍后再试"),
    // 解析错误
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    // 网络错误
    NETWORK_ERROR(1002, "网络连接失败，请检查网络"),
    // 连接超时
    TIMEOUT_ERROR(1003, "网络连接超时，请稍后再试"),
    // HTTP 错误
    HTTP_ERROR(1004, "网络请求失败，请稍后再试"),
}

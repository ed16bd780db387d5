/*
 * Pairs each HTTP error status the client expects with a user-facing Chinese message; both values
 * are mutable properties on each enum constant.
 */
package cn.com.norbelix.mvip.http

object RetrofitStatusCode {

    enum class ErrorCode(var code: Int, var msg: String){
        // 400
        code_400(400, "参数验证失败"),
        // 401
        code_401(401, "用户登录认证过期，需要重新登录"),
        // 403
        code_403(403, "无权限的操作"),
        // 404
        code_404(404, "未找到的请求资源"),
        // 405
        code_405(405, "请求方式错误，Methods：['GET', 'PUT', 'POST', 'DELETE']"),
        // 422
        code_422(422, "请求携带参数不符合预期"),
        // 429
        code_429(429, "频繁操作，请稍后再试"),
        // 500
        code_500(500, "服务端处理失败"),
    }
}

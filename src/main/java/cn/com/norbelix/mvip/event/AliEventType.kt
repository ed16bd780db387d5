/*
 * Maps String status codes from the login callback to Chinese labels, from 600000 for token
 * success up to the 600100 placeholder.
 */
package cn.com.norbelix.mvip.event

/*
阿里云登录事件回调返回的状态码
 */

enum class AliEventType(var code: String, var des: String) {
    RETURN_CODE_600000("600000", "获取token成功"),
    RETURN_CODE_600001("600001","唤起授权页成功"),
    RETURN_CODE_600002("600002","唤起授权页失败"),
    RETURN_CODE_600024("600024","终端环境检查\u2f40持认证"),
    RETURN_CODE_600100("600100","待定")
}

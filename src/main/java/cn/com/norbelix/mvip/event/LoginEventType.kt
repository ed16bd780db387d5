/*
 * Lists Int login event codes: 5101 for login success, and 5102 and 5103 for two logout variants.
 */
package cn.com.norbelix.mvip.event

enum class LoginEventType(var code: Int, var des: String) {

    _5101(5101, "用户登录成功"),
    _5102(5102, "用户退出登录"),
    _5103(5103, "用户退出登录-移除首页"),
    _5199(5199, "待定")
}

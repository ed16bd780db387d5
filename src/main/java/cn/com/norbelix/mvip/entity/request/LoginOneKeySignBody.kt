/*
 * Request body for one-key login, carrying a single token string.
 */
package cn.com.norbelix.mvip.entity.request

/**
 * @desc 一键登录请求体
 */
class LoginOneKeySignBody {

    var token: String = ""
}

/*
 * Login result holding nullable TokenInfo and UserInfo; it extends no base class.
 */
package cn.com.norbelix.mvip.entity.response

class LoginInfo {

    var tokenInfo: TokenInfo? = null
    var userInfo: UserInfo? = null
}

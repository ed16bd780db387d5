package cn.com.norbelix.mvip.entity.response

/**
 * The JWT a login answers with.
 */
class TokenInfo {
    var jwt_token: String? = null
}

package cn.com.norbelix.mvip.entity.request

/**
 * @desc 验证码登录请求体
 */
class LoginVerCodeSignBody {

    /**
     * 手机号
     */
    var mobile: String = ""
    /**
     * 验证码
     */
    var code: String = ""
    /**
     * 转化码
     */
    var conversion_code: String = ""
}

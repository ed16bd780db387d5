package cn.com.norbelix.mvip.entity.request

/**
 * @desc 登录-获取验证码请求体
 */
class LoginVerCodeBody {
    /**
     * 手机号
     */
    var mobile: String = ""
    /**
     * 转化码
     */
    var conversion_code: String = ""
}

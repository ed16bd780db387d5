/*
 * Tourist login request body holding the device UDID and a device type that defaults to "1".
 */
package cn.com.norbelix.mvip.entity.request

/**
 * @desc 游客登录体
 */
class LoginTouristSignBody {

    var device_udid: String = ""

    var device_type: String = "1"

}

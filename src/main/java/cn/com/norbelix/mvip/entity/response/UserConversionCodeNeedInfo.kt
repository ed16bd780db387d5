/*
 * Holds one nullable Boolean flag for whether a conversion code is required, null until assigned.
 */
package cn.com.norbelix.mvip.entity.response

/**
 * Des: 用户兑换码验证需求信息   用户是否要输入兑换码
 */

class UserConversionCodeNeedInfo {
    var is_use_conversion_code: Boolean? = null
}

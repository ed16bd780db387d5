package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * The signed-in user, cached locally as a Serializable object. sex: 0 unknown, 1 man, 2 girl.
 */
class UserInfo : BaseDataSupport() {
    var id: Int? = null
    var nickname: String? = null
    var avator: String? = null
    var age: Int? = null
    var sex: Int? = null
    var role: String? = null
    var today_learning_time: String? = null
    var learning_time: String? = null
    var purchase_course: ArrayList<CoursePurchaseInfo>? = null
}

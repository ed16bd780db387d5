/*
 * Course purchase info bean extending BaseDataSupport, holding goods and package ids and names;
 * every field is nullable and null until set.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * @desc 课程购买信息bean
 */
class CoursePurchaseInfo : BaseDataSupport() {

    var goods_id: Int? = null
    var goods_title: String? = null
    var goods_name: String? = null
    var goods_packaged_id: Int? = null
    var goods_packages_name: String? = null
    var goods_rule_name: String? = null
}

/*
 * Unit course topic bean holding id, name, picture, video and special types, sort order, integer
 * trial and delete flags, and timestamp strings, all null until set.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * @desc 单元课程专题信息bean
 */
class UnitInfo : BaseDataSupport() {

    var id: Int? = null
    var name: String? = null
    var picture_url: String? = null
    var video_type: Int? = null
    var special_type: Int? = null
    var sort: Int? = null
    var is_contain_trial: Int? = null
    var is_delete: Int? = null
    var create_time: String? = null
    var update_time: String? = null
}

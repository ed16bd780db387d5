/*
 * Extension facility course bean with id, name, picture, sort order, integer enable and delete
 * flags, and string timestamps, all initially null.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * @desc 拓展设施课程
 */
class ExpandInfo : BaseDataSupport() {

    var id: Int? = null
    var name: String? = null
    var picture_url: String? = null
    var sort: Int? = null
    var is_enable: Int? = null
    var is_delete: Int? = null
    var create_time: String? = null
    var update_time: String? = null
}

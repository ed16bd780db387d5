/*
 * Extension course content item extending BaseDataSupport. Every field is nullable and starts as
 * null, so readers must handle absent values. is_learn is a Boolean while the other flags are Int,
 * and video_info nests an ExpandContentVideoInfo.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * @desc 拓展课程内容
 */
class ExpandContentInfo : BaseDataSupport() {

    var id: Int? = null
    var expand_id: Int? = null
    var name: String? = null
    var picture_url: String? = null
    var content_type: Int? = null
    var content_id: Int? = null
    var sort: Int? = null
    var is_learn: Boolean? = null
    var is_delete: Int? = null
    var is_run: Int? = null
    var create_time: String? = null
    var update_time: String? = null

    var video_info: ExpandContentVideoInfo? = null
}

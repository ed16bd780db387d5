/*
 * Video details for extension course content, nested in ExpandContentInfo.video_info. Holds ids,
 * names, picture, level, teacher, video pid and URL, integer enable and delete flags, and
 * timestamp strings, all nullable and null by default.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * @desc 拓展课程视频信息bean
 */
class ExpandContentVideoInfo : BaseDataSupport() {

    var id: Int? = null
    var name: String? = null
    var picture_url: String? = null
    var video_type: Int? = null
    var special_type: Int? = null
    var level: Int? = null
    var teacher_id: Int? = null
    var teacher_name: String? = null
    var video_pid: String? = null
    var video_url: String? = null
    var is_enable: Int? = null
    var is_delete: Int? = null
    var create_time: String? = null
    var update_time: String? = null
}

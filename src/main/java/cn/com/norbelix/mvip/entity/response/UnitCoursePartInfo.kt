/*
 * Unit course content item extending BaseDataSupport, with all fields nullable. is_learn is a
 * Boolean while the other flags are Int, video_id holds a video id, and content_info nests a
 * UnitCourseVideoInfo.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * @desc 单元课程内容
 */
class UnitCoursePartInfo : BaseDataSupport() {

    var id: Int? = null
    var course_id: Int? = null
    var name: String? = null
    var picture_url: String? = null
    var part_type: Int? = null
    var content_type: Int? = null
    var content_id: Int? = null
    var sort: Int? = null
    var is_learn: Boolean? = null
    var is_run: Int? = null

    /**
     * 视频id
     */
    var video_id: Int? = null
    var content_info: UnitCourseVideoInfo? = null
}

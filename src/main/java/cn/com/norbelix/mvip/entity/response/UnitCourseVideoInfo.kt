package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

/**
 * The interactive video behind a course card.
 */
class UnitCourseVideoInfo : BaseDataSupport() {
    var video_pid: String? = null
}

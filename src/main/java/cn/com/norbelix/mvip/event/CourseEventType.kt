package cn.com.norbelix.mvip.event

/**
 * Lists Int course event codes: 5301 to 5303 update progress and step lists, and 5311 and 5312
 * start and end the scene BGM.
 */
enum class CourseEventType(var code: Int, var des: String) {

    _5301(5301, "更新单元内容环节进度(卡片界面)"),
    _5302(5302, "更新单元内容进度(地图界面)"),
    _5303(5303, "更新单元内容环节列表(卡片界面)"),
    _5311(5311, "课程场景BGM-开始"),
    _5312(5312, "课程场景BGM-结束"),
    _5400(5400, "待定")
}

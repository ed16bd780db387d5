package cn.com.norbelix.mvip.entity.request

/**
 * @desc 课程学习请求体
 */
class UnitLearningTraceCourseBody {

    /**
     * 单元课程id
     */
    var unit_id: String = ""
    /**
     * 系统课id
     */
    var unit_part_id: String = ""
    /**
     * 单课id
     */
    var course_part_id: String = ""
}

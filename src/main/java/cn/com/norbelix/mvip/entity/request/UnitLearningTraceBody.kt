package cn.com.norbelix.mvip.entity.request

/**
 * @desc 单元课程学习记录请求体
 */
class UnitLearningTraceBody {

    /**
     * 单元课程专题id
     */
    var unit_id: String = ""
    /**
     * 系统课id
     */
    var unit_part_id: String = ""
}

package cn.com.norbelix.mvip.entity.request

/**
 * @desc 拓展课程学习记录请求体
 */
class ExpandLearningTraceBody {

    /**
     * 拓展设施id
     */
    var expand_id: String = ""
    /**
     * 拓展具体id
     */
    var expand_part_id: String = ""
}

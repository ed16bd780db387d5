package cn.com.norbelix.mvip.entity.request

/**
 * @desc 视频记录请求体
 */
class UnitVideoRecordBody {

    /**
     * 业务类型
     */
    var business_type: String = ""
    /**
     * 一级id
     */
    var level1_id: String = ""
    /**
     * 二级id
     */
    var level2_id: String = ""
    /**
     * 三级id
     */
    var level3_id: String = ""
    /**
     * 开始时间
     */
    var start_time: String = ""
    /**
     * 结束时间
     */
    var end_time: String = ""
}

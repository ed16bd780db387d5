package cn.com.norbelix.mvip.event

/**
 * Lists Int expand event codes: 5401 updates stars, and 5411 and 5412 start and end the BGM.
 */
enum class ExpandEventType(var code: Int, var des: String) {

    _5401(5401, "更新拓展内容星星"),
    _5411(5411, "拓展场景BGM-开始"),
    _5412(5412, "拓展场景BGM-结束"),
    _5500(5500, "待定")
}

/*
 * Lists Int home event codes for refreshing the personal info and unit info displays.
 */
package cn.com.norbelix.mvip.event

enum class HomeEventType(var code: Int, var des: String) {

    _5201(5201, "首页更新个人信息数据-显示"),
    _5202(5202, "首页更新单元信息数据-显示"),
    _5300(5100, "待定")
}

/*
 * Lists Int codes for top-level UI actions, mostly show and hide pairs for the loading dialog and
 * the toasts.
 */
package cn.com.norbelix.mvip.event

enum class TopEventType(var code: Int, var des: String) {

    _5001(5001, "默认加载提示弹框-显示"),
    _5002(5002, "默认加载提示弹框-隐藏"),

    _5011(5011, "自定义Toast提示-短-1秒-显示"),
    _5012(5012, "自定义Toast提示-短-1秒-隐藏"),

    _5013(5013, "自定义Toast提示-长-3秒-显示"),
    _5014(5014, "自定义Toast提示-长-3秒-隐藏"),

    _5015(5015, "自定义顶部动画首页跳转地图-显示"),
    _5016(5016, "自定义顶部动画首页跳转地图-第12帧"),
    _5100(5100, "待定")
}

/*
 * Maps String return codes for click actions to Chinese labels: 700000 to 700004 for back, switch,
 * login, checkbox and agreement text, plus 700100 as a placeholder.
 */
package cn.com.norbelix.mvip.event

/**
 * Des: Android端点击事件的返回码
 */

enum class AliEventOnClick(var code: String, var des: String) {
    RETURN_CODE_700000("700000", "点击返回，⽤户取消免密登录"),
    RETURN_CODE_700001("700001","点击切换按钮，⽤户取消免密登录"),
    RETURN_CODE_700002("700002","点击登录按钮事件"),
    RETURN_CODE_700003("700003","点击check box事件"),
    RETURN_CODE_700004("700004","点击协议富文本文字事件"),
    RETURN_CODE_700100("700100","待定")
}

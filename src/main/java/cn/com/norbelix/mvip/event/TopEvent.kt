package cn.com.norbelix.mvip.event

import com.valrolor.libraryeventbus.util.IEvent

/**
 * Des: 有关顶部页面的事件
 */

class TopEvent(var code: Int? = null, var msg: String? = null) : IEvent

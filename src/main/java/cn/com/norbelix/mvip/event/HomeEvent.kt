package cn.com.norbelix.mvip.event

import com.valrolor.libraryeventbus.util.IEvent

/**
 * Des: 首页交互的事件
 */

class HomeEvent(var code: Int? = null, var msg: String? = null) : IEvent

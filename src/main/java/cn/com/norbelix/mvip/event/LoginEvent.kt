package cn.com.norbelix.mvip.event

import com.valrolor.libraryeventbus.util.IEvent

/**
 * Des: 登陆交互的事件
 */

class LoginEvent(var code: Int? = null, var msg: String? = null) : IEvent

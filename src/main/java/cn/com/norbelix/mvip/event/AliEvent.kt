package cn.com.norbelix.mvip.event

import com.valrolor.libraryeventbus.util.IEvent

/**
 * Des: 阿里云回调事件
 */

class AliEvent (var code: String? = null, var msg: String?=null) : IEvent

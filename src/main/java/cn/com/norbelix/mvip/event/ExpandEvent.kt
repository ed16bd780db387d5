/*
 * Event carrying a nullable Int code and a message, plus expand_id and expand_part_id, all null by
 * default.
 */
package cn.com.norbelix.mvip.event

import com.valrolor.libraryeventbus.util.IEvent

/**
 * Des: 拓展交互的事件
 */

class ExpandEvent(var code: Int? = null, var msg: String? = null) : IEvent {
    var expand_id: Int? = null
    var expand_part_id: Int? = null
}

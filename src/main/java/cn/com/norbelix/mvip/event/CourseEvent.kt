/*
 * Event carrying a nullable Int code, a message and a unit_content_id, all null unless set.
 */
package cn.com.norbelix.mvip.event

import com.valrolor.libraryeventbus.util.IEvent

/**
 * Des: 课程交互的事件
 */

class CourseEvent(var code: Int? = null, var msg: String? = null) : IEvent {
    var unit_content_id: Int? = null
}

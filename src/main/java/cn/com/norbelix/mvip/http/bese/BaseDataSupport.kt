/*
 * Open serializable base class that data types can extend to become serializable.
 */
package cn.com.norbelix.mvip.http.bese

import java.io.Serializable

open class BaseDataSupport: Serializable{

    private val serialVersionUID = 1L
}

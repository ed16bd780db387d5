/*
 * Holds a nullable checked flag for a UI control.
 */
package cn.com.norbelix.mvip.aliyun.model

class UiControlModel {
    var isChecked: Boolean? = null
}

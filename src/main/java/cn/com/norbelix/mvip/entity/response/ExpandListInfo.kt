/*
 * Wraps a nullable ArrayList of ExpandInfo entries in the list field.
 */
package cn.com.norbelix.mvip.entity.response

import cn.com.norbelix.mvip.http.bese.BaseDataSupport

import java.util.ArrayList

class ExpandListInfo : BaseDataSupport() {
    var list: ArrayList<ExpandInfo>? = null
}

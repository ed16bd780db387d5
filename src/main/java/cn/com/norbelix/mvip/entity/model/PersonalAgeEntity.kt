package cn.com.norbelix.mvip.entity.model

/**
 * One row of the age picker.
 */
class PersonalAgeEntity {
    var age: String = ""
    var isSelect: Boolean? = null
}

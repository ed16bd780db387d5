/*
 * Lists two user roles, each keyed by a String code with a Chinese label.
 */
package cn.com.norbelix.mvip.enums

enum class UserRoleType(var code: String, var des: String) {
    other("other", "其它用户"),
    visitor("visitor", "游客"),
}

/*
 * Wraps a nullable list of UserSelectAvatarInfo entries; null until assigned, which differs from
 * an empty list.
 */
package cn.com.norbelix.mvip.entity.response

import java.util.ArrayList

/**
 * Des: 可选择的用户头像列表
 */

class UserSelectAvatarListInfo {
    var list: ArrayList<UserSelectAvatarInfo>? = null
}

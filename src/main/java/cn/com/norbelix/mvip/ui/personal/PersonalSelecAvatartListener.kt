/*
 * Callback interface that hands a tapped UserSelectAvatarInfo to its registered receiver.
 */
package cn.com.norbelix.mvip.ui.personal

import cn.com.norbelix.mvip.entity.response.UserSelectAvatarInfo

interface PersonalSelecAvatartListener {
    fun onItemClick(item: UserSelectAvatarInfo)
}

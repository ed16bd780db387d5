package cn.com.norbelix.mvip.entity.response

/**
 * One avatar to choose: path is what the server stores, full_path the URL to show.
 */
class UserSelectAvatarInfo {
    var path: String? = null
    var full_path: String? = null
}

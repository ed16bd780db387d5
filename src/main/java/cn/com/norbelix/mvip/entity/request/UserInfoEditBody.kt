/*
 * Request body for editing user info, with edit_type giving the kind of edit; all values are
 * strings, and parental control defaults to "0".
 */
package cn.com.norbelix.mvip.entity.request

/**
 * @desc 编辑用户信息请求体
 */
class UserInfoEditBody {

    /**
     * 编辑类型
     */
    var edit_type: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var age: String = ""
    var sex: String = ""
    var is_parental_control: String = "0"
}

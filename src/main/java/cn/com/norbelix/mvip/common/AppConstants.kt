/*
 * Shared string constants for cache file names, the keys kept in them, auth-related key names and
 * screen-size keys. Being const val, each value is inlined where it is used, so a change needs
 * every module using it rebuilt, and a changed key string no longer matches anything written under
 * the old one.
 */
package cn.com.norbelix.mvip.common

object AppConstants {

    const val GLOBAL_CACHE_FILE = "global_info_cache_file"   //缓存文件
    const val GLOBAL_PRIVACY_AGREEMENT = "privacy_agreement"   //隐私协议


    const val USER_INFO_CACHE_FILE = "user_info_cache_file"   //缓存文件
    const val USER_ISLOGIN = "isLogin"   //用户是否登录
    const val USER_DEVICE_ID = "deviceid"   //设备号
    const val USER_INFO = "UserInfo"   //用户信息
    /**
     * These two values match the HTTP header names X-Auth-Token and Authorization.
     */
    const val SP_KEY_AUTH_TOKEN = "X-Auth-Token"  //AUTH_TOKEN
    const val SP_KEY_AUTH_JWT_TOKEN = "Authorization"  //jwt
    const val SP_KEY_AUTH_Sign_Verification = "Sign-Verification"  //签名
    const val SP_KEY_AUTH_JSON_BODY = "JsonBody"  //JsonBody
    const val USER_ROLE = "userRole"   //用户角色ID


    const val SCREEN_CACHE_UTIL = "DisplayUtil"
    const val SCREEN_WIDTH = "getScreenWidth"
    const val SCREEN_HEIGHT = "getScreenHeight"


    //课程单元信息缓存
    const val UNIT_INFO_CACHE_FILE = "unit_info_cache_file"   //缓存文件
    const val UNIT_LIST_INFO = "unit_list_info"   //单元信息
    const val UNIT_PART_LIST_INFO = "unit_part_list_info"   //环节列表
    const val UNIT_PART_VIDEO_LIST_INFO = "unit_part_video_list_info"   //环节视频列表
    const val EXPAND_PART_VIDEO_LIST_INFO = "expand_part_video_list_info"   //拓展视频（播放器使用）
}

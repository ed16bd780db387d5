/*
 * Wraps SharedPreferencesUtil with fixed file names and keys, so callers can read and write app
 * state without repeating them. Session data (two tokens, device id, user object, login flag and
 * role) lives in "user_info_cache_file". The privacy consent flag lives in
 * "global_info_cache_file", cached course listings in "unit_info_cache_file" and screen size in
 * "DisplayUtil". Each getter pairs with a setter that must use the same file and key, or values
 * written by one are never seen by the other. All calls go through FrameApplication.appContext, so
 * it must be set before first use.
 */
package cn.com.norbelix.mvip.utils

import cn.com.norbelix.mvip.FrameApplication
import cn.com.norbelix.mvip.entity.response.ExpandContentListInfo
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import com.valrolor.librarybase.utils.SharedPreferencesUtil

object SharedPreferencesManage {

    /**
     * Falls back to an empty string when nothing is stored, so callers always get a non-null
     * String; getJwtToken does the same.
     */
    fun getToken(): String {
        return SharedPreferencesUtil.getStringValue(FrameApplication.appContext, "user_info_cache_file", "X-Auth-Token") ?: ""
    }

    fun saveToken(body: String?) {
        // The return only passes through the Unit result. The value is stored under
        // "X-Auth-Token", while saveJwtToken uses "Authorization".
        return SharedPreferencesUtil.setStringValue(FrameApplication.appContext, "user_info_cache_file", "X-Auth-Token", body)
    }

    fun getJwtToken(): String {
        return SharedPreferencesUtil.getStringValue(FrameApplication.appContext, "user_info_cache_file", "Authorization") ?: ""
    }

    fun saveJwtToken(body: String?) {
        return SharedPreferencesUtil.setStringValue(FrameApplication.appContext, "user_info_cache_file", "Authorization", body)
    }

    /**
     * Unlike the two tokens, the device id and user role are returned as they are, so callers must
     * handle null.
     */
    fun getDeviceId(): String? {
        return SharedPreferencesUtil.getStringValue(FrameApplication.appContext, "user_info_cache_file", "deviceid")
    }

    fun saveDeviceId(body: String?) {
        return SharedPreferencesUtil.setStringValue(FrameApplication.appContext, "user_info_cache_file", "deviceid", body)
    }

    /**
     * The stored object is cast to UserInfo?. A null result passes through, but an object of
     * another type under this key would throw ClassCastException.
     */
    fun getUserInfo(): UserInfo? {
        return SharedPreferencesUtil.getObject(FrameApplication.appContext, "user_info_cache_file", "UserInfo") as UserInfo?
    }

    fun saveUserInfo(body: UserInfo?) {
        return SharedPreferencesUtil.savaObject(FrameApplication.appContext, "user_info_cache_file", "UserInfo", body)
    }

    fun getIsLogin(): Boolean {
        return SharedPreferencesUtil.getBooleanValue(FrameApplication.appContext, "user_info_cache_file", "isLogin")
    }

    fun saveIsLogin(body: Boolean) {
        return SharedPreferencesUtil.setBooleanValue(FrameApplication.appContext, "user_info_cache_file", "isLogin", body)
    }

    fun getUserRole(): String? {
        return SharedPreferencesUtil.getStringValue(FrameApplication.appContext, "user_info_cache_file", "userRole")
    }

    fun saveUserRole(body: String?) {
        return SharedPreferencesUtil.setStringValue(FrameApplication.appContext, "user_info_cache_file", "userRole", body)
    }

    /**
     * Passes an explicit false default, so the consent check reads false until
     * saveIsAgreePrivacyAgreement(true) has been called.
     */
    fun getIsAgreePrivacyAgreement(): Boolean {
        return SharedPreferencesUtil.getBooleanValue(FrameApplication.appContext, "global_info_cache_file", "privacy_agreement", false)
    }

    fun saveIsAgreePrivacyAgreement(body: Boolean) {
        return SharedPreferencesUtil.setBooleanValue(FrameApplication.appContext, "global_info_cache_file", "privacy_agreement",body)
    }

    /**
     * The four course-list caches share one file and differ only by key. Each getter casts to the
     * type its matching saver accepts, so storing a different type under a key breaks the cast on
     * read.
     */
    fun getUnitListInfo(): UnitListInfo? {
        return SharedPreferencesUtil.getObject(FrameApplication.appContext, "unit_info_cache_file", "unit_list_info") as UnitListInfo?
    }

    fun saveUnitListInfo(body: UnitListInfo?) {
        return SharedPreferencesUtil.savaObject(FrameApplication.appContext, "unit_info_cache_file", "unit_list_info", body)
    }

    fun getUnitPartListInfo(): UnitPartListInfo? {
        return SharedPreferencesUtil.getObject(FrameApplication.appContext, "unit_info_cache_file", "unit_part_list_info") as UnitPartListInfo?
    }

    fun saveUnitPartListInfo(body: UnitPartListInfo?) {
        return SharedPreferencesUtil.savaObject(FrameApplication.appContext, "unit_info_cache_file", "unit_part_list_info", body)
    }

    fun getUnitPartVideoListInfo(): UnitCoursePartListInfo? {
        return SharedPreferencesUtil.getObject(FrameApplication.appContext, "unit_info_cache_file", "unit_part_video_list_info") as UnitCoursePartListInfo?
    }

    fun saveUnitPartVideoListInfo(body: UnitCoursePartListInfo?) {
        return SharedPreferencesUtil.savaObject(FrameApplication.appContext, "unit_info_cache_file", "unit_part_video_list_info", body)
    }

    fun getExpandPartVideoListInfo(): ExpandContentListInfo? {
        return SharedPreferencesUtil.getObject(FrameApplication.appContext, "unit_info_cache_file", "expand_part_video_list_info") as ExpandContentListInfo?
    }

    fun saveExpandPartVideoListInfo(body: ExpandContentListInfo?) {
        return SharedPreferencesUtil.savaObject(FrameApplication.appContext, "unit_info_cache_file", "expand_part_video_list_info", body)
    }

    /**
     * The key strings here are "getScreenWidth" and "getScreenHeight", not method names;
     * setScreenWidth and setScreenHeight write to these same keys.
     */
    fun getScreenWidth(): Int {
        return SharedPreferencesUtil.getIntValue(FrameApplication.appContext, "DisplayUtil", "getScreenWidth")
    }

    fun setScreenWidth(screenWidth: Int) {
        return SharedPreferencesUtil.setIntValue(FrameApplication.appContext, "DisplayUtil", "getScreenWidth", screenWidth)
    }

    fun getScreenHeight(): Int {
        return SharedPreferencesUtil.getIntValue(FrameApplication.appContext, "DisplayUtil", "getScreenHeight")
    }

    fun setScreenHeight(screenHeight: Int) {
        return SharedPreferencesUtil.setIntValue(FrameApplication.appContext, "DisplayUtil", "getScreenHeight", screenHeight)
    }


}

/*
 * Wraps calls on the shared ApiClient.INSTANCE.apiService as suspend functions grouped by step:
 * connection setup, login, user info, unit learning and expand content. Read calls hand their id
 * strings straight to the service. Write calls first serialize their body object to JSON with
 * GsonImpl, then URL-encode that text as UTF-8 on the IO dispatcher through toJsonBody. They then
 * pass the service both the encoded string and the original body object. The repository holds no
 * state of its own, and each call returns the service's ApiResponse unchanged.
 */
package cn.com.norbelix.mvip.api.repository

import cn.com.norbelix.mvip.api.ApiClient
import cn.com.norbelix.mvip.api.ApiResponse
import cn.com.norbelix.mvip.entity.BaseDataBody
import cn.com.norbelix.mvip.entity.request.ExpandLearningTraceBody
import cn.com.norbelix.mvip.entity.request.LoginOneKeySignBody
import cn.com.norbelix.mvip.entity.request.LoginTouristSignBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeSignBody
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceBody
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceCourseBody
import cn.com.norbelix.mvip.entity.request.UnitVideoRecordBody
import cn.com.norbelix.mvip.entity.response.ExpandContentInfo
import cn.com.norbelix.mvip.entity.response.ExpandContentListInfo
import cn.com.norbelix.mvip.entity.response.ExpandListInfo
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.entity.response.UnitCoursePartInfo
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.entity.response.UnitPartInfo
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.entity.response.UserConversionCodeNeedInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.utils.gson.GsonImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.text.Charsets

/**
 * Has no fields or constructor arguments, so any number of instances behave identically and share
 * only the ApiClient singleton.
 */
class ApiRepository {

    /*--------------------Step 1: 连接初始化-----------------*/
    /**
     * 获取登录时用户是否使用邀请码
     */
    suspend fun getLoginIsUseConCode(): ApiResponse<UserConversionCodeNeedInfo> {
        // There is no try/catch here or in any other service call in this class, so failures
        // thrown by the service reach the caller unchanged.
        return ApiClient.INSTANCE.apiService.getLoginIsUseConCode()
    }

    /*--------------------Step 2: 登录-----------------*/
    /**
     * 发送短信验证码
     */
    suspend fun postVerCode(body: LoginVerCodeBody): ApiResponse<BaseDataBody> {
        // The elvis operator means toJson can yield null; the fallback keeps toJsonBody's
        // parameter non-null.
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        // The encoded string is the first argument and the untouched body object is the second;
        // every write method in this class keeps that order.
        return ApiClient.INSTANCE.apiService.postVerCode(toJsonBody(jsonBody), body)
    }

    /**
     * 手机验证码登录
     */
    suspend fun postVerCodeSign(body: LoginVerCodeSignBody): ApiResponse<LoginInfo> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        return ApiClient.INSTANCE.apiService.postVerCodeSign(toJsonBody(jsonBody), body)
    }

    /**
     * 认证 ( OneKey) 一键登录
     */
    suspend fun postOneKeySign(body: LoginOneKeySignBody): ApiResponse<LoginInfo> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        return ApiClient.INSTANCE.apiService.postOneKeySign(toJsonBody(jsonBody), body)
    }

    /**
     * 游客登陆
     */
    suspend fun postTouristSign(body: LoginTouristSignBody): ApiResponse<LoginInfo> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        return ApiClient.INSTANCE.apiService.postTouristSign(toJsonBody(jsonBody), body)
    }

    /*--------------------Step 3: 通用-----------------*/
    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): ApiResponse<UserInfo> {
        return ApiClient.INSTANCE.apiService.getUserInfo()
    }

    /*--------------------Step 4: 单元 - 列表获取-----------------*/
    /**
     * 获取账户对应单元列表
     */
    suspend fun getUnitList(): ApiResponse<UnitListInfo> {
        return ApiClient.INSTANCE.apiService.getUnitList()
    }

    /**
     * 获取账户对应课程（单元详情）列表
     */
    suspend fun getUnitPartList(unit_id: String): ApiResponse<UnitPartListInfo> {
        // unit_id is passed as given, without the URL encoding that write bodies get in
        // toJsonBody.
        return ApiClient.INSTANCE.apiService.getUnitPartList(unit_id)
    }

    /**
     * 获取当前登陆账号上一次学习的课程（单元详情）内容
     */
    suspend fun getUnitPartLatestLearn(unit_id: String): ApiResponse<UnitPartInfo> {
        return ApiClient.INSTANCE.apiService.getUnitPartLatestLearn(unit_id)
    }

    /**
     * 获取单元详情对应子内容列表（原子知识点列表）
     */
    suspend fun getUnitCoursePartList(course_id: String, unit_id: String, unit_part_id: String):
            ApiResponse<UnitCoursePartListInfo> {
        // All three ids are Strings, so the compiler cannot catch a swapped order. The order
        // course_id, unit_id, unit_part_id must match the service method's parameter order.
        return ApiClient.INSTANCE.apiService.getUnitCoursePartList(course_id, unit_id, unit_part_id)
    }

    /**
     * 获取某一课程知识点上次学习的内容
     */
    suspend fun getUnitCoursePartLatestLearn(
        course_id: String,
        unit_id: String,
        unit_part_id: String
    ):
            ApiResponse<UnitCoursePartInfo> {
        // Takes the same three ids in the same order as getUnitCoursePartList, but returns a
        // single UnitCoursePartInfo rather than a list.
        return ApiClient.INSTANCE.apiService.getUnitCoursePartLatestLearn(course_id, unit_id, unit_part_id)
    }

    /**
     * 记录该账号在所有课本学习知识点的学习轨迹（单元内）
     */
    suspend fun postUnitLearningTrace(body: UnitLearningTraceBody): ApiResponse<BaseDataBody> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        // Follows the serialize, encode, then pass-both pattern of the login posts; the result
        // type is BaseDataBody, not LoginInfo.
        return ApiClient.INSTANCE.apiService.postUnitLearningTrace(toJsonBody(jsonBody), body)
    }

    /**
     * 记录该账号在所有课本学习知识点的学习轨迹（单元与单元间）
     */
    suspend fun postUnitLearningTraceCourse(body: UnitLearningTraceCourseBody):
            ApiResponse<BaseDataBody> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        // Same pattern as postUnitLearningTrace, with a different request type and service
        // endpoint.
        return ApiClient.INSTANCE.apiService.postUnitLearningTraceCourse(toJsonBody(jsonBody), body)
    }

    /**
     * 记录用户单元视频学习记录
     */
    suspend fun postUnitVideoRecord(body: UnitVideoRecordBody): ApiResponse<BaseDataBody> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        return ApiClient.INSTANCE.apiService.postUnitVideoRecord(toJsonBody(jsonBody), body)
    }

    /*--------------------Step 5: 拓展 - 列表获取-----------------*/
    /**
     * 获取拓展列表
     */
    suspend fun getExpandList(): ApiResponse<ExpandListInfo> {
        return ApiClient.INSTANCE.apiService.getExpandList()
    }

    /**
     * 获取对应拓展内容
     */
    suspend fun getExpandContentPartList(expand_id: String): ApiResponse<ExpandContentListInfo> {
        return ApiClient.INSTANCE.apiService.getExpandContentPartList(expand_id)
    }

    /**
     * 上传拓展内容学习记录
     */
    suspend fun postExpandLearningTrace(body: ExpandLearningTraceBody): ApiResponse<BaseDataBody> {
        val jsonBody = GsonImpl.instance.toJson(body) ?: ""
        // The expand upload reuses the same two-argument form as the unit trace posts.
        return ApiClient.INSTANCE.apiService.postExpandLearningTrace(toJsonBody(jsonBody), body)
    }

    /**
     * 获得对应拓展上次学习状态
     */
    suspend fun getExpandContentPartLatestLearn(expand_id: String):
            ApiResponse<ExpandContentInfo> {
        return ApiClient.INSTANCE.apiService.getExpandContentPartLatestLearn(expand_id)
    }

    /*  --------- 工具 ---------  */
    /**
     * 将 JSON 文本按 UTF-8 进行 URL 编码，编码失败时返回原文
     */
    private suspend fun toJsonBody(jsonBody: String): String {
        // withContext suspends the caller, runs the encoding on an IO thread, and resumes in the
        // caller's context with the returned string.
        return withContext(Dispatchers.IO) {
            try {
                // Percent-encodes reserved characters and turns spaces into '+'. For example,
                // {"a":1} becomes %7B%22a%22%3A1%7D.
                URLEncoder.encode(jsonBody, Charsets.UTF_8.name())
            } catch (e: UnsupportedEncodingException) {
                // UnsupportedEncodingException is a checked Java exception. Here the raw JSON text
                // is returned unencoded instead of failing the request.
                jsonBody
            }
        }
    }

}

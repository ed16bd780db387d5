/*
 * Declares the client API as Retrofit suspend functions, each returning an ApiResponse that wraps
 * a typed payload. GET calls read the signed-in user, whether a conversion code is needed, and the
 * expand and unit listings. For those listings, the child lists and the latest learned item are
 * looked up by parent ids sent as query parameters. POST calls send learning traces, video
 * records, SMS code requests and the three sign-in flows. Each POST takes a serialized body plus
 * an optional JsonBody header string.
 */
package cn.com.norbelix.mvip.api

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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation from this interface. Every path starts with a slash, so it
 * resolves against the host of the base URL and replaces any path the base URL carries. Callers
 * must invoke these from a coroutine. A non-2xx status or a network failure is thrown as an
 * exception rather than returned as an ApiResponse, and paresException can turn it into an error
 * state. A null jsonBody makes Retrofit leave the JsonBody header out. The course-part calls need
 * all three ids: course, unit and unit part.
 */
interface ApiService {

    // 登录用户信息
    @GET("/client/api/user/me")
    suspend fun getUserInfo():ApiResponse<UserInfo>

    // 登录用户是否需要使用转换码
    @GET("/client/api/isUseConversionCode")
    suspend fun getLoginIsUseConCode():ApiResponse<UserConversionCodeNeedInfo>

    // 拓展开篇列表
    @GET("/client/api/expand/list")
    suspend fun getExpandList():ApiResponse<ExpandListInfo>

    // 拓展开篇 次级列表
    @GET("/client/api/expand/contentList")
    suspend fun getExpandContentPartList(@Query("expand_id") expand_id:String):ApiResponse<ExpandContentListInfo>

    // 拓展开篇 最新学习
    @GET("/client/api/expand/latestLearnContent")
    suspend fun getExpandContentPartLatestLearn(@Query("expand_id") expand_id:String):ApiResponse<ExpandContentInfo>

    // 拓展开篇 学习记录
    @POST("/client/api/expand/learningTrace")
    suspend fun postExpandLearningTrace(
        @Header("JsonBody") jsonBody:String?,
        @Body body:ExpandLearningTraceBody
    ):ApiResponse<BaseDataBody>

    // 单元 列表
    @GET("/client/api/unit/list")
    suspend fun getUnitList():ApiResponse<UnitListInfo>

    // 单元 次级列表
    @GET("/client/api/unit/partList")
    suspend fun getUnitPartList(@Query("unit_id") unit_id:String):ApiResponse<UnitPartListInfo>

    // 单元 最新学习
    @GET("/client/api/unit/latestLearnPart")
    suspend fun getUnitPartLatestLearn(@Query("unit_id") unit_id:String):ApiResponse<UnitPartInfo>

    // 单元 视频记录
    @POST("/client/api/unit/videoRecord")
    suspend fun postUnitVideoRecord(
        @Header("JsonBody") jsonBody:String?,
        @Body body: UnitVideoRecordBody
    ):ApiResponse<BaseDataBody>

    // 单元 记录学习
    @POST("/client/api/unit/learningTrace")
    suspend fun postUnitLearningTrace(
        @Header("JsonBody") jsonBody:String?,
        @Body body: UnitLearningTraceBody
    ):ApiResponse<BaseDataBody>

    // 单元 记录学习课程
    @POST("/client/api/unit/course/learningTrace")
    suspend fun postUnitLearningTraceCourse(
        @Header("JsonBody") jsonBody:String?,
        @Body body: UnitLearningTraceCourseBody
    ):ApiResponse<BaseDataBody>

    // 单元 课程次级列表
    @GET("/client/api/unit/coursePartList")
    suspend fun  getUnitCoursePartList(
        @Query("course_id") course_id:String,
        @Query("unit_id") unit_id:String,
        @Query("unit_part_id") unit_part_id:String):ApiResponse<UnitCoursePartListInfo>

    // 单元 课程最新学习
    @GET("/client/api/unit/latestLearnCoursePart")
    suspend fun getUnitCoursePartLatestLearn(
        @Query("course_id") course_id:String,
        @Query("unit_id") unit_id:String,
        @Query("unit_part_id") unit_part_id:String):ApiResponse<UnitCoursePartInfo>

    // 根据手机号发送验证码
    @POST("/client/api/sendSmsCode")
    suspend fun postVerCode(
        @Header("JsonBody") jsonBody:String?,
        @Body body:LoginVerCodeBody
    ):ApiResponse<BaseDataBody>

    // 通过手机号 验证码 登录
    @POST("/client/api/authorization")
    suspend fun postVerCodeSign(
        @Header("JsonBody") jsonBody:String?,
        @Body body:LoginVerCodeSignBody
    ):ApiResponse<LoginInfo>

    // 一键登录
    @POST("/client/api/aKeyLogin")
    suspend fun postOneKeySign(
        @Header("JsonBody") jsonBody:String?,
        @Body body:LoginOneKeySignBody
    ):ApiResponse<LoginInfo>

    // 随便看看
    @POST("/client/api/haveALook")
    suspend fun postTouristSign(
        @Header("JsonBody") jsonBody:String?,
        @Body body:LoginTouristSignBody
    ):ApiResponse<LoginInfo>
}

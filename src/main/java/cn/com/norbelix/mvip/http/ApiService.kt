/*
 * Declares the app's Retrofit endpoints for login, user profile, course units, expand content,
 * account cancellation and file transfer. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. JSON replies are read as ApiResponse with a typed
 * payload, while uploads and downloads return a raw ResponseBody. Every POST that takes a body
 * also sends the jsonBody string in a "JsonBody" header. Because the paths start with "/",
 * Retrofit resolves them against the host root of the base URL and drops any path the base URL
 * has.
 */
package cn.com.norbelix.mvip.http

import cn.com.norbelix.mvip.api.ApiResponse
import cn.com.norbelix.mvip.entity.BaseDataBody
import cn.com.norbelix.mvip.entity.request.ExpandLearningTraceBody
import cn.com.norbelix.mvip.entity.request.LoginOneKeySignBody
import cn.com.norbelix.mvip.entity.request.LoginTouristSignBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeSignBody
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceBody
import cn.com.norbelix.mvip.entity.request.UnitVideoRecordBody
import cn.com.norbelix.mvip.entity.request.UserInfoEditBody
import cn.com.norbelix.mvip.entity.response.ExpandContentListInfo
import cn.com.norbelix.mvip.entity.response.ExpandListInfo
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.entity.response.UserConversionCodeNeedInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.entity.response.UserSelectAvatarListInfo

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * One-key login; like the other login calls it answers with LoginInfo.
     */
    @POST("/client/api/aKeyLogin")
    fun postOneKeySign(
        @Header("JsonBody") jsonBody: String, @Body body: LoginOneKeySignBody
    ): Call<ApiResponse<LoginInfo>>

    @POST("/client/api/authorization")
    fun postVerCodeSign(
        @Header("JsonBody") jsonBody: String, @Body body: LoginVerCodeSignBody
    ): Call<ApiResponse<LoginInfo>>

    /**
     * Asks the server to send an SMS code; the reply carries only a BaseDataBody.
     */
    @POST("/client/api/sendSmsCode")
    fun postVerCode(@Header("JsonBody") jsonBody: String, @Body body: LoginVerCodeBody): Call<ApiResponse<BaseDataBody>>

    /**
     * Takes no parameters and returns UserConversionCodeNeedInfo.
     */
    @GET("/client/api/isUseConversionCode")
    fun getLoginIsUseConCode():Call<ApiResponse<UserConversionCodeNeedInfo>>

    @POST("/client/api/haveALook")
    fun postTouristSign(@Header("JsonBody") jsonBody: String, @Body body: LoginTouristSignBody): Call<ApiResponse<LoginInfo>>

    @GET("/client/api/user/me")
    fun getUserInfo(): Call<ApiResponse<UserInfo>>

    @Multipart
    @POST("/test/upfile")
    fun upFile(@Part part: MultipartBody.Part): Call<ResponseBody>

    /**
     * Each element of the collection is added as its own part of one multipart request, so an
     * empty collection leaves no parts.
     */
    @Multipart
    @POST("/test/upfileList")
    fun upFileList(@Part parts: Collection<MultipartBody.Part>): Call<ResponseBody>

    @POST("/client/api/user/editInfo")
    fun postUserInfoEdit(@Header("JsonBody") jsonBody: String, @Body body: UserInfoEditBody): Call<ApiResponse<BaseDataBody>>

    @GET("/client/api/user/selectAvatar")
    fun getUserSelectAvatarList(): Call<ApiResponse<UserSelectAvatarListInfo>>

    @GET("/client/api/unit/list")
    fun getUnitList(): Call<ApiResponse<UnitListInfo>>

    /**
     * The course_id argument is appended to the URL as the query parameter course_id.
     */
    @GET("/client/api/unit/coursePartList")
    fun getUnitCoursePartList(@Query("course_id")course_id :String): Call<ApiResponse<UnitCoursePartListInfo>>

    /**
     * Sends unit_id as a query parameter and returns the parts of that unit.
     */
    @GET("/client/api/unit/partList")
    fun getUnitPartList(@Query("unit_id")unit_id :String): Call<ApiResponse<UnitPartListInfo>>

    /**
     * Posts a learning-trace body for a unit, with the same JsonBody header pattern as the other
     * POSTs.
     */
    @POST("/client/api/unit/learningTrace")
    fun postUnitLearningTrace(@Header("JsonBody") jsonBody: String, @Body body: UnitLearningTraceBody): Call<ApiResponse<BaseDataBody>>

    @POST("/client/api/unit/videoRecord")
    fun postUnitVideoRecord(@Header("JsonBody") jsonBody: String, @Body body: UnitVideoRecordBody): Call<ApiResponse<BaseDataBody>>

    @GET("/client/api/expand/list")
    fun getExpandList(): Call<ApiResponse<ExpandListInfo>>

    /**
     * Sends expand_id as a query parameter and returns that expand entry's content list.
     */
    @GET("/client/api/expand/contentList")
    fun getExpandContentList(@Query("expand_id")expand_id :String): Call<ApiResponse<ExpandContentListInfo>>

    @POST("/client/api/expand/learningTrace")
    fun postExpandLearningTrace(@Header("JsonBody") jsonBody: String, @Body body: ExpandLearningTraceBody): Call<ApiResponse<BaseDataBody>>

    /**
     * Sends neither a body nor a JsonBody header; the server identifies the account some other
     * way.
     */
    @POST("/client/api/cancellation")
    fun postCancelAccount(): Call<ApiResponse<BaseDataBody>>

    /**
     * 通用的下载文件接口
     * 因为 url 不定 所以直接传入整个下载链接
     */
    @GET
    @Streaming
    fun download(@Url url: String?): Call<ResponseBody>
}

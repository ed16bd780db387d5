/*
 * Declares the contract between screens and presenters for the app's requests: the presenter side
 * has one method per request, and the view side has a matching callback, named with a Callback
 * suffix, that receives the result entity, possibly null. Every member in both interfaces has an
 * empty default body, so an implementer overrides only what it needs, and any request or callback
 * left alone does nothing. The pairing is by name only; nothing here makes a presenter invoke the
 * callback.
 */
package cn.com.norbelix.mvip.common.iv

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
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.entity.response.UserSelectAvatarListInfo

import com.valrolor.librarymvip.ui.IPresenter
import com.valrolor.librarymvip.ui.IView

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.ArrayList

/**
 * app通用的IView + IPresenter
 */
interface BaseAppIView {

    /**
     * Each typed callback takes a nullable value, so overrides must handle null; onSuccess and
     * onFailure carry no data and are separate from the typed callbacks.
     */
    interface AppView : IView {

        fun onSuccess(){}    //请求成功
        fun onFailure(){}    //请求失败

        //用户信息
        fun getUserInfoCallback(entity: UserInfo?){}
        //获取单元列表响应
        fun getUnitListCallback(entity: UnitListInfo?){}
        //获取单元环节列表响应
        fun getUnitPartListCallback(entity: UnitPartListInfo?){}
        //获取拓展环节列表响应
        fun getExpandListCallback(entity: ExpandListInfo?){}
        //获取拓展环节视频列表响应
        fun getExpandContentListCallback(entity: ExpandContentListInfo?){}
        //提交环节视频学习记录
        fun postUnitLearningTraceCallback(entity: String?){}
        //提交拓展视频学习记录
        fun postExpandLearningTraceCallback(entity: String?){}
        //获取课程列表
        fun getUnitCoursePartListCallback(entity: UnitCoursePartListInfo?){}
        //发送验证码
        fun postVerCodeCallback(entity: String?){}
        //用户登录
        fun postVerCodeSignCallback(entity: LoginInfo?){}
        //游客登录
        fun postTouristSignCallback(entity: LoginInfo?){}
        //一键登录
        fun postOneKeySignCallback(entity: LoginInfo?){}
        //验证码登录是否使用协议
        fun getLoginIsUseConCodeCallback(entity: Boolean?){}
        //记录已观看视频
        fun postUnitVideoRecordCallback(entity: String?){}
        //用户编辑信息
        fun postUserInfoEditCallback(entity: String?){}
        //用户头像列表
        fun getUserSelectAvatarListCallback(entity: UserSelectAvatarListInfo?){}
        //用户注销账号
        fun postCancelAccountCallback(entity: String?){}
    }

    /**
     * Typed to AppView through IPresenter; request methods take either a string id or a request
     * body object.
     */
    interface AppPresenter : IPresenter<AppView> {

        fun getUserInfo(){}
        fun getUnitList(){}
        fun getUnitPartList(unit_id: String){}
        fun getExpandList(){}
        fun getExpandContentList(expand_id: String){}
        @Throws(UnsupportedEncodingException::class)
        fun postUnitLearningTrace(body: UnitLearningTraceBody){}
        @Throws(UnsupportedEncodingException::class)
        fun postExpandLearningTrace(body: ExpandLearningTraceBody){}
        fun getUnitCoursePartList(course_id: String){}
        @Throws(UnsupportedEncodingException::class)
        fun postVerCode(body: LoginVerCodeBody){}
        @Throws(UnsupportedEncodingException::class)
        fun postVerCodeSign(body: LoginVerCodeSignBody){}
        @Throws(UnsupportedEncodingException::class)
        fun postTouristSign(body: LoginTouristSignBody){}
        @Throws(UnsupportedEncodingException::class)
        fun postOneKeySign(body: LoginOneKeySignBody){}
        fun getLoginIsUseConCode(){}
        @Throws(UnsupportedEncodingException::class)
        fun postUnitVideoRecord(body: UnitVideoRecordBody){}
        /**
         * Unlike the other post methods that take a body, postUserInfoEdit declares no exception.
         */
        fun postUserInfoEdit(body: UserInfoEditBody){}
        fun getUserSelectAvatarList(){}
        fun postCancelAccount(){}


        /**
         * AppView declares no callback named for upload, uploadList or download.
         */
        fun upload(file: File){}
        @Throws(IOException::class)
        fun uploadList(fileList: ArrayList<File>){}
        fun download(url: String, file: File){}

        /**
         * Empty by default, so calling it on an implementer that does not override it cancels
         * nothing.
         */
        fun cancelCall(){

        }
    }

}

/*
 * Acts as the shared presenter for the app's network screens: each public method gets an endpoint
 * call from RetrofitManager's API, passes it to RetrofitManager with an anonymous callback, and
 * turns that callback into calls on the attached view or views. Every JSON request takes the same
 * path: creatApi, then the endpoint method, then callRequest, then requestByHttp. A null at any
 * step ends the chain silently, with no view callback. Response code 1 means success; other codes
 * and transport failures go to showFailed, and a few results are broadcast to every view in
 * viewList.
 */
package cn.com.norbelix.mvip.common.ip

import cn.com.norbelix.mvip.api.ApiResponse
import cn.com.norbelix.mvip.common.iv.BaseAppIView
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
import cn.com.norbelix.mvip.http.RetrofitCallback
import cn.com.norbelix.mvip.http.RetrofitCallbackDownload
import cn.com.norbelix.mvip.http.RetrofitCallbackUpload
import cn.com.norbelix.mvip.http.RetrofitManager
import cn.com.norbelix.mvip.utils.gson.GsonImpl

import com.valrolor.librarymvip.ui.BasePresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.net.URLEncoder
import java.util.ArrayList

import kotlin.LazyThreadSafetyMode
import kotlin.text.Charsets

/**
 * Open so that screens can extend it and override the protected disposable hooks; view, viewList
 * and isViewAttached used throughout are inherited rather than declared here.
 */
open class BaseAppIPresenter : BasePresenter<BaseAppIView.AppView>(), BaseAppIView.AppPresenter {

    /**
     * The companion offers one shared instance, but the constructor stays public, so subclasses
     * and separate instances can still exist next to it.
     */
    companion object {
        /**
         * SYNCHRONIZED lazy runs the constructor once, on first access, even when several threads
         * reach it at the same time; every later read returns that same object.
         */
        val instance: BaseAppIPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseAppIPresenter()
        }
    }

    /**
     * Starts as null and is created on demand by addDisposable, so a presenter that never
     * subscribes never allocates a container.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * A disposed CompositeDisposable immediately disposes anything added to it afterwards, so the
     * container is replaced when it is null or already disposed; otherwise a subscription made
     * after a detach and re-attach would be cancelled at once.
     */
    protected open fun addDisposable(subscription: Disposable) {
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) compositeDisposable = CompositeDisposable()
        compositeDisposable?.add(subscription)
    }

    /**
     * Disposes every subscription added so far but keeps the disposed container in the field; the
     * next addDisposable call sees isDisposed and swaps in a fresh one.
     */
    protected open fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * The base class detaches the view first and only then are the subscriptions disposed, so
     * callbacks that arrive during the gap hit the isViewAttached checks below and are dropped.
     */
    override fun detachView() {
        super.detachView()
        dispose()
    }

    /**
     * Forwards cancellation to RetrofitManager; which in-flight calls are affected is decided
     * there, not here.
     */
    override fun cancelCall() {
        RetrofitManager.cancelCall("")
    }

    /**
     * Builds a download call for the URL and, only if both the call and its request object are
     * non-null, streams the result into the given file through RetrofitManager.
     */
    override fun download(url: String, file: File) {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.download(url)?.let { call ->
            RetrofitManager.callRequestDownload(call)?.let { request ->
                RetrofitManager.requestByDownload(request, file, object : RetrofitCallbackDownload() {
                    override fun onStart() {}

                    override fun onDownloading(progress: Float, sum: Long, total: Long) {

                    }

                    override fun onDownloadSuccess(path: String) {}

                    override fun onDownloadFailed(errorMessage: String) {

                    }
                })
            }
        }
    }

    /**
     * The upload callback is attached to the multipart part itself through createPart, not to
     * requestByUpload, which receives only the prepared request.
     */
    override fun upload(file: File) {
        // A fresh Builder is created just to read MEDIA_TYPE_FILE, which becomes the content type
        // of the file part.
        RetrofitManager.creatApi(RetrofitManager.Builder())?.upFile(RetrofitManager.createPart(file, RetrofitManager.Builder().MEDIA_TYPE_FILE, object : RetrofitCallbackUpload() {
            override fun onStart() {}
            override fun onUploadPosition(index: Int, size: Int) {}
            override fun onUploading(progress: Float, sum: Long, total: Long) {}

            override fun onUploadSuccess(body: String) {
            }

            override fun onUploadFailed(errorCode: Int, errorMessage: String) {
            }
        }))?.let { call ->
            RetrofitManager.callRequestUpload(call)?.let { request ->
                RetrofitManager.requestByUpload(request)
            }
        }
    }

    /**
     * Same flow as upload, but for several files in one request; each file is wrapped with the
     * same callback object.
     */
    override fun uploadList(fileList: ArrayList<File>) {
        // createPart for a list returns a map, and only its values, the built parts, are handed to
        // upFileList; the keys are not sent by this call.
        RetrofitManager.creatApi(RetrofitManager.Builder())?.upFileList(
                RetrofitManager.createPart(fileList, RetrofitManager.Builder().MEDIA_TYPE_FILE, object : RetrofitCallbackUpload() {
                    override fun onStart() {}
                    override fun onUploadPosition(index: Int, size: Int) {}
                    override fun onUploading(progress: Float, sum: Long, total: Long) {}

                    override fun onUploadSuccess(body: String) {
                    }

                    override fun onUploadFailed(errorCode: Int, errorMessage: String) {
                    }
                }).values
        )?.let { call ->
            RetrofitManager.callRequestUpload(call)?.let { request ->
                RetrofitManager.requestByUpload(request)
            }
        }
    }

    /**
     * Asks the server whether a conversion code is needed at login; it shows no loading indicator
     * and answers every view in viewList, not just the primary one.
     */
    override fun getLoginIsUseConCode() {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getLoginIsUseConCode()?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<UserConversionCodeNeedInfo>>() {
                    override fun onStart() {}

                    override fun onSuccess(response: ApiResponse<UserConversionCodeNeedInfo>) {
                        if (isViewAttached()) {
                            // Code 1 is the only success value; any other code, including a zero
                            // from a missing field, falls into the else branch.
                            if (response.code == 1) {
                                viewList?.let {
                                    for (item in it) {
                                        // If data is null, null is passed on, so the callback must
                                        // accept a missing flag as well as true or false.
                                        item?.get()?.getLoginIsUseConCodeCallback(response.data?.is_use_conversion_code)
                                    }
                                }
                            } else {
                                // A non-success code is not reported as an error; every view just
                                // receives false, so the check quietly defaults to no code
                                // required.
                                viewList?.let {
                                    for (item in it) {
                                        item?.get()?.getLoginIsUseConCodeCallback(false)
                                    }
                                }
                            }
                        }
                    }

                    // Network or parse failures also become false for every view, and errorCode
                    // and errorMessage are dropped, so the user sees no error message here.
                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        if (isViewAttached()) {
                            viewList?.let {
                                for (item in it) {
                                    item?.get()?.getLoginIsUseConCodeCallback(false)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Requests a verification code. The body is sent twice: as a URL-encoded JSON string in param
     * and as the object itself.
     */
    override fun postVerCode(body: LoginVerCodeBody) {
        // JSON from GsonImpl is form-encoded in UTF-8: a body serialised as {"a":"b c"} becomes
        // %7B%22a%22%3A%22b+c%22%7D, with the space turned into a plus sign.
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postVerCode(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<BaseDataBody>>() {
                    override fun onStart() {
                        // The loading indicator appears when the request starts; both outcome
                        // branches below hide it again, so every start is paired with exactly one
                        // hide.
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<BaseDataBody>) {
                        // hideLoading runs before the attachment check, so the indicator is
                        // cleared whenever view is non-null, even if the result itself is then
                        // discarded.
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                // On success only the server message is passed on, with an empty
                                // string replacing a null msg; the BaseDataBody payload is
                                // ignored.
                                view?.postVerCodeCallback(response.msg ?: "")
                            } else {
                                // Server-side rejection reuses the server's own code and message,
                                // so the view cannot tell it apart from a transport failure except
                                // by the code value.
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    // Transport or parsing failure: the error code and message come from the
                    // RetrofitCallback machinery rather than from the response body.
                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Signs in with a verification code; the resulting LoginInfo goes only to the primary view,
     * unlike the tourist sign-in, which broadcasts it.
     */
    override fun postVerCodeSign(body: LoginVerCodeSignBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postVerCodeSign(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<LoginInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<LoginInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                // data can be null even with code 1, so the view must handle a
                                // missing LoginInfo.
                                view?.postVerCodeSignCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * One-key sign-in follows the same encode, send and dispatch steps as postVerCodeSign and
     * differs only in body type and endpoint.
     */
    override fun postOneKeySign(body: LoginOneKeySignBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postOneKeySign(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<LoginInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<LoginInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.postOneKeySignCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Tourist sign-in: success is broadcast to all registered views, while failures still reach
     * only the primary view.
     */
    override fun postTouristSign(body: LoginTouristSignBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postTouristSign(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<LoginInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<LoginInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                // Entries whose get() yields null are skipped by the safe call, so
                                // a cleared entry in viewList never stops the loop.
                                viewList?.let {
                                    for (item in it) {
                                        item?.get()?.postTouristSignCallback(response.data)
                                    }
                                }
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Account cancellation works differently from the other requests: no loading indicator and no
     * attachment check, and both outcomes use the same callback.
     */
    override fun postCancelAccount() {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postCancelAccount()?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<BaseDataBody>>() {
                    override fun onStart() {
                    }

                    override fun onSuccess(response: ApiResponse<BaseDataBody>) {
                        // The response code is not checked, so a rejection reaches
                        // postCancelAccountCallback just like a success; only the message, which
                        // may be null, tells them apart.
                        view?.postCancelAccountCallback(response.msg)
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        // On failure the transport error message is passed through the same
                        // callback, so the view receives a message string in every case.
                        view?.postCancelAccountCallback(errorMessage)
                    }
                })
            }
        }
    }

    /**
     * Loads the current user's profile and, on code 1, sends it to every view in viewList so that
     * all open screens can refresh together.
     */
    override fun getUserInfo() {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getUserInfo()?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<UserInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<UserInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                viewList?.let {
                                    for (item in it) {
                                        item?.get()?.getUserInfoCallback(response.data)
                                    }
                                }
                            } else {
                                // Errors go only to the primary view, so a single failure produces
                                // one message rather than one per registered view.
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Loads the selectable avatars for the primary view only; loading indicator and error handling
     * match the other requests.
     */
    override fun getUserSelectAvatarList() {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getUserSelectAvatarList()?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<UserSelectAvatarListInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<UserSelectAvatarListInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.getUserSelectAvatarListCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Saves profile edits; the body is URL-encoded JSON in param alongside the raw body, as in the
     * sign-in calls.
     */
    override fun postUserInfoEdit(body: UserInfoEditBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postUserInfoEdit(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<BaseDataBody>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<BaseDataBody>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                // A successful edit is broadcast with the server message, with an
                                // empty string for null, so every registered view learns of the
                                // change.
                                viewList?.let {
                                    for (item in it) {
                                        item?.get()?.postUserInfoEditCallback(response.msg ?: "")
                                    }
                                }
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Loads the unit list and broadcasts it on code 1; failures go only to the primary view, as in
     * getUserInfo.
     */
    override fun getUnitList() {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getUnitList()?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<UnitListInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<UnitListInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                viewList?.let {
                                    for (item in it) {
                                        item?.get()?.getUnitListCallback(response.data)
                                    }
                                }
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * unit_id is passed unchanged to the endpoint; no empty or format check is made here, so any
     * validation happens server-side.
     */
    override fun getUnitPartList(unit_id: String) {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getUnitPartList(unit_id)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<UnitPartListInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<UnitPartListInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                // Only the primary view receives the part list; other entries in
                                // viewList are not updated by this call.
                                view?.getUnitPartListCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * course_id is forwarded unchanged, as is unit_id above; the result goes to the primary view
     * only.
     */
    override fun getUnitCoursePartList(course_id: String) {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getUnitCoursePartList(course_id)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<UnitCoursePartListInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<UnitCoursePartListInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.getUnitCoursePartListCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Records learning progress for a unit. It still shows a loading indicator, so each trace post
     * briefly blocks the screen while it runs.
     */
    override fun postUnitLearningTrace(body: UnitLearningTraceBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postUnitLearningTrace(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<BaseDataBody>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<BaseDataBody>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                // Success returns only the server message; an empty string stands
                                // in for a null msg so the callback always receives a String.
                                view?.postUnitLearningTraceCallback(response.msg ?: "")
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Records video viewing for a unit with the same encode, send and dispatch steps as
     * postUnitLearningTrace.
     */
    override fun postUnitVideoRecord(body: UnitVideoRecordBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postUnitVideoRecord(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<BaseDataBody>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<BaseDataBody>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.postUnitVideoRecordCallback(response.msg ?: "")
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Loads the list of expand entries for the primary view; code 1 is success, and anything else
     * reaches showFailed.
     */
    override fun getExpandList() {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getExpandList()?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<ExpandListInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<ExpandListInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.getExpandListCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * expand_id is forwarded unchanged, and the content list goes to the primary view only.
     */
    override fun getExpandContentList(expand_id: String) {
        RetrofitManager.creatApi(RetrofitManager.Builder())?.getExpandContentList(expand_id)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<ExpandContentListInfo>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<ExpandContentListInfo>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.getExpandContentListCallback(response.data)
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Posts learning progress for an expand entry, mirroring postUnitLearningTrace with a
     * different body type and endpoint.
     */
    override fun postExpandLearningTrace(body: ExpandLearningTraceBody) {
        val param = URLEncoder.encode(GsonImpl.instance.toJson(body), Charsets.UTF_8.name())
        RetrofitManager.creatApi(RetrofitManager.Builder())?.postExpandLearningTrace(param, body)?.let {
            RetrofitManager.callRequest(it)?.let { request ->
                RetrofitManager.requestByHttp(request, object : RetrofitCallback<ApiResponse<BaseDataBody>>() {
                    override fun onStart() {
                        view?.showLoading()
                    }

                    override fun onSuccess(response: ApiResponse<BaseDataBody>) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            if (response.code == 1) {
                                view?.postExpandLearningTraceCallback(response.msg ?: "")
                            } else {
                                view?.showFailed(response.code, response.msg ?: "")
                            }
                        }
                    }

                    // Like every failure handler here, it clears the loading indicator before the
                    // attachment check and reports the error only if a view is still attached.
                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        view?.hideLoading()
                        if (isViewAttached()) {
                            view?.showFailed(errorCode, errorMessage)
                        }
                    }
                })
            }
        }
    }
}

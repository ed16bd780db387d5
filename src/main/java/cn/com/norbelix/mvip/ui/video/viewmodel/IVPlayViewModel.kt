/*
 * Sends video-mode learning records and progress to the server and fetches a unit's course-part
 * list. Each method starts a coroutine that passes an ApiRepository call and one target LiveData
 * to the shared request helper. Callers start a call, then observe the matching LiveData field for
 * its ApiResultState. The methods share no other state and need no call order.
 */
package cn.com.norbelix.mvip.ui.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.api.repository.ApiRepository
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.base.viewmodel.request
import cn.com.norbelix.mvip.entity.BaseDataBody
import cn.com.norbelix.mvip.entity.request.ExpandLearningTraceBody
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceBody
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceCourseBody
import cn.com.norbelix.mvip.entity.request.UnitVideoRecordBody
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Open, so screen-specific view models can extend it and inherit these fields and calls.
 */
open class IVPlayViewModel : BaseViewModel() {

    /**
     * Fields are vars, so replacing one detaches observers registered on the old instance.
     * Repeated calls to the same method report into the same LiveData.
     */
    var unitVideoRecord = MutableLiveData<ApiResultState<BaseDataBody>>()

    var unitLearningTrace = MutableLiveData<ApiResultState<BaseDataBody>>()

    var unitLearningTraceCourse : MutableLiveData<ApiResultState<BaseDataBody>> = MutableLiveData()

    var unitCoursePartListInfo : MutableLiveData<ApiResultState<UnitCoursePartListInfo>> = MutableLiveData()

    var expandLearningTraceCourse : MutableLiveData<ApiResultState<BaseDataBody>> = MutableLiveData()

    /**
     * 视频模式： 上报课时播放记录
     */
    fun postUnitVideoRecord(body: UnitVideoRecordBody){
        // The Deferred from async is dropped, so callers cannot await the call. The coroutine runs
        // on the IO dispatcher and is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.async(Dispatchers.IO) {
            request({
                // A new ApiRepository is created for every call, and the body is passed through
                // unchanged.
                ApiRepository().postUnitVideoRecord(body)
            }, unitVideoRecord)
        }
    }

    /**
     * 视频模式： 上报课时学习进度
     */
    fun postUnitLearningTrace(body: UnitLearningTraceBody){
        viewModelScope.async(Dispatchers.IO) {
            request({
                ApiRepository().postUnitLearningTrace(body)
            }, unitLearningTrace)
        }
    }

    /**
     * 上报课程学习进度
     */
    fun postUnitLearningTraceCourse(body: UnitLearningTraceCourseBody){
        viewModelScope.async(Dispatchers.IO) {
            request({
                ApiRepository().postUnitLearningTraceCourse(body)
            }, unitLearningTraceCourse)
        }
    }

    /**
     * 获取单元课程小节列表
     */
    fun getUnitCoursePartList(course_id: String, unit_id: String, unit_part_id: String){
        // The three ids are forwarded unchanged and in this order.
        viewModelScope.async(Dispatchers.IO) {
            request({
                ApiRepository().getUnitCoursePartList(course_id, unit_id, unit_part_id)
            }, unitCoursePartListInfo)
        }
    }

    /**
     * 上报拓展学习记录，结果写入 expandLearningTraceCourse
     */
    fun postExpandLearningTrace(body: ExpandLearningTraceBody){
        // The result lands in expandLearningTraceCourse, whose name differs from this method's.
        viewModelScope.async(Dispatchers.IO) {
            request({
                ApiRepository().postExpandLearningTrace(body)
            }, expandLearningTraceCourse)
        }
    }
}

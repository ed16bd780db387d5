/*
 * Loads course-unit data for the course screens. Each public method starts a coroutine in the view
 * model's scope on the IO dispatcher, builds a new ApiRepository, and passes the repository call
 * to request together with one of the four LiveData fields. Screens observe the field that matches
 * the call they made. The methods share no other state and need no call order.
 */
package cn.com.norbelix.mvip.ui.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.api.repository.ApiRepository
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.base.viewmodel.request
import cn.com.norbelix.mvip.entity.response.UnitCoursePartInfo
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import cn.com.norbelix.mvip.entity.response.UnitPartInfo
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CourseViewModel : BaseViewModel() {

    /**
     * Each field holds ApiResultState values for exactly one request method below, so observers
     * must watch the field that matches the call they make.
     */
    var unitPartListInfo: MutableLiveData<ApiResultState<UnitPartListInfo>> =
        MutableLiveData<ApiResultState<UnitPartListInfo>>()
    var unitPartLatestLearnInfo: MutableLiveData<ApiResultState<UnitPartInfo>> =
        MutableLiveData<ApiResultState<UnitPartInfo>>()
    var unitCoursePartListInfo: MutableLiveData<ApiResultState<UnitCoursePartListInfo>> =
        MutableLiveData<ApiResultState<UnitCoursePartListInfo>>()
    var unitCoursePartLatestLearnInfo: MutableLiveData<ApiResultState<UnitCoursePartInfo>> =
        MutableLiveData<ApiResultState<UnitCoursePartInfo>>()

    fun getUnitPartList(unit_id: String) {
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared; the Deferred from async is never awaited.
        viewModelScope.async(Dispatchers.IO) {
            request({ApiRepository().getUnitPartList(unit_id)}, unitPartListInfo)
        }
    }

    fun getUnitPartLatestLearn(unit_id: String) {
        viewModelScope.async(Dispatchers.IO) {
            request({ApiRepository().getUnitPartLatestLearn(unit_id)}, unitPartLatestLearnInfo)
        }
    }

    /**
     * The three ids go to the repository unchanged and in the same order.
     */
    fun getUnitCoursePartList(course_id: String, unit_id: String, unit_part_id: String) {
        viewModelScope.async(Dispatchers.IO) {
            request({ApiRepository().getUnitCoursePartList(course_id, unit_id, unit_part_id)}, unitCoursePartListInfo)
        }
    }

    fun getUnitCoursePartLatestLearn(course_id: String, unit_id: String, unit_part_id: String) {
        viewModelScope.async(Dispatchers.IO) {
            request({ApiRepository().getUnitCoursePartLatestLearn(course_id, unit_id, unit_part_id)}, unitCoursePartLatestLearnInfo)
        }
    }
}

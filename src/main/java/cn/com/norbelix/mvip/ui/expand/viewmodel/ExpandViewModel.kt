/*
 * Fetches expand-study data through ApiRepository and exposes each result as LiveData for a screen
 * to observe. Each of the three fetch methods starts a coroutine on the IO dispatcher in
 * viewModelScope, builds a new ApiRepository and hands the suspend call to the shared request
 * helper together with the matching LiveData. The expand list, the Part list and the latest Part
 * content each have their own field, so their results never mix. Observers should take a field
 * through its getter again after any setter call, because a setter swaps the whole LiveData
 * instance.
 */
package cn.com.norbelix.mvip.ui.expand.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.api.repository.ApiRepository
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.base.viewmodel.request
import cn.com.norbelix.mvip.entity.response.ExpandContentInfo
import cn.com.norbelix.mvip.entity.response.ExpandContentListInfo
import cn.com.norbelix.mvip.entity.response.ExpandListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ExpandViewModel : BaseViewModel() {
    // 展开学习列表
    private var expandListInfo = MutableLiveData<ApiResultState<ExpandListInfo>>()
    // 展开Part列表
    private var expandContentPartListInfo = MutableLiveData<ApiResultState<ExpandContentListInfo>>()

    // 展开Part内容
    private var expandContentPartInfo = MutableLiveData<ApiResultState<ExpandContentInfo>>()

    // ------------------------------------------------ expandListInfo -------------------------------------
    /**
     * getExpandListInfo
     * @return MutableLiveData<ApiResultState<ExpandListInfo>>
     */
    fun getExpandListInfo(): MutableLiveData<ApiResultState<ExpandListInfo>> {
        return expandListInfo
    }

    /**
     * setExpandListInfo
     * @param expandListInfo MutableLiveData<ApiResultState<ExpandListInfo>>
     */
    fun setExpandListInfo(expandListInfo: MutableLiveData<ApiResultState<ExpandListInfo>>) {
        // Observers still attached to the old instance get no later results. Later fetches write
        // into the new one, because they read the field through the getter.
        this.expandListInfo = expandListInfo
    }

    /**
     * 取得展开列表
     */
    fun getExpandList() {
        // viewModelScope cancels this coroutine when the ViewModel is cleared. The Deferred
        // returned by async is not kept, so no caller can await it.
        viewModelScope.async(Dispatchers.IO) {
            // The getter is evaluated inside the coroutine, so the result goes to whichever
            // LiveData the field holds when the coroutine runs.
            request({ApiRepository().getExpandList()}, getExpandListInfo())
        }
    }

    // ------------------------------------------------ expandContentPartListInfo -------------------------------------
    /**
     * getExpandContentPartListInfo
     * @return MutableLiveData<ApiResultState<ExpandContentListInfo>>
     */
    fun getExpandContentPartListInfo(): MutableLiveData<ApiResultState<ExpandContentListInfo>> {
        return expandContentPartListInfo
    }

    /**
     * setExpandContentPartListInfo
     * @param expandContentPartListInfo MutableLiveData<ApiResultState<ExpandContentListInfo>>
     */
    fun setExpandContentPartListInfo(expandContentPartListInfo: MutableLiveData<ApiResultState<ExpandContentListInfo>>) {
        this.expandContentPartListInfo = expandContentPartListInfo
    }

    /**
     * 取得Content Part表
     */
    fun getExpandContentPartList(expand_id: String) {
        viewModelScope.async(Dispatchers.IO) {
            // expand_id is passed to the repository unchanged. Two calls with different ids both
            // target the same LiveData.
            request({ApiRepository().getExpandContentPartList(expand_id)}, getExpandContentPartListInfo())
        }
    }

    // ------------------------------------------------ expandContentPartInfo -------------------------------------
    /**
     * getExpandContentPartInfo
     * @return MutableLiveData<ApiResultState<ExpandContentInfo>>
     */
    fun getExpandContentPartInfo(): MutableLiveData<ApiResultState<ExpandContentInfo>> {
        return expandContentPartInfo
    }

    /**
     * setExpandContentPartInfo
     * @param expandContentPartInfo MutableLiveData<ApiResultState<ExpandContentInfo>>
     */
    fun setExpandContentPartInfo(expandContentPartInfo: MutableLiveData<ApiResultState<ExpandContentInfo>>) {
        this.expandContentPartInfo = expandContentPartInfo
    }

    /**
     * 取得换展开内容的用户最后学习内容
     */
    fun getExpandContentPartLatestLearn(expand_id: String) {
        viewModelScope.async(Dispatchers.IO) {
            // Fills the single-content LiveData with the user's last learned Part for expand_id,
            // reusing the ExpandContentInfo result type.
            request({ApiRepository().getExpandContentPartLatestLearn(expand_id)}, getExpandContentPartInfo())
        }
    }

}

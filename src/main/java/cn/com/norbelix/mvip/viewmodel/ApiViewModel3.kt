/*
 * Requests a UserConversionCodeNeedInfo response from ApiRepository on an IO coroutine in
 * viewModelScope and posts it to LiveData for observers.
 */
package cn.com.norbelix.mvip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.norbelix.mvip.api.ApiResponse
import cn.com.norbelix.mvip.api.repository.ApiRepository
import cn.com.norbelix.mvip.entity.response.UserConversionCodeNeedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApiViewModel3 : ViewModel() {

    /**
     * Empty until the first request completes, and afterwards holds only the latest response.
     */
    var conversionCodeNeedLiveData = MutableLiveData<ApiResponse<UserConversionCodeNeedInfo>>()

    fun getLoginIsUseConCode() {
        // Each call launches an independent request, so whichever finishes last leaves its
        // response here.
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on a background thread, so the result must be posted rather than set
            conversionCodeNeedLiveData.postValue(ApiRepository().getLoginIsUseConCode())
        }
    }

}

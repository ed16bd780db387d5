/*
 * Loads the current user's info and the unit list on IO-dispatched coroutines tied to the
 * ViewModel's lifetime. Each call is handed to the shared request helper together with its
 * matching LiveData field, which the UI observes for the ApiResultState.
 */
package cn.com.norbelix.mvip.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.api.repository.ApiRepository
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.base.viewmodel.request
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class HomeViewModel : BaseViewModel() {

    var userInfo = MutableLiveData<ApiResultState<UserInfo>>()
    var unitListInfo = MutableLiveData<ApiResultState<UnitListInfo>>()

    fun fetchUserInfo() {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared; the
        // two fetches are independent and may run at the same time.
        viewModelScope.async(Dispatchers.IO) {
            request({ ApiRepository().getUserInfo() }, userInfo)
        }
    }

    fun getUnitList() {
        viewModelScope.async(Dispatchers.IO) {
            request({ ApiRepository().getUnitList() }, unitListInfo)
        }
    }

}

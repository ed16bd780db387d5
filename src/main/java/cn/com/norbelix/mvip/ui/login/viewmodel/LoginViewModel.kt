/*
 * Drives the login screen's network calls: each public method starts a coroutine on the IO
 * dispatcher in viewModelScope and passes a repository call plus a LiveData to the base request
 * helper, which reports the outcome there as an ApiResultState. Verification-code login, one-key
 * login and tourist login all publish to the same loginInfo, so observers see whichever result
 * arrived last. The methods do not enforce any order among themselves.
 */
package cn.com.norbelix.mvip.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.api.repository.ApiRepository
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.base.viewmodel.request
import cn.com.norbelix.mvip.entity.BaseDataBody
import cn.com.norbelix.mvip.entity.request.LoginOneKeySignBody
import cn.com.norbelix.mvip.entity.request.LoginTouristSignBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeSignBody
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.entity.response.UserConversionCodeNeedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Callers get results only through the three LiveData fields, since every method returns Unit.
 */
class LoginViewModel : BaseViewModel() {

    //获取是否使用了转换码信息
    var conversionInfo: MutableLiveData<ApiResultState<UserConversionCodeNeedInfo>> = MutableLiveData<ApiResultState<UserConversionCodeNeedInfo>>()

    //获取验证码
    var verCodeInfo: MutableLiveData<ApiResultState<BaseDataBody>> = MutableLiveData<ApiResultState<BaseDataBody>>()

    //登陆结果
    var loginInfo: MutableLiveData<ApiResultState<LoginInfo>> = MutableLiveData<ApiResultState<LoginInfo>>()

    //1.获取是否使用了转换码信息
    fun getLoginIsUseConCode() {
        // Because the coroutine runs in viewModelScope, it is cancelled when this ViewModel is
        // cleared; the Deferred returned by async is not kept.
        viewModelScope.async(Dispatchers.IO) {
            // The extra false argument is the only difference from the other request calls here.
            request(
                { ApiRepository().getLoginIsUseConCode() },
                conversionInfo,
                false
            )
        }
    }

    //2.请求验证码
    fun postVerCode(body: LoginVerCodeBody) {
        viewModelScope.async(Dispatchers.IO) {
            // A new ApiRepository is created inside the lambda each time this runs.
            request(
                { ApiRepository().postVerCode(body) },
                verCodeInfo
            )
        }
    }

    //3.1手机验证码登录
    fun postVerCodeSign(body: LoginVerCodeSignBody) {
        viewModelScope.async(Dispatchers.IO) {
            request(
                { ApiRepository().postVerCodeSign(body) },
                loginInfo
            )
        }
    }

    //3.2手机一键登陆
    fun postOneKeySign(body: LoginOneKeySignBody) {
        viewModelScope.async(Dispatchers.IO) {
            // The result is written to loginInfo, which is shared with the other sign-in methods.
            request(
                { ApiRepository().postOneKeySign(body) },
                loginInfo
            )
        }
    }

    //3.3游客登陆
    fun postTouristSign(body: LoginTouristSignBody) {
        viewModelScope.async(Dispatchers.IO) {
            request(
                { ApiRepository().postTouristSign(body) },
                loginInfo
            )
        }
    }

}

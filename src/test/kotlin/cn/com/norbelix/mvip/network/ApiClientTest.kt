/*
 * Drives the view-model request path end to end against the test backend and checks what reaches
 * the server and what comes back. The private helpers wait on a view model's LiveData and unwrap
 * it, so each test only starts a call and reads the result. The tests cover sign-in and the JWT
 * header on later calls, the Sign-Verification header for a GET and a POST, a server error code,
 * an HTTP 404, and the cache answering once the network is gone. Tests that need a signed-in user
 * call signIn first; the others only touch backend.
 */
package cn.com.norbelix.mvip.network

import android.content.Context
import android.net.ConnectivityManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.newPhone
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.api.ApiClient
import cn.com.norbelix.mvip.api.ApiResponse
import cn.com.norbelix.mvip.api.ApiResultState
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.base.viewmodel.request
import cn.com.norbelix.mvip.entity.BaseDataBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.request.LoginVerCodeSignBody
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel
import cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel
import cn.com.norbelix.mvip.utils.AESUtils
import cn.com.norbelix.mvip.utils.SharedPreferencesManage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import retrofit2.http.GET

/** The view-model stack (ViewModel → request → ApiRepository → ApiClient) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * Blocks until the LiveData holds any state, Success or Error, and returns it. A call that
     * never posts fails inside waitFor, not here.
     */
    private fun <T> result(live: MutableLiveData<ApiResultState<T>>): ApiResultState<T> {
        waitFor("a result") { live.value != null }
        return live.value!!
    }

    /**
     * The cast throws ClassCastException when the state is an Error, and the !! throws when the
     * data is null, so a failed call stops the test here.
     */
    private fun <T> data(live: MutableLiveData<ApiResultState<T>>): T =
        (result(live) as ApiResultState.Success<T>).data!!

    /**
     * The view model posts to unitPartListInfo asynchronously, so the list is read through data,
     * which waits, rather than straight after getUnitPartList.
     */
    private fun unitParts(): UnitPartListInfo {
        val course = CourseViewModel()
        course.getUnitPartList("1")
        return data(course.unitPartListInfo)
    }

    @Test
    fun smsLoginGivesAJwtThatTheNextCallSends() {
        // Evaluated on its own only for what reading backend does, so that it is ready before the
        // first view model sends anything.
        backend
        val phone = newPhone()
        val login = LoginViewModel()
        login.postVerCode(LoginVerCodeBody().apply { mobile = phone })
        assertTrue(result(login.verCodeInfo) is ApiResultState.Success)
        login.postVerCodeSign(LoginVerCodeSignBody().apply { mobile = phone; code = backend.smsCode(phone)!! })
        // The SMS code is read back from the backend for this phone, so the login can only succeed
        // after postVerCode has reached it.
        val jwt = data(login.loginInfo).tokenInfo!!.jwt_token!!
        // saved as the login screens save it
        SharedPreferencesManage.saveJwtToken("Bearer $jwt")

        val parts = unitParts().list!!
        // Only the saved token can supply this header, since the view model got nothing else, so a
        // match shows the client reads it from SharedPreferencesManage on every call.
        assertEquals("Bearer $jwt", backend.lastRequest().headers["Authorization"])
        assertEquals(12, parts.size)
        assertEquals(listOf(1, 0), parts.take(2).map { it.is_run() })
    }

    @Test
    fun requestsAreSignedOverPathQueryAndBody() {
        signIn()
        unitParts()
        val get = backend.lastRequest()
        assertEquals("/client/api/unit/partList?unit_id=1", get.path)
        // The signature is the AES of "METHOD:" plus the path with its query. Its input is rebuilt
        // here and compared with the header the backend saw.
        assertEquals(AESUtils.encrypt("GET:/client/api/unit/partList?unit_id=1"), get.headers["Sign-Verification"])

        val phone = newPhone()
        val login = LoginViewModel()
        login.postVerCode(LoginVerCodeBody().apply { mobile = phone })
        result(login.verCodeInfo)
        val post = backend.lastRequest()
        // For a POST, the body fields join the signed string as a query in key order,
        // conversion_code before mobile, with an empty value still listed. The JsonBody header is
        // used only for signing and must be stripped before sending.
        assertEquals(AESUtils.encrypt("POST:/client/api/sendSmsCode?conversion_code=&mobile=$phone"), post.headers["Sign-Verification"])
        assertTrue(post.headers.keys.none { it.equals("JsonBody", true) })
    }

    @Test
    fun serverErrorCodeReachesTheResultStateWithItsMessage() {
        backend
        val login = LoginViewModel()
        // Ten digits, which the backend rejects with errCode 0 and its own message instead of an
        // HTTP failure.
        login.postVerCode(LoginVerCodeBody().apply { mobile = "2380000000" })
        val error = (result(login.verCodeInfo) as ApiResultState.Error).error
        assertEquals(0, error.errCode)
        assertEquals("请输入正确的手机号", error.errorMsg)
    }

    interface MissingService {
        @GET("/client/api/no/such/path")
        suspend fun missing(): ApiResponse<BaseDataBody>
    }

    @Test
    fun http404BecomesTheStatusCodeMessage() {
        backend
        // Built from the same Retrofit instance as the real services, so the 404 passes through
        // the same converters and interceptors.
        val service = ApiClient.INSTANCE.retrofit.create(MissingService::class.java)
        val vm = object : BaseViewModel() {}
        val live = MutableLiveData<ApiResultState<BaseDataBody>>()
        // request is a BaseViewModel extension and has to run in a coroutine. Dispatchers.IO keeps
        // it off the main looper that Robolectric holds.
        vm.viewModelScope.launch(Dispatchers.IO) { vm.request({ service.missing() }, live) }
        val error = (result(live) as ApiResultState.Error).error
        assertEquals(404, error.errCode)
        assertEquals("未找到的请求资源", error.errorMsg)
    }

    @Test
    fun offlineRequestIsAnsweredFromTheCache() {
        signIn()
        val online = unitParts().list!!.map { it.name }
        val seen = backend.lastRequest()

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the client has to serve the earlier response from its cache
        // instead of going to the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = unitParts().list!!.map { it.name }
        assertEquals(online, offline)
        // The identical request object proves that no new request reached the backend while
        // offline.
        assertSame(seen, backend.lastRequest())
    }
}

/*
 * Checks the older presenter path, in which a presenter issues calls through RetrofitManager and
 * reports to an attached view. RecordingView collects each callback into a list and counts loading
 * show and hide calls, so the tests can wait on list sizes. The tests cover the user-info call,
 * request signing including non-string body values, cancelling a call in flight, and a file upload
 * followed by its download. Holding the backend's monitor with synchronized keeps it from
 * answering, which the cancel and upload tests use to observe a call mid-flight.
 */
package cn.com.norbelix.mvip.network

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.newPhone
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.common.ip.BaseAppIPresenter
import cn.com.norbelix.mvip.common.iv.BaseAppIView
import cn.com.norbelix.mvip.entity.request.LoginVerCodeBody
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.http.RetrofitCallbackDownload
import cn.com.norbelix.mvip.http.RetrofitCallbackUpload
import cn.com.norbelix.mvip.http.RetrofitManager
import cn.com.norbelix.mvip.utils.AESUtils
import cn.com.norbelix.mvip.utils.gson.GsonImpl

import okhttp3.ResponseBody

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import java.io.File
import java.net.URLEncoder

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** A screen of the presenter stack, as far as the presenter sees it. */
class RecordingView : BaseAppIView.AppView {
    /**
     * Nullable entries, so a callback that passes null is still counted and shows up as a
     * non-empty list.
     */
    val users = ArrayList<UserInfo?>()
    val parts = ArrayList<UnitPartListInfo?>()
    val sent = ArrayList<String?>()
    val failures = ArrayList<String>()
    /**
     * Goes up on each showLoading and down on each hideLoading, so 0 after a run means every show
     * was matched by a hide.
     */
    var loading = 0

    override fun showLoading() { loading++ }
    override fun showLoading(msg: CharSequence?) { loading++ }
    override fun hideLoading() { loading-- }
    override fun showFailed(code: Int, msg: String) { failures += msg }
    /**
     * Returning false lets the presenter go on with its default handling after a failure.
     */
    override fun showFailedBack(code: Int, msg: String) = false
    override fun getUserInfoCallback(entity: UserInfo?) { users += entity }
    override fun getUnitPartListCallback(entity: UnitPartListInfo?) { parts += entity }
    override fun postVerCodeCallback(entity: String?) { sent += entity }
}

/** The presenter stack (BaseAppIPresenter → RetrofitManager → RetrofitWrapper) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class PresenterNetworkTest {

    /**
     * The view is attached before the presenter is returned, so no callback can arrive with no
     * view to record it.
     */
    private fun presenterWithView(): Pair<BaseAppIPresenter, RecordingView> {
        backend
        val view = RecordingView()
        return BaseAppIPresenter().apply { attachView(view) } to view
    }

    @Test
    fun userInfoReachesTheAttachedView() {
        val name = signIn().userInfo!!.nickname
        val (presenter, view) = presenterWithView()
        presenter.getUserInfo()
        waitFor("user info") { view.users.isNotEmpty() }
        assertEquals(name, view.users.single()!!.nickname)
        // The backend gives a phone-signed user the role "user", which the visitor test in
        // PersonalTest contrasts with.
        assertEquals("user", view.users.single()!!.role)
        assertTrue(view.failures.isEmpty())
    }

    @Test
    fun requestsAreSignedOverPathQueryAndBody() {
        signIn()
        val (presenter, view) = presenterWithView()
        presenter.getUnitPartList("1")
        waitFor("parts") { view.parts.isNotEmpty() }
        val get = backend.lastRequest()
        // The same signature rule as in ApiClientTest, here produced by RetrofitManager's
        // interceptor instead of ApiClient's.
        assertEquals(AESUtils.encrypt("GET:/client/api/unit/partList?unit_id=1"), get.headers["Sign-Verification"])

        val phone = newPhone()
        presenter.postVerCode(LoginVerCodeBody().apply { mobile = phone })
        waitFor("code sent") { view.sent.isNotEmpty() }
        val post = backend.lastRequest()
        assertEquals(AESUtils.encrypt("POST:/client/api/sendSmsCode?conversion_code=&mobile=$phone"), post.headers["Sign-Verification"])
        assertTrue(post.headers.keys.none { it.equals("JsonBody", true) })
        // Two calls that each showed and hid loading once leave the counter at zero.
        assertEquals(0, view.loading)

        // A body value that is not a string is signed by its JSON text.
        val body = mapOf("nickname" to "A", "is_agree" to true)
        // The JsonBody header carries the URL-encoded JSON of the same map, which is what the
        // signer reads. The response is closed at once, since only the request matters.
        RetrofitManager.Builder().create(FlagService::class.java)!!
            .edit(URLEncoder.encode(GsonImpl.instance.toJson(body), "UTF-8"), body).execute().body()?.close()
        // Keys are sorted, is_agree before nickname, and the boolean is written as true without
        // quotes, giving is_agree=true&nickname=A.
        assertEquals(AESUtils.encrypt("POST:/client/api/user/editInfo?is_agree=true&nickname=A"), backend.lastRequest().headers["Sign-Verification"])
    }

    interface FlagService {
        @POST("/client/api/user/editInfo")
        fun edit(@Header("JsonBody") jsonBody: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Call<ResponseBody>
    }

    @Test
    fun cancelCallStopsACallInFlight() {
        signIn()
        val (presenter, view) = presenterWithView()
        // The backend answers nothing while the test holds it, so the call is still in flight.
        synchronized(backend) {
            presenter.getUserInfo()
            // Cancelling with an empty tag has to catch the user-info call just started, since the
            // backend cannot answer while the test holds it.
            RetrofitManager.cancelCall("")
        }
        // Gives the backend a second, after it is released, to deliver the cancelled reply. The
        // cancelled call must reach neither success nor failure.
        settle(1000)
        assertTrue(view.users.isEmpty())
        assertTrue(view.failures.isEmpty())

        presenter.getUserInfo()
        waitFor("user info of the next call") { view.users.isNotEmpty() }
        settle()
        // Exactly one entry shows that the earlier cancelled call did not deliver late.
        assertEquals(1, view.users.size)
    }

    @Test
    fun uploadedFileIsStoredAndDownloadsWithProgress() {
        backend
        val dir = RuntimeEnvironment.getApplication().filesDir
        // 5000 bytes with values cycling through 0 to 250, so the download comparison is not
        // satisfied by a run of zeros.
        val source = File(dir, "upload-${System.nanoTime()}.bin").apply { writeBytes(ByteArray(5000) { (it % 251).toByte() }) }

        val uploading = ArrayList<Float>()
        var answer: String? = null
        val upload = object : RetrofitCallbackUpload() {
            override fun onStart() {}
            override fun onUploadPosition(index: Int, size: Int) {}
            override fun onUploading(progress: Float, sum: Long, total: Long) { uploading += progress }
            override fun onUploadSuccess(body: String) { answer = body }
            // A failure is recorded as -1 in the progress list, which the checks below look for.
            override fun onUploadFailed(errorCode: Int, errorMessage: String) { uploading += -1f }
        }
        // Held, the backend takes in the whole body but answers only once the progress has been seen.
        synchronized(backend) {
            val wrapper = RetrofitManager.Builder()
            RetrofitManager.creatApi(wrapper)!!.upFile(RetrofitManager.createPart(source, wrapper.MEDIA_TYPE_FILE, upload)).let {
                RetrofitManager.requestByUpload(RetrofitManager.callRequestUpload(it))
            }
            // Progress has to reach 100 while the backend is still held, so the reported progress
            // follows the bytes written, not the server's reply.
            waitFor("upload progress") { uploading.lastOrNull() == 100f }
        }
        assertTrue(uploading.none { it < 0 })
        // The last request path changes only once the backend has stored the upload after the lock
        // is released.
        waitFor("upload stored") { backend.lastRequest()?.path == "/test/upfile" }
        waitFor("the server's answer") { answer != null }
        assertTrue(answer!!, answer!!.contains(source.name))

        // A file that is not there fails the upload and is not made.
        val missing = File(dir, "missing-${System.nanoTime()}.bin")
        // With no file and a null media type, the upload has to report failure through the
        // callback instead of throwing, and must not create the file.
        RetrofitManager.creatApi(RetrofitManager.Builder())!!.upFile(RetrofitManager.createPart(missing, null, upload)).let {
            RetrofitManager.requestByUpload(RetrofitManager.callRequestUpload(it))
        }
        waitFor("the upload failed") { uploading.lastOrNull() == -1f }
        assertFalse(missing.exists())

        val target = File(dir, "download.bin")
        val downloading = ArrayList<Float>()
        var saved: String? = null
        var failed: String? = null
        val download = object : RetrofitCallbackDownload() {
            override fun onStart() {}
            override fun onDownloadSuccess(path: String) { saved = path }
            override fun onDownloading(progress: Float, sum: Long, total: Long) { downloading += progress }
            override fun onDownloadFailed(errorMessage: String) { failed = errorMessage }
        }
        val wrapper = RetrofitManager.Builder()
        // The backend serves the uploaded file under files/ and its name, so this download fetches
        // back what was just uploaded.
        RetrofitManager.creatApi(wrapper)!!.download(backend.baseUrl() + "files/" + source.name).let {
            RetrofitManager.requestByDownload(RetrofitManager.callRequestDownload(it), target, download)
        }
        waitFor("download") { saved != null || failed != null }
        assertEquals(target.absolutePath, saved)
        assertEquals(100f, downloading.last())
        // A byte-for-byte match with the source shows the download was written to target
        // completely.
        assertArrayEquals(source.readBytes(), target.readBytes())
    }
}

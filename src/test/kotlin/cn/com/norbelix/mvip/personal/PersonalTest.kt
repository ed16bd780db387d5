/*
 * Runs the personal-centre screens inside the real MainActivity against the test backend, driving
 * them by clicks and checking both the views and the server's stored user. The private helpers
 * send direct HTTP calls as the saved user, fill the shared input dialog, read the URL Glide was
 * given, and wait for a fragment to show before returning its view. openPersonal launches the app
 * and taps the home avatar; other tests build on it to edit the name, age, sex and avatar, check
 * the edit checks, check the learning-record list, and check a visitor signing in by phone. Server
 * changes made through call happen before the app starts, so the app loads them on its first
 * user/me.
 */
package cn.com.norbelix.mvip.personal

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.newPhone
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.texts
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.MainActivity
import cn.com.norbelix.mvip.entity.response.CoursePurchaseInfo
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.ui.login.LoginPhoneFragment
import cn.com.norbelix.mvip.ui.personal.PersonalEditFragment
import cn.com.norbelix.mvip.ui.personal.PersonalFragment
import cn.com.norbelix.mvip.ui.personal.PersonalSelectAgeFragment
import cn.com.norbelix.mvip.ui.personal.PersonalSelectAvatarFragment
import cn.com.norbelix.mvip.ui.personal.PersonalSelectSexFragment
import cn.com.norbelix.mvip.ui.personal.PersonalTouristFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.mvip.utils.gson.GsonImpl
import cn.com.norbelix.whitepiano.R

import com.google.gson.JsonParser

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalTest {

    /** Sends [body] (or a GET without one) to the backend replacement as the saved user; the reply's data. */
    private fun call(path: String, body: String? = null): String {
        // The saved JWT already carries its "Bearer " prefix, so it is sent unchanged.
        val request = Request.Builder().url(backend.baseUrl() + path).header("Authorization", SharedPreferencesManage.getJwtToken())
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        // Returns only the "data" member as JSON text, so strings keep their quotes. A reply
        // without data throws on toString.
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("data").toString() }
    }


    /** Types [text] into the open CommonInputDialog and confirms it. */
    private fun fillDialog(text: String) {
        // Reads the latest dialog, so any other dialog opened after the input dialog would be
        // filled instead.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_content).text = text
        dialog.findViewById<View>(R.id.tv_positive).performClick()
    }

    /** The url the image view was last asked to show. */
    private fun imageUrl(view: ImageView): Any? {
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        // Glide keeps its request in a tag on the view; the model field is read by reflection
        // because the request does not expose it. With no tag yet, the result is null.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    private fun <T : androidx.fragment.app.Fragment> page(activity: MainActivity, cls: Class<T>): View {
        // Fragments are added asynchronously after a click, so the view is read only once the
        // fragment shows.
        waitFor(cls.simpleName) { shown(activity, cls) != null }
        return shown(activity, cls)!!.view!!
    }

    /** Starts the app and taps the home avatar; for a signed-in user, waits until `user/me` has filled the page. */
    private fun openPersonal(visitor: Boolean = false): MainActivity {
        val activity = launch().get()
        page(activity, HomeFragment::class.java).findViewById<View>(R.id.iv_home_personal_avatar_bg).performClick()
        // The "累计学习" row appears only after user/me has answered, so waiting for it keeps the page
        // from being checked half filled. Visitors skip this wait because their page has no such
        // row.
        if (!visitor) waitFor("the server's user") { texts(shown(activity, PersonalFragment::class.java)?.view).contains("累计学习") }
        return activity
    }

    /** Taps the age row showing [age] once the picker's list shows it. */
    private fun clickAge(list: RecyclerView, age: String) {
        // Only rows the RecyclerView has laid out are children, so the age must be among the
        // visible rows. The click lands on the row's tvAge view, not the row itself.
        waitFor("age $age") { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(age) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(age) }.findViewById<View>(R.id.tvAge).performClick()
    }

    @Test
    fun personalCentreShowsTheServersUserAndLearningRecord() {
        val info = signIn()
        val now = System.currentTimeMillis() / 1000
        // A record from 180 seconds ago until now, which the page has to show as "3分钟" for today.
        call("client/api/unit/videoRecord", "{\"start_time\":\"${now - 180}\",\"end_time\":\"$now\"}")
        call("client/api/user/editInfo", "{\"edit_type\":\"2\",\"nickname\":\"小明\",\"age\":\"6\",\"sex\":\"1\"}")
        val activity = openPersonal()
        waitFor("the server's user and learning record") {
            texts(shown(activity, PersonalFragment::class.java)?.view)
                .containsAll(listOf("小明", "6岁", "ID：${info.userInfo!!.id}", "今日学习", "3分钟", "累计学习"))
        }
        val view = page(activity, PersonalFragment::class.java)
        // The sex sent as "1" is shown with the girl icon.
        assertEquals(R.mipmap.ic_sex_girl, shadowOf(view.findViewById<ImageView>(R.id.ivSex).drawable).createdFromResId)
        view.findViewById<View>(R.id.ivBtnBack).performClick()
        // The home screen has to show the name the server now holds after going back.
        waitFor("home with the new name") { texts(shown(activity, HomeFragment::class.java)?.view).contains("小明") }
    }

    @Test
    fun avatarIsChosenFromTheServersList() {
        signIn()
        val activity = openPersonal()
        page(activity, PersonalFragment::class.java).findViewById<View>(R.id.ivAvatarEdit).performClick()
        val grid = page(activity, PersonalSelectAvatarFragment::class.java).findViewById<RecyclerView>(R.id.rvAvatar)
        // The grid is filled from the server's list, which has six avatars here.
        waitFor("the avatar grid") { grid.childCount == 6 }
        grid.getChildAt(1).findViewById<View>(R.id.ivAvatar).performClick()
        waitFor("the picker closes") { shown(activity, PersonalSelectAvatarFragment::class.java) == null }
        // Tapping the second avatar, index 1, has to select the server's avatar/02.png.
        val url = backend.baseUrl() + "avatar/02.png"
        waitFor("the new avatar on the page") { imageUrl(page(activity, PersonalFragment::class.java).findViewById(R.id.ivAvatar)) == url }
        // The JSON text of the string keeps its quotes, hence the quoted URL. The server stores it
        // under the key avator.
        assertEquals("\"$url\"", JsonParser.parseString(call("client/api/user/me")).asJsonObject.get("avator").toString())
    }

    @Test
    fun nameAgeAndSexAreEdited() {
        signIn()
        val activity = openPersonal()
        page(activity, PersonalFragment::class.java).findViewById<View>(R.id.ivNameEdit).performClick()
        val edit = page(activity, PersonalEditFragment::class.java)
        // A new user opens the edit screen with their nickname, an empty age and the sex shown as
        // "保密".
        assertEquals(listOf(SharedPreferencesManage.getUserInfo()!!.nickname, "", "保密"),
            listOf(R.id.tvInputName, R.id.tvInputAge, R.id.tvInputSex).map { edit.findViewById<TextView>(it).text.toString() })

        edit.findViewById<View>(R.id.tvInputName).performClick()
        fillDialog("小红")
        edit.findViewById<View>(R.id.tvInputAge).performClick()
        // The age picker opens as its own fragment, and choosing a row writes the age back to the
        // edit screen.
        clickAge(page(activity, PersonalSelectAgeFragment::class.java).findViewById(R.id.rvAge), "5")
        edit.findViewById<View>(R.id.tvInputSex).performClick()
        page(activity, PersonalSelectSexFragment::class.java).findViewById<View>(R.id.tvGirl).performClick()
        waitFor("the pickers close") { shown(activity, PersonalSelectSexFragment::class.java) == null }
        assertEquals(listOf("小红", "5", "女"),
            listOf(R.id.tvInputName, R.id.tvInputAge, R.id.tvInputSex).map { edit.findViewById<TextView>(it).text.toString() })

        edit.findViewById<View>(R.id.ivBtnConfirm).performClick()
        waitFor("the edit screen closes") { shown(activity, PersonalEditFragment::class.java) == null }
        // The success toast is read after the edit screen has closed, so it belongs to the
        // confirm.
        assertEquals("修改成功", toastText())
        val personal = page(activity, PersonalFragment::class.java)
        assertTrue(texts(personal).containsAll(listOf("小红", "5岁")))
        assertEquals(R.mipmap.ic_sex_girl, shadowOf(personal.findViewById<ImageView>(R.id.ivSex).drawable).createdFromResId)
        val me = JsonParser.parseString(call("client/api/user/me")).asJsonObject
        // The server stores the chosen sex "女" as "1", the same value that test one sent for the
        // girl icon.
        assertEquals(listOf("小红", "5", "1"), listOf("nickname", "age", "sex").map { me.get(it).asString })
        personal.findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("home with the new name") { texts(shown(activity, HomeFragment::class.java)?.view).contains("小红") }
    }

    @Test
    fun editChecksNameAndAgeAndSendsTheSexAsANumber() {
        signIn()
        val activity = openPersonal()
        val personal = page(activity, PersonalFragment::class.java)
        fun open(): View {
            personal.findViewById<View>(R.id.ivNameEdit).performClick()
            return page(activity, PersonalEditFragment::class.java)
        }
        /** Fills the three fields and taps confirm; the toast shown at once, if any. */
        fun confirm(edit: View, name: String, age: String, sex: String): String? {
            // The fields are set directly, bypassing the pickers, so values a picker could not
            // produce, such as "0" or a blank name, reach the checks.
            edit.findViewById<TextView>(R.id.tvInputName).text = name
            edit.findViewById<TextView>(R.id.tvInputAge).text = age
            edit.findViewById<TextView>(R.id.tvInputSex).text = sex
            // Clearing old toasts means a null result shows that confirm raised no toast.
            ShadowToast.reset()
            edit.findViewById<View>(R.id.ivBtnConfirm).performClick()
            return toastText()
        }
        fun sentSex(): String {
            waitFor("the edit screen closes") { shown(activity, PersonalEditFragment::class.java) == null }
            val seen = backend.lastRequest()
            assertTrue(seen.path.endsWith("user/editInfo"))
            // Reads the sex from the JSON body the backend last received, once the edit screen has
            // closed after a request.
            return JsonParser.parseString(seen.body).asJsonObject.get("sex").asString
        }

        val edit = open()
        // A name of only a space counts as empty. An empty age and an age of "0" are each
        // rejected.
        assertEquals("请输入姓名", confirm(edit, " ", "5", "男"))
        assertEquals("请选择年龄", confirm(edit, "小刚", "", "男"))
        assertEquals("请选择年龄", confirm(edit, "小刚", "0", "男"))
        settle()
        // None of the three rejected confirms reached the server, and the edit screen stays open.
        assertFalse(backend.lastRequest().path.endsWith("user/editInfo"))
        assertNotNull(shown(activity, PersonalEditFragment::class.java))
        confirm(edit, "小刚", "5", "男")
        assertEquals("0", sentSex())
        // The successful confirm closed the edit screen, so open reaches it again. "男" is sent as
        // "0" and "保密" as "2".
        confirm(open(), "小刚", "5", "保密")
        assertEquals("2", sentSex())
    }

    @Test
    fun learningRecordListHasTodayTotalThenPurchasedCourses() {
        signIn()
        val activity = openPersonal()
        val fragment = shown(activity, PersonalFragment::class.java)!!
        val user = UserInfo().apply {
            id = 7; nickname = "小明"; today_learning_time = "5分钟"; learning_time = "90分钟"
            purchase_course = arrayListOf(
                CoursePurchaseInfo().apply { goods_id = 1; goods_packages_name = "启蒙课" },
                CoursePurchaseInfo().apply { goods_id = 2; goods_packages_name = "进阶课" })
        }
        // The callback is called directly with a made-up user, so the list shows these values
        // rather than the server's.
        fragment.getUserInfoCallback(user)
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rvLearnRecord)
        // Rows are bound only when scrolled into view, so each position is scrolled to and waited
        // for before its texts are read.
        val rows = (0 until 4).map { i ->
            list.scrollToPosition(i)
            waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            texts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(listOf(listOf("今日学习", "5分钟"), listOf("累计学习", "90分钟"), listOf("已购课程", "启蒙课"), listOf("已购课程", "进阶课")), rows)
        val saved = SharedPreferencesManage.getUserInfo()!!
        assertEquals("小明", saved.nickname)
        // The callback saves the user without its purchased courses, while the name is kept.
        assertNull(saved.purchase_course)
    }

    @Test
    fun visitorSeesTheTouristPageAndSignsInByPhone() {
        // A fresh device id per run, taken from newPhone, gives a new visitor account each time.
        val reply = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "client/api/haveALook")
            .post("{\"device_udid\":\"dev-${newPhone()}\"}".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("data").toString() }
        val visitor = GsonImpl.instance.toObject(reply, LoginInfo::class.java)
        SharedPreferencesManage.saveJwtToken("Bearer " + visitor.tokenInfo!!.jwt_token)
        SharedPreferencesManage.saveUserInfo(visitor.userInfo)
        SharedPreferencesManage.saveUserRole(visitor.userInfo?.role)
        // Saving the token, user, role and login flag matches what a real visitor sign-in leaves,
        // so the app starts as a visitor.
        SharedPreferencesManage.saveIsLogin(true)

        // Visitors get the tourist page, which lacks the row openPersonal would wait for.
        val activity = openPersonal(visitor = true)
        val tourist = page(activity, PersonalTouristFragment::class.java)
        assertTrue(texts(tourist).contains(visitor.userInfo!!.nickname))
        assertNull(shown(activity, PersonalFragment::class.java))
        // The logout button on the tourist page leads to the phone login, which replaces the
        // tourist page.
        tourist.findViewById<View>(R.id.ivBtnLogout).performClick()
        val login = page(activity, LoginPhoneFragment::class.java)
        waitFor("the tourist page is replaced") { shown(activity, PersonalTouristFragment::class.java) == null }

        val phone = newPhone()
        login.findViewById<View>(R.id.tvInputPhoneBg).performClick()
        fillDialog(phone)
        login.findViewById<View>(R.id.tvGetVerCode).performClick()
        waitFor("an SMS code") { backend.smsCode(phone) != null }
        login.findViewById<View>(R.id.tvInputVerCodeBg).performClick()
        fillDialog(backend.smsCode(phone))
        // The agreement box must be ticked before the login button signs in.
        login.findViewById<View>(R.id.btnIsAgree).performClick()
        login.findViewById<View>(R.id.ivBtnLogin).performClick()
        waitFor("home as a signed-in user") {
            shown(activity, HomeFragment::class.java) != null && shown(activity, LoginPhoneFragment::class.java) == null
        }
        // After the phone login the user is no longer a visitor, so the home avatar opens
        // PersonalFragment instead of the tourist page.
        assertFalse(StartFragmentInUtils.isVisitor())
        shown(activity, HomeFragment::class.java)!!.view!!.findViewById<View>(R.id.iv_home_personal_avatar_bg).performClick()
        page(activity, PersonalFragment::class.java)
    }
}

package cn.com.norbelix.mvip.course

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.entity.response.LoginInfo
import cn.com.norbelix.mvip.ui.course.CourseIVPlayFragment
import cn.com.norbelix.mvip.ui.course.CourseLinkFragment
import cn.com.norbelix.mvip.ui.course.CourseMapFragment
import cn.com.norbelix.mvip.ui.expand.ExpandHomeFragment
import cn.com.norbelix.mvip.ui.expand.ExpandLinkFragment
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.R


import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.robolectric.Shadows.shadowOf

/** Shared steps of the course, video and expand tests. */
object CourseScreens {

    /** The resource an image view's drawable was loaded from. */
    fun imageOf(view: ImageView): Int = shadowOf(view.drawable).createdFromResId

    /** Posts a learning trace (or any call) for [user] to the backend, as another device of the user would. */
    fun post(user: LoginInfo, path: String, json: String) {
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "client/api/" + path)
            .header("Authorization", "Bearer " + user.tokenInfo!!.jwt_token)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** From home, the centre button to the course map of the first unit, its slots loaded. */
    fun openMap(activity: FragmentActivity): CourseMapFragment {
        waitFor("home with the unit list") {
            shown(activity, HomeFragment::class.java) != null && SharedPreferencesManage.getUnitListInfo()?.list?.isNotEmpty() == true
        }
        SharedPreferencesManage.saveUnitPartListInfo(null)
        shown(activity, HomeFragment::class.java)!!.requireView().findViewById<ImageView>(R.id.iv_home_center_goto).performClick()
        waitFor("course map with its slots") {
            shown(activity, CourseMapFragment::class.java) != null && SharedPreferencesManage.getUnitPartListInfo() != null
        }
        return shown(activity, CourseMapFragment::class.java)!!
    }

    /** From home through the map and the first part's cards to the first card's video. */
    fun openFirstCard(activity: FragmentActivity): CourseIVPlayFragment {
        openMap(activity).requireView().findViewById<View>(R.id.iv_course_00).performClick()
        waitFor("the first part's cards") {
            shown(activity, CourseLinkFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_course_link)
                ?.findViewHolderForAdapterPosition(0) != null
        }
        shown(activity, CourseLinkFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rv_course_link)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clContent).performClick()
        waitFor("the first card's video") { shown(activity, CourseIVPlayFragment::class.java) != null }
        return shown(activity, CourseIVPlayFragment::class.java)!!
    }

    /** From home, the expand button to the expand home, then the finger-practice tile to its content list, loaded. */
    fun openExpandList(activity: FragmentActivity): ExpandLinkFragment {
        waitFor("home") { shown(activity, HomeFragment::class.java) != null }
        shown(activity, HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.iv_home_expand).performClick()
        waitFor("expand home with its tiles") {
            shown(activity, ExpandHomeFragment::class.java)?.view?.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true
        }
        shown(activity, ExpandHomeFragment::class.java)!!.requireView().findViewById<View>(R.id.iv_expand_finger_practice).performClick()
        waitFor("the finger-practice contents") {
            shown(activity, ExpandLinkFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_course_link)
                ?.findViewHolderForAdapterPosition(0) != null
        }
        return shown(activity, ExpandLinkFragment::class.java)!!
    }
}

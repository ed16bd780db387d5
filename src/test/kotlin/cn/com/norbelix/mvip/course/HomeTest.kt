/*
 * Drives the signed-in home screen from a fresh launch: it waits until the user's name comes back
 * from the backend and the unit list is saved, then checks the default images and taps every
 * control. Locked buttons must each raise the no-permission toast. Open buttons must show their
 * screen and come back to home on back. The centre button is then checked twice over: for the
 * delay before the map appears, and for ignoring a second quick tap. To time that delay, the main
 * looper is run one task at a time, so the clock only moves to each scheduled task.
 */
package cn.com.norbelix.mvip.course

import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView

import cn.com.norbelix.mvip.AppTestSupport.fragments
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.ui.course.CourseMapFragment
import cn.com.norbelix.mvip.ui.expand.ExpandHomeFragment
import cn.com.norbelix.mvip.ui.home.HomeAnimFragment
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.ui.personal.PersonalFragment
import cn.com.norbelix.mvip.ui.set.SetFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.R

import com.airbnb.lottie.LottieAnimationView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {



    @Test
    fun homeShowsUserAndUnitAndOpensItsScreens() {
        val info = signIn()
        SharedPreferencesManage.saveUserInfo(null)      // nothing cached: the name comes from user/me
        val activity = launch().get()
        waitFor("home with the user's name") {
            shown(activity, HomeFragment::class.java)?.view?.findViewById<TextView>(R.id.iv_home_personal_name)?.text == info.userInfo!!.nickname
        }
        val home = shown(activity, HomeFragment::class.java)!!.requireView()
        waitFor("unit list saved") { SharedPreferencesManage.getUnitListInfo()?.list?.isNotEmpty() == true }
        settle()
        // createdFromResId compares the resource the drawable was built from, not its pixels, so
        // this holds only while the views keep their resource images.
        assertEquals(R.mipmap.ic_avatar_default, shadowOf(home.findViewById<ImageView>(R.id.iv_home_personal_avatar).drawable).createdFromResId)
        assertEquals(R.mipmap.ic_home_center_picture, shadowOf(home.findViewById<ImageView>(R.id.iv_home_center_picture).drawable).createdFromResId)

        for (id in intArrayOf(R.id.iv_home_shop, R.id.iv_home_welfare, R.id.iv_home_btn_previous, R.id.iv_home_btn_next)) {
            // Cleared before each tap, so a tap that shows no toast fails the check instead of
            // passing on the previous button's toast.
            ShadowToast.reset()
            home.findViewById<ImageView>(id).performClick()
            assertEquals("暂无权限", toastText())
        }

        // Each pair links a button id to the fragment it must show. Back is pressed after each
        // one, so every tap starts again from the same home view.
        for ((id, screen) in listOf(R.id.iv_home_set to SetFragment::class.java,
                R.id.iv_home_expand to ExpandHomeFragment::class.java,
                R.id.iv_home_personal_avatar_bg to PersonalFragment::class.java)) {
            home.findViewById<ImageView>(id).performClick()
            waitFor(screen.simpleName) { shown(activity, screen) != null }
            activity.onBackPressed()
            waitFor("home again") { shown(activity, HomeFragment::class.java) != null }
        }

        // The centre button: 5015 plays the transition, the map opens about 480 ms later, and a
        // second tap within 3 s opens nothing more.
        val centre = home.findViewById<ImageView>(R.id.iv_home_center_goto)
        // Read before both taps, so the measured delay counts from the first tap.
        val tapped = SystemClock.uptimeMillis()
        centre.performClick()
        // Comes straight after the first tap with no looper run in between, well inside the guard
        // window.
        centre.performClick()
        val transition = shown(activity, HomeAnimFragment::class.java)!!.requireView().findViewById<LottieAnimationView>(R.id.ltTransition)
        assertTrue(transition.isAnimating)
        // Right after the taps only the transition is shown, because the map is scheduled to open
        // later.
        assertNull(shown(activity, CourseMapFragment::class.java))
        // Task by task (the clock moves to each one), so the time the map shows up is exact.
        val looper = shadowOf(Looper.getMainLooper())
        // The 3000 ms bound ends the loop if the map never appears, so the next assertion fails
        // instead of the test hanging.
        while (shown(activity, CourseMapFragment::class.java) == null && SystemClock.uptimeMillis() - tapped < 3000) looper.runOneTask()
        // For example, if the map opens in the task due at 480 ms, the difference is 480. The
        // upper bound of 600 leaves room for the task that adds it to run later.
        assertTrue(SystemClock.uptimeMillis() - tapped in 480..600)
        settle(1000)
        // Counts every map fragment in the activity, not just the shown one, so a second map
        // opened by the extra tap would make this 2.
        assertEquals(1, fragments(activity).count { it is CourseMapFragment })
    }
}

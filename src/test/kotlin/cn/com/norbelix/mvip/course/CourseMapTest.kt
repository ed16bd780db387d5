/*
 * Tests the course map screen: slot images, the progress marker, the Lottie map frames, the toasts
 * on locked or paid slots, unlocking after a return from the cards, and scene music tied to the
 * activity's lifecycle. The first test goes through the backend replacement. slotStateRules
 * instead calls the fragment's list and latest-learn callbacks directly with built UnitPartInfo
 * values, so each rule is checked without network timing.
 */
package cn.com.norbelix.mvip.course

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.course.CourseScreens.imageOf
import cn.com.norbelix.mvip.course.CourseScreens.openMap
import cn.com.norbelix.mvip.course.CourseScreens.post
import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.entity.response.UnitPartInfo
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.ui.course.CourseLinkFragment
import cn.com.norbelix.mvip.ui.course.CourseMapFragment
import cn.com.norbelix.whitepiano.R

import com.airbnb.lottie.LottieAnimationView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CourseMapTest {

    /**
     * The twelve map slots in order, so index i is the slot for sort i + 1.
     */
    private val slotIds = intArrayOf(R.id.iv_course_00, R.id.iv_course_01, R.id.iv_course_02, R.id.iv_course_03,
        R.id.iv_course_04, R.id.iv_course_05, R.id.iv_course_06, R.id.iv_course_07, R.id.iv_course_08,
        R.id.iv_course_09, R.id.iv_course_10, R.id.iv_course_11)



    private fun View.slot(i: Int) = findViewById<ImageView>(slotIds[i])
    private fun View.map() = findViewById<LottieAnimationView>(R.id.ltMap)
    private fun View.markerName() = findViewById<TextView>(R.id.tv_course_ing).text.toString()
    /**
     * The slot the marker is pinned to, read as the view id in its leftToLeft constraint.
     */
    private fun View.markerAnchor() = (findViewById<View>(R.id.iv_course_ing).layoutParams as ConstraintLayout.LayoutParams).leftToLeft

    /**
     * Toasts are reset before the click, so a null result means the tap showed none.
     */
    private fun tap(view: View, i: Int): String? {
        ShadowToast.reset()
        view.slot(i).performClick()
        return toastText()
    }

    @Test
    fun mapShowsProgressGuardsSlotsAndUnlocksOnReturn() {
        val user = signIn()
        val activity = launch().get()
        val map = openMap(activity).requireView()
        assertEquals("第一单元", map.findViewById<TextView>(R.id.tv_map_name).text.toString())
        assertEquals(R.mipmap.ic_course_00, imageOf(map.slot(0)))
        assertEquals(R.mipmap.ic_course_01_lock, imageOf(map.slot(1)))
        assertEquals(R.mipmap.ic_course_99_lock, imageOf(map.slot(9)))
        assertEquals("认识钢琴", map.markerName())
        // A new user starts on the first part: slot 0 is open, later slots are locked and the
        // marker is pinned to slot 0.
        assertEquals(R.id.iv_course_00, map.markerAnchor())

        // Slots 9 and 11 give the purchase toast, while slot 1 gives the locked-slot toast
        // instead.
        assertEquals("请先学完上一个教学", tap(map, 1))
        assertEquals("该课程需要购买解锁", tap(map, 9))
        assertEquals("该课程需要购买解锁", tap(map, 11))

        tap(map, 0)
        waitFor("course cards") { shown(activity, CourseMapFragment::class.java) == null && shown(activity, CourseLinkFragment::class.java) != null }
        // The first part is learned meanwhile; back from the cards unlocks the second slot.
        post(user, "unit/learningTrace", "{\"unit_id\":\"1\",\"unit_part_id\":\"101\"}")
        shown(activity, CourseLinkFragment::class.java)!!.requireView().findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("second slot unlocked") {
            shown(activity, CourseMapFragment::class.java) != null && map.markerName() == "坐姿与手型"
        }
        assertEquals(R.mipmap.ic_course_01, imageOf(map.slot(1)))
        assertEquals(R.id.iv_course_01, map.markerAnchor())
        // maxFrame 15 is slot 1's frame, so the map animation now plays up to the newly unlocked
        // slot.
        assertEquals(15, map.map().maxFrame.toInt())
    }

    /**
     * Builds one part with the given sort, a name of P followed by the sort, and its trial, run
     * and learn flags.
     */
    private fun part(sort: Int, trial: Int, run: Int, learn: Boolean = false) = UnitPartInfo().apply {
        this.sort = sort
        name = "P$sort"
        set_trial(trial)
        set_run(run)
        set_learn(learn)
    }

    @Test
    fun courseSceneMusicPlaysWhileTheMapIsShown() {
        // Every media source reports a 60000 ms duration and no preparation delay, and each
        // created player is collected.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val players = java.util.concurrent.CopyOnWriteArrayList<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        signIn()
        val controller = launch()
        openMap(controller.get())
        // The last created player is taken as the scene music.
        waitFor("the course-scene music playing") { players.lastOrNull()?.isPlaying == true }
        val player = players.last()
        // Pausing and then stopping the activity must end the player, which the shadow reports as
        // END.
        controller.pause().stop()
        waitFor("the music stopped") { shadowOf(player).state == ShadowMediaPlayer.State.END }
    }

    @Test
    fun slotStateRules() {
        signIn()
        val activity = launch().get()
        val fragment = openMap(activity)
        val map = fragment.requireView()

        // Every slot open and runnable: each one shows its learned image, the marker ends on slot 8.
        fragment.getUnitPartListCallback(UnitPartListInfo().apply { list = ArrayList((1..12).map { part(it, 1, 1) }) })
        assertEquals(R.mipmap.ic_course_02, imageOf(map.slot(2)))
        assertEquals("P12", map.markerName())
        // Frame 210 is where the map stops when every slot is runnable.
        assertEquals(210, map.map().frame)
        assertEquals(R.id.iv_course_08, map.markerAnchor())

        // Missing sorts are filled as locked slots without trial; index >= 9 needs purchase even
        // when open and runnable.
        fragment.getUnitPartListCallback(UnitPartListInfo().apply { list = arrayListOf(part(1, 1, 1, true), part(3, 1, 0), part(10, 1, 1)) })
        assertEquals(R.mipmap.ic_course_99_lock, imageOf(map.slot(1)))
        assertEquals(R.mipmap.ic_course_02_lock, imageOf(map.slot(2)))
        // Slot 1 is sort 2, which is missing from the list, so it is locked without trial and asks
        // for purchase; slot 2 is sort 3, which is open but not runnable.
        assertEquals("该课程需要购买解锁", tap(map, 1))
        assertEquals("请先学完上一个教学", tap(map, 2))
        assertEquals("该课程需要购买解锁", tap(map, 9))

        // Sort 3 becomes runnable: slot 2 unlocks and the map plays from the furthest runnable
        // slot's frame (15) to slot 2's (30); then sort 4 plays on from 30 to 60.
        fragment.getUnitPartListCallback(UnitPartListInfo().apply { list = arrayListOf(part(1, 1, 1, true), part(2, 1, 1), part(3, 1, 0), part(4, 1, 0)) })
        val frames = map.map()
        // getUnitPartLatestLearn updates the same map view in place, so the frames reference taken
        // before the call shows the new range.
        fragment.getUnitPartLatestLearn(part(3, 1, 1))
        assertEquals(R.mipmap.ic_course_02, imageOf(map.slot(2)))
        assertEquals("P3", map.markerName())
        assertEquals(15, frames.minFrame.toInt())
        assertEquals(30, frames.maxFrame.toInt())
        fragment.getUnitPartLatestLearn(part(4, 1, 1))
        assertEquals(30, frames.minFrame.toInt())
        assertEquals(60, frames.maxFrame.toInt())
        assertEquals(R.mipmap.ic_course_03, imageOf(map.slot(3)))
        assertEquals(R.id.iv_course_03, map.markerAnchor())

        // The first course, open but without its run flag, shows unlocked and opens its cards.
        fragment.getUnitPartListCallback(UnitPartListInfo().apply { list = arrayListOf(part(1, 1, 0).apply { unit_id = 1; id = 101; course_id = 1 }) })
        assertEquals(R.mipmap.ic_course_00, imageOf(map.slot(0)))
        assertNull(tap(map, 0))
        waitFor("course cards") { shown(activity, CourseLinkFragment::class.java) != null }
    }
}

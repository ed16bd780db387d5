/*
 * Covers the expand section from start to finish: the tile screen, the content list with its stars
 * and lock order, and the video screen's traces and advance rule. Each test signs in, launches,
 * and reaches the list through CourseScreens or by tapping. Some tests first set the
 * ivplayer.playMillis system property, which the video tests use for how long the videos play.
 * tearDown clears that property. The item and data helpers read the list's RecyclerView: the
 * laid-out row views and the adapter's current items. The backend's lastRequest shows which call
 * the app made last.
 */
package cn.com.norbelix.mvip.expand

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.course.CourseScreens.imageOf
import cn.com.norbelix.mvip.course.CourseScreens.openExpandList
import cn.com.norbelix.mvip.course.CourseScreens.post
import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.ui.expand.ExpandHomeFragment
import cn.com.norbelix.mvip.ui.expand.ExpandIVPlayFragment
import cn.com.norbelix.mvip.ui.expand.ExpandLinkFragment
import cn.com.norbelix.mvip.ui.expand.adapter.ExpandLinkAdapter
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.R

import com.google.gson.JsonParser
import com.renvatro.ivplayer.IVPlayerView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExpandTest {


    @After
    fun tearDown() {
        // System properties belong to the whole JVM and outlast a single test, so without this a
        // short or endless play time would carry over to later tests.
        System.clearProperty("ivplayer.playMillis")
    }

    /**
     * Uses !! so the test fails at once if row i is not laid out yet. Callers reach the list only
     * after position 0 has a view holder.
     */
    private fun ExpandLinkFragment.item(i: Int) =
        requireView().findViewById<RecyclerView>(R.id.rv_course_link).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Reads the adapter's items, not the views, so is_run and is_learn can be checked after a
     * refresh even before the rows are redrawn.
     */
    private fun ExpandLinkFragment.data() =
        (requireView().findViewById<RecyclerView>(R.id.rv_course_link).adapter as ExpandLinkAdapter).getData()

    @Test
    fun expandHomeFillsTilesAndOpensFingerPractice() {
        signIn()
        val activity = launch().get()
        waitFor("home") { shown(activity, HomeFragment::class.java) != null }
        shown(activity, HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.iv_home_expand).performClick()
        waitFor("expand home with its tiles") {
            // Waits on the second tile's name, so both names are filled before they are asserted.
            shown(activity, ExpandHomeFragment::class.java)?.view?.findViewById<TextView>(R.id.tv_name_2)?.text?.isNotEmpty() == true
        }
        val expand = shown(activity, ExpandHomeFragment::class.java)!!.requireView()
        assertEquals("手指练习", expand.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("键盘练习", expand.findViewById<TextView>(R.id.tv_name_2).text.toString())
        assertEquals(R.mipmap.ic_expand_finger_practice, imageOf(expand.findViewById(R.id.iv_expand_finger_practice)))
        assertEquals(R.mipmap.ic_expand_keyboard_practice, imageOf(expand.findViewById(R.id.iv_expand_keyboard_practice)))

        // These three taps must each give the no-permission toast. The toast is reset before each
        // one, so every tap is checked on its own.
        for (id in intArrayOf(R.id.iv_expand_keyboard_practice, R.id.iv_shop, R.id.iv_welfare)) {
            ShadowToast.reset()
            expand.findViewById<View>(id).performClick()
            assertEquals("暂无权限", toastText())
        }

        expand.findViewById<View>(R.id.iv_expand_finger_practice).performClick()
        waitFor("the finger-practice contents") {
            // Checks both that the list screen is shown and that the last request asked for
            // expand_id=1, tying finger practice to that id.
            shown(activity, ExpandLinkFragment::class.java) != null && backend.lastRequest()!!.path.endsWith("expand/contentList?expand_id=1")
        }
    }

    @Test
    fun contentListStarsOpensRunnableAndRefreshesOnReturn() {
        System.setProperty("ivplayer.playMillis", "600000")     // the videos here never end
        val user = signIn()
        val activity = launch().get()
        val list = openExpandList(activity)
        // Before anything is learned, the first star is the empty image.
        assertEquals("手指体操", list.item(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(R.mipmap.ic_expand_link_star_1_null, imageOf(list.item(0).findViewById<ImageView>(R.id.iv_star_1)))

        ShadowToast.reset()
        // Row 1 stays locked while row 0 is unlearned, so the tap only gives the
        // finish-the-previous-lesson toast.
        list.item(1).findViewById<View>(R.id.clContent).performClick()
        assertEquals("请先学完上一个教学", toastText())

        settle()      // past the double-tap guard
        list.item(0).findViewById<View>(R.id.clContent).performClick()
        waitFor("the first content's video") { shown(activity, ExpandIVPlayFragment::class.java) != null }
        // The first content's video id is vp-e1-1; the second test later expects vp-e1-2 for row
        // 1.
        assertEquals("vp-e1-1", shown(activity, ExpandIVPlayFragment::class.java)!!.video_pid)

        // The first content is learned meanwhile; back from the video (5401) refreshes the stars.
        post(user, "expand/learningTrace", "{\"expand_id\":\"1\",\"expand_part_id\":\"3011\"}")
        // Going back makes the list fetch again. This is the only way the trace posted from
        // outside can reach the adapter.
        shown(activity, ExpandIVPlayFragment::class.java)!!.requireView().findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("the second content runnable") {
            // list is the same fragment object as before the video, so data() here reads the
            // refreshed adapter of the list shown after coming back.
            shown(activity, ExpandLinkFragment::class.java) != null && list.data()[1].is_run == 1
        }
        settle()
        // Once content 0 is learned, its first star turns into the filled image.
        assertEquals(R.mipmap.ic_expand_link_star_1, imageOf(list.item(0).findViewById<ImageView>(R.id.iv_star_1)))
        list.item(1).findViewById<View>(R.id.clContent).performClick()
        waitFor("the second content's video") { shown(activity, ExpandIVPlayFragment::class.java) != null }
        assertEquals("vp-e1-2", shown(activity, ExpandIVPlayFragment::class.java)!!.video_pid)
    }

    @Test
    fun expandVideoRecordsTracesAndGoesOn() {
        // A 1000 ms play time lets each video end quickly, so the player moves through the
        // contents by itself.
        System.setProperty("ivplayer.playMillis", "1000")
        signIn()
        val activity = launch().get()
        openExpandList(activity).item(0).findViewById<View>(R.id.clContent).performClick()
        waitFor("the first content's video") { shown(activity, ExpandIVPlayFragment::class.java) != null }
        val video = shown(activity, ExpandIVPlayFragment::class.java)!!
        val player = video.requireView().findViewById<IVPlayerView>(R.id.ivPlayer)
        waitFor("playing") { player.isPlaying }
        player.performClick()
        // The tap while playing is what this waits for to show up as a unit/videoRecord request.
        waitFor("a video record") { backend.lastRequest()!!.path.endsWith("unit/videoRecord") }
        val record = JsonParser.parseString(backend.lastRequest()!!.body).asJsonObject
        // Reads the four fields as strings in this order: business_type 2, level1_id 1, and part
        // id 3011 for both level2_id and level3_id.
        assertEquals(listOf("2", "1", "3011", "3011"), listOf("business_type", "level1_id", "level2_id", "level3_id").map { record[it].asString })
        player.performClick()

        waitFor("the last content playing") { video.video_pid == "vp-e1-4" && player.isPlaying }
        // 1500 ms is longer than the 1000 ms play time, so by now the last video has ended. It
        // must stop without moving past vp-e1-4.
        settle(1500)
        assertFalse(player.isPlaying)
        assertEquals("vp-e1-4", video.video_pid)

        video.requireView().findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("every content learned") {
            // After coming back, every item in the refreshed list must have is_learn true.
            shown(activity, ExpandLinkFragment::class.java)?.data()?.all { it.is_learn == true } == true
        }
    }

    @Test
    fun nextVideoRule() {
        // nextVideoRule moves through the contents by calling nextPlayVideo directly. The long
        // play time keeps the player from moving on by itself.
        System.setProperty("ivplayer.playMillis", "600000")     // no video ends by itself here
        signIn()
        val activity = launch().get()
        openExpandList(activity).item(0).findViewById<View>(R.id.clContent).performClick()
        waitFor("the first content's video") { shown(activity, ExpandIVPlayFragment::class.java) != null }
        val video = shown(activity, ExpandIVPlayFragment::class.java)!!
        var traces = 0
        // observeForever needs no lifecycle owner. traces goes up by one for each value the trace
        // LiveData emits.
        video.viewModel.expandLearningTraceCourse.observeForever(Observer { traces++ })
        // Only the first and the last content are left to learn.
        val saved = SharedPreferencesManage.getExpandPartVideoListInfo()!!
        saved.list!![1].is_learn = true
        saved.list!![2].is_learn = true
        // Saved back, so the video screen reads the changed learned flags when it picks the next
        // video.
        SharedPreferencesManage.saveExpandPartVideoListInfo(saved)

        // Content 0 is unlearned, so this call traces it, marks it learned and moves to index 1
        // (vp-e1-2).
        video.nextPlayVideo()
        waitFor("the first content traced") { traces == 1 }
        assertEquals(true, SharedPreferencesManage.getExpandPartVideoListInfo()!!.list!![0].is_learn)
        assertEquals("vp-e1-2", video.video_pid)
        video.nextPlayVideo()
        // Indexes 1 and 2 are already learned, so these two calls move to vp-e1-3 and then vp-e1-4
        // without a trace, leaving traces at 1.
        video.nextPlayVideo()
        waitFor("the last content playing") { video.video_pid == "vp-e1-4" }
        settle()
        assertEquals(1, traces)

        video.nextPlayVideo()          // the last: traced, nothing next
        waitFor("the last content traced") { traces == 2 }
        video.nextPlayVideo()          // learned now: no second trace
        settle()
        // Worked count: one trace for content 0 and one for content 3 gives 2. The learned
        // contents added none.
        assertEquals(2, traces)
        assertEquals("vp-e1-4", video.video_pid)
        assertTrue(SharedPreferencesManage.getExpandPartVideoListInfo()!!.list!!.all { it.is_learn == true })
    }
}

/*
 * Robolectric tests of the course video screen that openFirstCard opens, played by IVPlayerView,
 * whose play time per card is read from the ivplayer.playMillis system property. The first test
 * plays the course through. It checks the span record sent to the backend's unit/videoRecord on a
 * tap or on leaving, resume on return, and automatic advance to the last card. It then goes back
 * to confirm that every card is learned and that the course map has moved on. The second test
 * calls nextPlayVideo directly to check which cards and units get learning traces. Counts come
 * from observeForever observers on the fragment's view-model LiveData.
 */
package cn.com.norbelix.mvip.video

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.course.CourseScreens.openFirstCard
import cn.com.norbelix.mvip.ui.course.CourseLinkFragment
import cn.com.norbelix.mvip.ui.course.CourseMapFragment
import cn.com.norbelix.mvip.ui.course.adapter.CourseLinkAdapter
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.R

import com.google.gson.JsonParser
import com.renvatro.ivplayer.IVPlayerView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseVideoTest {


    @After
    fun tearDown() {
        // Removing the property lets the next test's player fall back to its 3000 ms default.
        System.clearProperty("ivplayer.playMillis")
    }

    /**
     * Fails unless the last backend request went to unit/videoRecord, with the path as the
     * message, then flattens its JSON body to strings; asString throws if a value is an object or
     * an array.
     */
    private fun lastRecord(): Map<String, String> {
        val seen = backend.lastRequest()!!
        assertTrue(seen.path, seen.path.endsWith("unit/videoRecord"))
        return JsonParser.parseString(seen.body).asJsonObject.entrySet().associate { it.key to it.value.asString }
    }

    @Test
    fun courseVideoPlaysRecordsTracesAndGoesOn() {
        // A 1000 ms play time lets every card end by itself within the test.
        System.setProperty("ivplayer.playMillis", "1000")
        signIn()
        val controller = launch()
        val activity = controller.get()
        val video = openFirstCard(activity)
        val player = video.requireView().findViewById<IVPlayerView>(R.id.ivPlayer)
        var records = 0
        // Counts every value posted to unitVideoRecord; observeForever needs no lifecycle owner.
        video.viewModel.unitVideoRecord.observeForever(Observer { records++ })
        waitFor("the first card playing") { player.isPlaying }
        // The loading view, found by its tag, must be gone once the card plays.
        assertNull(activity.findViewById<ViewGroup>(android.R.id.content).findViewWithTag<View>("LoadUtil.loading"))

        // A tap pauses and records the span; leaving pauses (and records), returning resumes.
        player.performClick()
        waitFor("a video record") { backend.lastRequest()!!.path.endsWith("unit/videoRecord") }
        val record = lastRecord()
        // The first card's record: business type 1 and level ids 1, 101 and 1011.
        assertEquals(listOf("1", "1", "101", "1011"), listOf(record["business_type"], record["level1_id"], record["level2_id"], record["level3_id"]))
        assertTrue(record["start_time"]!!.toLong() <= record["end_time"]!!.toLong())
        // A second tap resumes the paused card.
        player.performClick()
        assertTrue(player.isPlaying)
        controller.pause()
        assertFalse(player.isPlaying)
        // Leaving records the span once, though the player reports a pause as well.
        waitFor("the span recorded") { records == 2 }
        // records is checked again after settle(), so a late duplicate record from the pause fails
        // the test.
        settle()
        assertEquals(2, records)
        controller.resume()
        assertTrue(player.isPlaying)

        // Each card that ends is traced and the next one plays, until the last.
        waitFor("the third card playing") { video.video_pid == "vp-u1-01-3" && player.isPlaying }
        // settle(1500) is longer than the 1000 ms play time, so the last card ends; with no card
        // after it, the player stays stopped on vp-u1-01-3.
        settle(1500)
        assertFalse(player.isPlaying)
        assertEquals("vp-u1-01-3", video.video_pid)

        // Back (5301) shows every card learned; back again the map has unlocked the second part.
        video.requireView().findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("every card learned") {
            // The safe calls make the check false until CourseLinkFragment and its list are shown.
            val cards = shown(activity, CourseLinkFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_course_link)
            (cards?.adapter as CourseLinkAdapter?)?.getData()?.all { it.is_learn == true } == true
        }
        shown(activity, CourseLinkFragment::class.java)!!.requireView().findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("the second part unlocked") {
            // The map's current-course text must change to the next part's title, 坐姿与手型.
            shown(activity, CourseMapFragment::class.java)?.view?.findViewById<TextView>(R.id.tv_course_ing)?.text?.toString() == "坐姿与手型"
        }
    }

    @Test
    fun nextVideoRule() {
        System.setProperty("ivplayer.playMillis", "600000")     // no video ends by itself here
        signIn()
        val video = openFirstCard(launch().get())
        // Separate counters for per-card traces and whole-unit traces.
        var cardTraces = 0
        var unitTraces = 0
        video.viewModel.unitLearningTraceCourse.observeForever(Observer { cardTraces++ })
        video.viewModel.unitLearningTrace.observeForever(Observer { unitTraces++ })
        // The second card was learned before.
        val saved = SharedPreferencesManage.getUnitPartVideoListInfo()!!
        saved.list!![1].is_learn = true
        // The list is saved back so the screen reads the second card as learned.
        SharedPreferencesManage.saveUnitPartVideoListInfo(saved)

        // The next card loads: loading shows until the player reports "readied", then it plays.
        val player = video.requireView().findViewById<IVPlayerView>(R.id.ivPlayer)
        val content = video.requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // nextPlayVideo loads the next card: not playing at once, loading shown, then playing with
        // loading gone once the player reports readied.
        video.nextPlayVideo()
        assertFalse(player.isPlaying)
        assertNotNull(content.findViewWithTag<View>("LoadUtil.loading"))
        waitFor("the next card playing") { player.isPlaying }
        assertNull(content.findViewWithTag<View>("LoadUtil.loading"))
        waitFor("the first card traced") { cardTraces == 1 }
        // Tracing the first card also marks it learned in the saved list.
        assertEquals(true, SharedPreferencesManage.getUnitPartVideoListInfo()!!.list!![0].is_learn)
        assertEquals("vp-u1-01-2", video.video_pid)

        video.nextPlayVideo()          // a learned card is not traced again
        settle()
        // The counts stay at one card trace and no unit trace after the learned second card ends.
        assertEquals(1, cardTraces)
        assertEquals(0, unitTraces)
        assertEquals("vp-u1-01-3", video.video_pid)

        video.nextPlayVideo()          // the last card: card and unit traced, nothing next
        waitFor("the last card and the unit traced") { cardTraces == 2 && unitTraces == 1 }
        assertEquals("vp-u1-01-3", video.video_pid)
        // At the end the fragment holds the last card, vp-u1-01-3, with link id 1013.
        assertEquals(1013, video.unit_content_link_id)

        video.nextPlayVideo()          // once more at the end: only the unit trace again
        waitFor("the unit traced again") { unitTraces == 2 }
        settle()
        // The repeat at the end adds a unit trace but no card trace, which stays at 2 after
        // settle().
        assertEquals(2, cardTraces)
    }
}

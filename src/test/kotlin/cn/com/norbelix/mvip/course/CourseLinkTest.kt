/*
 * Walks the course cards screen end to end against the backend replacement. It opens the first map
 * slot, checks the card titles, sees a locked card refuse with a toast and plays the first card's
 * video. After the backend records the first card as learned, it comes back to find the second
 * card runnable and playable. Leaving the cards returns to the map, which then asks the backend
 * for the latest part.
 */
package cn.com.norbelix.mvip.course

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.AppTestSupport.backend
import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.course.CourseScreens.openMap
import cn.com.norbelix.mvip.course.CourseScreens.post
import cn.com.norbelix.mvip.AppTestSupport.toastText
import cn.com.norbelix.mvip.ui.course.CourseIVPlayFragment
import cn.com.norbelix.mvip.ui.course.CourseLinkFragment
import cn.com.norbelix.mvip.ui.course.CourseMapFragment
import cn.com.norbelix.mvip.ui.course.adapter.CourseLinkAdapter
import cn.com.norbelix.whitepiano.R

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CourseLinkTest {

    @Before
    fun setUp() {
        // 600000 ms is ten minutes, longer than every wait in this test.
        System.setProperty("ivplayer.playMillis", "600000")     // the videos here never end
    }

    @After
    fun tearDown() {
        System.clearProperty("ivplayer.playMillis")
    }

    @Test
    fun cardsListOpenRunnableCardAndRefreshOnReturn() {
        val user = signIn()
        val activity = launch().get()
        openMap(activity).requireView().findViewById<View>(R.id.iv_course_00).performClick()
        // The adapter count is read through safe calls, so the wait keeps polling while the cards
        // screen is not yet shown.
        waitFor("the first part's cards") {
            (shown(activity, CourseLinkFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_course_link)?.adapter?.itemCount ?: 0) == 3
        }
        val cards = shown(activity, CourseLinkFragment::class.java)!!.requireView()
        val list = cards.findViewById<RecyclerView>(R.id.rv_course_link)
        fun card(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("认识钢琴", cards.findViewById<TextView>(R.id.tv_map_name).text.toString())
        assertEquals(listOf("认识钢琴 1", "认识钢琴 2"), (0..1).map { card(it).findViewById<TextView>(R.id.tvName).text.toString() })

        // Reset first so toastText reports only the toast from this tap.
        ShadowToast.reset()
        card(1).findViewById<View>(R.id.clContent).performClick()
        assertEquals("请先学完上一个教学", toastText())

        settle()      // past the double-tap guard
        card(0).findViewById<View>(R.id.clContent).performClick()
        waitFor("the first card's video") { shown(activity, CourseIVPlayFragment::class.java) != null }
        assertEquals("vp-u1-01-1", shown(activity, CourseIVPlayFragment::class.java)!!.video_pid)

        // The first card is learned meanwhile; back from the video (5301) refreshes the cards.
        post(user, "unit/course/learningTrace", "{\"unit_id\":\"1\",\"unit_part_id\":\"101\",\"course_part_id\":\"1011\"}")
        shown(activity, CourseIVPlayFragment::class.java)!!.requireView().findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("the second card runnable") {
            // The second card counts as runnable once its data item's is_run is 1.
            shown(activity, CourseLinkFragment::class.java) != null && (list.adapter as CourseLinkAdapter).getData()[1].is_run == 1
        }
        settle()
        card(1).findViewById<View>(R.id.clContent).performClick()
        waitFor("the second card's video") { shown(activity, CourseIVPlayFragment::class.java) != null }
        assertEquals("vp-u1-01-2", shown(activity, CourseIVPlayFragment::class.java)!!.video_pid)
        // The system back leaves the second video, which the wait below confirms by the cards
        // screen showing again.
        activity.onBackPressed()

        // Back from the cards posts 5302 and pops to the map.
        waitFor("the cards again") { shown(activity, CourseLinkFragment::class.java) != null }
        cards.findViewById<View>(R.id.ivBtnBack).performClick()
        waitFor("the map again, asking for the latest part") {
            // lastRequest is the most recent call the backend saw; its path shows that the map
            // asked for the latest part after returning.
            shown(activity, CourseMapFragment::class.java) != null && backend.lastRequest()!!.path.contains("unit/latestLearnPart")
        }
    }
}

/*
 * Checks that EventBusUtil keeps subscribers per activity. An event posted for one activity
 * reaches only the subscribers registered under that activity, and none after they unregister.
 * HomeEventSubscriber records each code it receives, in order, so the assertions can compare whole
 * lists.
 */
package cn.com.norbelix.mvip.event

import android.app.Activity

import com.valrolor.libraryeventbus.util.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class HomeEventSubscriber {
    val codes = ArrayList<Int?>()

    @Subscribe
    fun onHomeEvent(event: HomeEvent) { codes += event.code }
}

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Test
    fun eventReachesSubscribersOfTheSameActivityOnly() {
        val one = Robolectric.buildActivity(Activity::class.java).setup().get()
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        val onOne = HomeEventSubscriber()
        val onOther = HomeEventSubscriber()
        EventBusUtil.register(one, onOne)
        EventBusUtil.register(other, onOther)

        EventBusUtil.post(one, HomeEvent(7))
        assertEquals(listOf<Int?>(7), onOne.codes)
        assertTrue(onOther.codes.isEmpty())

        EventBusUtil.unregister(one, onOne)
        // Posted after unregistering, so the list must still hold only the 7 from before.
        EventBusUtil.post(one, HomeEvent(8))
        assertEquals(listOf<Int?>(7), onOne.codes)
    }
}

package cn.com.norbelix.mvip.top

import android.os.SystemClock
import android.widget.TextView

import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.event.TopEvent
import cn.com.norbelix.mvip.event.TopEventType
import cn.com.norbelix.mvip.ui.home.TopFragment
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R

import com.valrolor.libraryeventbus.util.EventBusUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The top overlay MainActivity keeps over every screen: loading box and top toast. */
@RunWith(RobolectricTestRunner::class)
class TopOverlayTest {

    @Test
    fun loadingShowsItsTitleAndHidesOn5002OrAfterFiveSeconds() {
        val activity = launch().get()
        val title = shown(activity, TopFragment::class.java)!!.requireView().findViewById<TextView>(R.id.loadingTitle)

        EventBusUtil.post(activity, TopEvent(TopEventType._5001.code, "正在加载"))
        assertTrue(title.isShown)
        assertEquals("正在加载", title.text.toString())
        EventBusUtil.post(activity, TopEvent(TopEventType._5002.code))
        assertFalse(title.isShown)
        settle(5100)

        val shownAt = SystemClock.uptimeMillis()
        EventBusUtil.post(activity, TopEvent(TopEventType._5001.code, "再次加载"))
        assertTrue(title.isShown)
        waitFor("loading hidden by itself") { !title.isShown }
        assertTrue(SystemClock.uptimeMillis() - shownAt >= 5000)
    }

    @Test
    fun shortTopToastIsShownByTheOverlay() {
        val activity = launch().get()
        val toast = shown(activity, TopFragment::class.java)!!.requireView().findViewById<TextView>(R.id.tvToast)

        ToastUtil.showToastTopShort(activity, "已保存")
        assertTrue(toast.isShown)
        assertEquals("已保存", toast.text.toString())
        waitFor("top toast hidden") { !toast.isShown }
    }
}

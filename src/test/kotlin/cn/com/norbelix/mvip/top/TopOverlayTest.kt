/*
 * Robolectric tests of TopFragment, which launch() shows with MainActivity. TopEvents with codes
 * _5001 and _5002, posted through EventBusUtil, show and hide the loading title, and the title
 * also hides itself no sooner than five seconds after showing. ToastUtil's short top toast appears
 * in the overlay's tvToast and later hides. A third test has SoundPoolUtil play two samples and
 * checks each through the SoundPool shadow.
 */
package cn.com.norbelix.mvip.top

import android.media.SoundPool
import android.os.SystemClock
import android.widget.TextView

import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.event.TopEvent
import cn.com.norbelix.mvip.event.TopEventType
import cn.com.norbelix.mvip.ui.home.TopFragment
import cn.com.norbelix.mvip.utils.SoundPoolOper.SoundEventType
import cn.com.norbelix.mvip.utils.SoundPoolUtil
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R

import com.valrolor.libraryeventbus.util.EventBusUtil

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The top overlay MainActivity keeps over every screen: loading box and top toast. */
@RunWith(RobolectricTestRunner::class)
class TopOverlayTest {

    @Test
    fun loadingShowsItsTitleAndHidesOn5002OrAfterFiveSeconds() {
        val activity = launch().get()
        // The !! fails the test if TopFragment is not shown right after launch.
        val title = shown(activity, TopFragment::class.java)!!.requireView().findViewById<TextView>(R.id.loadingTitle)

        EventBusUtil.post(activity, TopEvent(TopEventType._5001.code, "正在加载"))
        assertTrue(title.isShown)
        assertEquals("正在加载", title.text.toString())
        EventBusUtil.post(activity, TopEvent(TopEventType._5002.code))
        assertFalse(title.isShown)
        // settle(5100) lets the first loading's five-second limit pass, so the second showing is
        // timed from a clean start.
        settle(5100)

        // The time is read before the post, so if it is t the self-hide must come no earlier than
        // t + 5000.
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

    @Test
    fun soundsAskedForTogetherEachPlayTheirOwnSampleOnceLoaded() {
        val activity = launch().get()
        val sounds = SoundPoolUtil.getInstance(activity)!!
        // The private mSoundPool field is read by reflection to reach its Robolectric shadow;
        // renaming the field breaks this line.
        val pool = shadowOf(SoundPoolUtil::class.java.getDeclaredField("mSoundPool").apply { isAccessible = true }.get(sounds) as SoundPool)
        runBlocking {
            sounds.playSoundEvent(SoundEventType.sound_reward_tone)
            sounds.playSoundEvent(SoundEventType.sound_bgm_expand_scene)
        }
        // Both sounds are requested before either sample is loaded; each must then play once its
        // own resource reports loaded.
        pool.notifyResourceLoaded(R.raw.sound_reward_tone, true)
        pool.notifyResourceLoaded(R.raw.sound_bgm_expand_scene, true)
        // One playback each: loop 0 (play once) for the reward tone and -1 (loop until stopped)
        // for the scene music, as SoundPool defines these values.
        assertEquals(listOf(0), pool.getResourcePlaybacks(R.raw.sound_reward_tone).map { it.loop })
        assertEquals(listOf(-1), pool.getResourcePlaybacks(R.raw.sound_bgm_expand_scene).map { it.loop })
    }
}

/*
 * Routes a fixed set of sound events to two players: short effects go to SoundPoolUtil and voices
 * to PlayVoiceUtil. init must run before any play or stop call, because until then both holders
 * are null and every call does nothing. Each call starts a new coroutine on the IO dispatcher and
 * returns at once, without waiting for playback to start or stop.
 */
package cn.com.norbelix.mvip.utils

import android.content.Context
import cn.com.norbelix.whitepiano.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SoundPoolOper {

    private var mSoundPoolUtil: SoundPoolUtil? = null
    private var mPlayVoiceUtil: PlayVoiceUtil? = null
    fun init(context: Context) {
        mSoundPoolUtil = SoundPoolUtil.getInstance(context)
        mSoundPoolUtil?.init(context)

        mPlayVoiceUtil = PlayVoiceUtil.getInstance(context)

    }

    /**
     * Releases both players. The fields keep pointing at them afterwards, so init is needed before
     * sounds play again.
     */
    fun uninit() {
        mSoundPoolUtil?.release()
        mPlayVoiceUtil?.release()
    }

    /**
     * code is the key SoundPoolUtil uses to remember the loaded sample, rawId is the resource that
     * gets loaded, and des is a label. sound_99 reuses the button-click resource under its own
     * code 99, so its loads are tracked separately from sound_btn_click.
     */
    enum class SoundEventType(var code: Int, var rawId: Int, var des: String) {
        sound_btn_click(0, R.raw.sound_btn_click, "按键"),//按键
        sound_pop_ups(1, R.raw.sound_pop_ups, "弹窗"),//弹窗
        sound_reward_tone(2, R.raw.sound_reward_tone, "奖励提示音"),//奖励提示音
        sound_completion_tone(3, R.raw.sound_completion_tone, "完成提示音"),//完成提示音
        sound_unlock(4, R.raw.sound_unlock, "解锁提示音"),//解锁提示音
        sound_unlock_need(5, R.raw.sound_unlock_need, "需解锁提示音"),//需解锁提示音
        sound_compass_transition(6, R.raw.sound_compass_transition, "指南针转场"),//指南针转场
        sound_bgm_course_scene(7, R.raw.sound_bgm_course_scene, "课程场景BGM"),//课程场景BGM
        sound_bgm_expand_scene(8, R.raw.sound_bgm_expand_scene, "拓展场景BGM"),//拓展场景BGM

        sound_99(99, R.raw.sound_btn_click, "待定"), //待定
        ;

        fun playSound() {
            CoroutineScope(Dispatchers.IO).launch {
                mSoundPoolUtil?.playSoundEvent(this@SoundEventType)
            }
        }

        fun stopSound() {
            CoroutineScope(Dispatchers.IO).launch {
                mSoundPoolUtil?.stopSoundEvent(this@SoundEventType)
            }
        }

        fun playVoice() {
            CoroutineScope(Dispatchers.IO).launch {
                mPlayVoiceUtil?.playVoice(this@SoundEventType)
            }
        }

        /**
         * No event is passed on, so the result is the same whichever constant this is called on.
         */
        fun stopVoice() {
            CoroutineScope(Dispatchers.IO).launch {
                mPlayVoiceUtil?.stopVoice()
            }
        }

    }


}

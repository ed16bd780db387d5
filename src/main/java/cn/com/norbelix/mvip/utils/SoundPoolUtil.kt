/*
 * Plays short audio clips from raw resources through one SoundPool, held by a process-wide
 * singleton. init must run first: it reads the current music-stream volume as a fraction used for
 * both channels, and builds a pool that allows up to 10 streams at once. Each play call loads the
 * resource again, stores the new sample ID under the event's code in musicId, and starts playback
 * from the load-complete listener. A stop call looks up the stored ID, stops and unloads it, and
 * then rebuilds the pool.
 */
package cn.com.norbelix.mvip.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import java.util.Collections
import cn.com.norbelix.mvip.utils.SoundPoolOper.SoundEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SoundPoolUtil private constructor(private val mContext:Context){

    companion object {
        private const val streamType = AudioManager.STREAM_MUSIC
        private const val MAX_STREAMS = 10

        private var mInstance: SoundPoolUtil? = null
        fun getInstance(context: Context): SoundPoolUtil? {
            if (mInstance == null) {
                synchronized(SoundPoolUtil::class.java) {
                    if (mInstance == null) {
                        // The application context is stored so the singleton does not hold on to a
                        // shorter-lived context such as an Activity.
                        mInstance = SoundPoolUtil(context.applicationContext)
                    }
                }
            }
            return mInstance
        }
    }

    private var mAudioManager: AudioManager? = null
    private var mSoundPool: SoundPool? = null
    /**
     * This is a ratio from 0 to 1. For example, stream volume 6 out of a maximum of 15 gives 0.4.
     * It is read only in init, so later changes to the system volume apply only after init runs
     * again.
     */
    private var volume: Float = 1f
    /**
     * Maps an event code to the sample ID from that event's latest load. Each play overwrites the
     * entry, so only the newest load of an event can be found. The map is synchronized because
     * play and stop run on IO threads.
     */
    private val musicId: MutableMap<Int, Int?> = Collections.synchronizedMap(HashMap<Int, Int?>())

    fun init(context: Context){
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = mAudioManager!!.getStreamVolume(streamType).toFloat()
        // AUDIO SOURCE VOLUME
        volume = currentVolume / mAudioManager!!.getStreamMaxVolume(streamType)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        mSoundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(MAX_STREAMS)
            .build()

    }

    /**
     * 播放声音：sound_bgm_course_scene（课程场景BGM） sound_bgm_expand_scene（拓展场景BGM）循环播放，其他只播一次
     */
    suspend fun playSoundEvent(eventType: SoundEventType) = withContext(Dispatchers.IO) {
        val loop = 0
        val leftVolume = volume
        val rightVolume = volume
        // The result is null when init has not run yet, and then no listener is set.
        musicId[eventType.code] = mSoundPool?.load(mContext, eventType.rawId, 1)
        val id = musicId[eventType.code]
        if (id != null) {
            // Playback waits for the asynchronous load, and status 0 means it succeeded. Each call
            // replaces the previous listener, so it plays the sample that finished loading, looped
            // when a background-music event loaded it, and not only the sample of this call.
            mSoundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                if (status == 0) {
                    // Finds the event from the sample ID that finished loading by searching
                    // musicId for the first code that maps to it.
                    when (SoundEventType.values().firstOrNull { musicId[it.code] == sampleId }) {
                        SoundEventType.sound_bgm_course_scene, SoundEventType.sound_bgm_expand_scene -> {
                            // A loop value of -1 repeats without end, so background music keeps
                            // playing until it is stopped.
                            soundPool.play(sampleId, leftVolume, rightVolume, 1, -1, 1f)
                        }
                        else -> {
                            // A loop value of 0 plays the clip once. Priority 1 and rate 1f are
                            // the same in both branches.
                            soundPool.play(sampleId, leftVolume, rightVolume, 1, loop, 1f)
                        }
                    }
                }
            }
        }
    }


    /**
     * 停止播放声音
     */
    suspend fun stopSoundEvent(eventType: SoundEventType) = withContext(Dispatchers.IO) {
        val id = musicId[eventType.code]
        // An event that has never been played has no entry, and then nothing happens.
        if (id != null) {
            mSoundPool?.stop(id)
            mSoundPool?.unload(id)
            // This releases the whole pool, so a new one is built at once for the sounds that follow.
            release()
            init(mContext)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Frees the pool's resources. The field is not cleared, so init must run again before
        // further playback.
        mSoundPool?.release()
    }
}

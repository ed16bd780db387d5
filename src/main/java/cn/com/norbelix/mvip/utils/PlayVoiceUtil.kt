/*
 * Plays a sound resource on a loop through one MediaPlayer held by a lazily created singleton.
 * playVoice frees any current player before creating a new one from the event's raw resource, and
 * stopVoice stops and frees it. Both switch to the IO dispatcher, while release frees the player
 * on the caller's thread.
 */
package cn.com.norbelix.mvip.utils

import android.content.Context
import android.media.MediaPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayVoiceUtil private constructor(context: Context) {
    private val mContext: Context = context
    private var mediaPlayer: MediaPlayer? = null


    companion object {
        private var mInstance: PlayVoiceUtil? = null

        fun getInstance(context: Context): PlayVoiceUtil? {
            if (mInstance == null) {
                synchronized(PlayVoiceUtil::class.java) {
                    if (mInstance == null) {
                        // Keeps the application context rather than the caller's, so the single
                        // instance does not hold onto an Activity.
                        mInstance = PlayVoiceUtil(context.applicationContext)
                    }
                }
            }
            return mInstance
        }
    }

    /**
     * 播放语音
     */
    suspend fun playVoice(eventType: SoundPoolOper.SoundEventType) =
        withContext(Dispatchers.IO) {
            try {
                if (mediaPlayer != null) {
                    release()
                }
                mediaPlayer = MediaPlayer.create(mContext, eventType.rawId)
                mediaPlayer?.start()
                // Restart playback each time it completes
                mediaPlayer?.setOnCompletionListener {
                    mediaPlayer?.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any exception the player is stopped and freed, leaving mediaPlayer null for
                // the next call.
                stopVoice()
            }
        }

    /**
     * 停止播放
     */
    suspend fun stopVoice() = withContext(Dispatchers.IO) {
        mediaPlayer?.stop()
        release()
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

}

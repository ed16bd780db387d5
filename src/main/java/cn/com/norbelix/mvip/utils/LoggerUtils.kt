package cn.com.norbelix.mvip.utils

import android.util.Log

import cn.com.norbelix.mvip.FrameApplication

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs to logcat and, once addLog() has run, also appends each line to a log file in the app's
 * files dir. clearLog() deletes that file.
 */
object LoggerUtils {

    private const val TAG = "WhitePiano"
    private const val LOG_FILE = "app_log.txt"

    private var logFile: File? = null

    private fun file(): File? = FrameApplication.appContext?.let { File(it.filesDir, LOG_FILE) }

    fun clearLog() {
        file()?.delete()
    }

    fun addLog() {
        logFile = file()
    }

    fun logString(message: String?) {
        val text = message ?: "null"
        Log.d(TAG, text)
        write(text)
    }

    /**
     * Pretty-prints a JSON object or array; other text is logged as it is.
     */
    fun logJson(json: String?) {
        val text = try {
            val trimmed = json?.trim() ?: ""
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
                else -> trimmed
            }
        } catch (e: Exception) {
            json
        }
        logString(text)
    }

    @Synchronized
    private fun write(text: String) {
        val target = logFile ?: return
        try {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(Date())
            target.appendText("$time $text\n")
        } catch (e: Exception) {
            Log.w(TAG, "log file: ${e.message}")
        }
    }
}

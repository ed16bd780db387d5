/*
 * Writes request and response details through LoggerUtils. Response bodies are serialized with
 * GsonImpl and logged as JSON when they parse as a JSON object or array, otherwise as plain text.
 * Serialization failures go through the "error :" overload. Request logging prints url, method,
 * path, query, body, the unencrypted signing string and the Sign-Verification value, with
 * Authorization masked.
 */
package cn.com.norbelix.mvip.api

import cn.com.norbelix.mvip.http.RetrofitJsonUtils
import cn.com.norbelix.mvip.utils.LoggerUtils
import cn.com.norbelix.mvip.utils.gson.GsonImpl
import com.valrolor.librarybase.utils.StringUtil
import org.json.JSONArray
import org.json.JSONObject

object ApiLoggerUtils {

    /**
     * Each message gets an "error :" prefix, and a null content prints as "error :null".
     */
    fun logString(content: String?) {
        LoggerUtils.logString("error :$content")
    }
    /**
     * A null body logs nothing. This overload checks with RetrofitJsonUtils, while the
     * six-argument one uses the private checks below.
     */
    fun logString(responseBody: Any?=null) {
        if (responseBody != null) {
            try {
                val json = GsonImpl.instance.toJson(responseBody)
                if (RetrofitJsonUtils.isJsonObject(json) || RetrofitJsonUtils.isJsonArray(json)) {
                    LoggerUtils.logJson(json)
                } else {
                    LoggerUtils.logString(json)
                }
            } catch (e: Exception) {
                logString(e.message)
            }
        }
    }

    fun logString(
        url: String? = null,
        method: String? = null,
        headers: String? = null,
        responseCode: Int?=null,
        responseMessage: String?=null,
        responseBody: Any? = null
    ) {
        // The summary is always written, even with no body, and absent arguments appear as "null".
        LoggerUtils.logString(
            "Response:\nurl :${url}\nmethod :${method}\nheaders :\n${headers}\nresponseCode :${responseCode}\nresponseMessage  :$responseMessage\n"
        )

        if (responseBody != null) {
            try {
                val json = GsonImpl.instance.toJson(responseBody)
                if (isJsonObject(json) || isJsonArray(json)) {
                    LoggerUtils.logJson(json)
                } else {
                    LoggerUtils.logString(json)
                }
            } catch (e: Exception) {
                logString(e.message)
            }
        }
    }

    fun logString(
        url: String,
        method: String,
        api: String,
        query: String?,
        jsonBody: String?,
        signature: String,
        signVerification: String
    ) {
        // The JWT token is a credential and is not written to the log
        LoggerUtils.logString(
            "Request:\nurl :$url\nmethod :$method\napi :$api\nquery :$query\njsonBody :$jsonBody\nsignature :$signature\nheaders :\nAuthorization :***\nSign-Verification :$signVerification\n"
        )
    }

    /**
     * Blank text is rejected first. Otherwise the content counts as an object only if org.json
     * parses it without throwing.
     */
    private fun isJsonObject(content: String): Boolean {
        if (StringUtil.isBlank(content)) return false
        return try {
            JSONObject(content)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun isJsonArray(content: String): Boolean {
        if (StringUtil.isBlank(content)) return false
        return try {
            JSONArray(content)
            true
        } catch (e: Exception) {
            false
        }
    }
}

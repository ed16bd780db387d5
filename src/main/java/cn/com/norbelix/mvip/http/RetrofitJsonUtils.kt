/*
 * Writes request and response summaries through LoggerUtils. Response bodies are serialized with
 * Gson and logged as formatted JSON when the text parses as a JSON object or array, and as plain
 * text otherwise. The overloads cover an error line, a response and a request.
 */
package cn.com.norbelix.mvip.http

import cn.com.norbelix.mvip.utils.LoggerUtils
import cn.com.norbelix.mvip.utils.gson.GsonImpl

import com.valrolor.librarybase.utils.StringUtil

import org.json.JSONArray
import org.json.JSONObject

object RetrofitJsonUtils {

    fun logString(content: String?) {
        LoggerUtils.logString("error :" + content)
    }

    /**
     * Every parameter defaults to null, so RetrofitRequest can log a failed response without a
     * body.
     */
    fun logString(
        url: String? = null,
        method: String? = null,
        headers: String? = null,
        responseCode: Int? = null,
        responseMessage: String? = null,
        responseBody: Any? = null
    ) {
        LoggerUtils.logString("Response:\nurl :" + url + "\nmethod :" + method + "\nheaders :\n" + headers
                + "\nresponseCode :" + responseCode
                + "\nresponseMessage  :" + responseMessage
                + "\n")
        // Serialization sits inside the try so that a Gson failure is logged through the
        // one-argument overload and never reaches the network callback.
        try {
            if (responseBody != null) {
                // A String body becomes a quoted JSON string, which fails both checks and falls
                // through to plain-text logging.
                val json = GsonImpl.instance.toJson(responseBody)
                if (isJsonObject(json) || isJsonArray(json)) {
                    LoggerUtils.logJson(json)
                } else {

                    LoggerUtils.logString(json)
                }
            }

        } catch (e: Exception) {
            logString(e.message)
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
        // 令牌不写入日志
        LoggerUtils.logString("Request:\nurl :" + url + "\nmethod :" + method +
            "\napi :" + api + "\nquery :" + query + "\njsonBody :" + jsonBody + "\nsignature :" + signature +
            "\nheaders :\nAuthorization :***" + "\nSign-Verification :" + signVerification
                + "\n")

    }

    /**
     * Blank or null content gives false without parsing; otherwise the result is true only if
     * org.json accepts the text as an object, so "[1]" gives false.
     */
    fun isJsonObject(content: String?): Boolean {
        return if (StringUtil.isBlank(content)) {
            false
        } else try {
            JSONObject(content!!)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Mirrors isJsonObject for arrays: blank gives false, "[1]" gives true and "{}" gives false.
     */
    fun isJsonArray(content: String?): Boolean {
        if (StringUtil.isBlank(content)) {
            return false
        } else {
            try {
                JSONArray(content)
                return true
            } catch (ignored: java.lang.Exception) {
            }
        }
        return false
    }
}

/*
 * Implements JsonUtils with one Gson shared by all instances, reached through a lazily created,
 * synchronized singleton.
 */
package cn.com.norbelix.mvip.utils.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Arrays

class GsonImpl : JsonUtils() {

    companion object {
        val instance: GsonImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GsonImpl()
        }
        private val gson = Gson()
    }

    override fun toJson(src: Any?): String {
        return gson.toJson(src)
    }

    override fun <T> toObject(json: String?, claxx: Class<T>?): T {
        return gson.fromJson(json, claxx)
    }

    override fun <T> toObject(bytes: ByteArray?, claxx: Class<T>?): T? {
        // Bytes are decoded as UTF-8 before parsing, and null bytes throw NullPointerException.
        return gson.fromJson(String(bytes!!, Charsets.UTF_8), claxx)
    }

    override fun <T> toList(json: String?, claxx: Class<T>?): List<T> {
        // Builds List<claxx> at runtime so that the elements parse as claxx.
        val type: Type = TypeToken.getParameterized(List::class.java, claxx).type
        return gson.fromJson(json, type)
    }

    override fun <T> toMap(json: String?): Map<T, T> {
        // T is not reified, so this token holds only the type variable and no concrete key or
        // value class.
        val type: Type = object : TypeToken<Map<T, T>>() {}.type
        return gson.fromJson(json, type)
    }

    fun <T> jsonStringConvertToList(string: String?, cls: Class<Array<T>>?): List<T> {
        // Uses its own Gson instead of the shared one, and the list returned by Arrays.asList is
        // fixed-size.
        val gson: Gson = Gson()
        val array = gson.fromJson(string, cls)
        return Arrays.asList(*array)
    }
}

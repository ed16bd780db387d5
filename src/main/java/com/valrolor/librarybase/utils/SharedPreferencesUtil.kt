/*
 * Typed wrappers over a private-mode SharedPreferences file chosen by name. Every call is routed
 * through prefs, whose safe calls turn a null context into a no-op or a default. Object storage is
 * built on the string calls: savaObject turns a value into Java-serialized bytes and then into a
 * Base64 string with no line breaks, and getObject reverses both steps. Writes go through apply,
 * so they change the in-memory values at once and reach disk later.
 */
package com.valrolor.librarybase.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Reads and writes values in the named SharedPreferences file. Objects are stored as Base64 of
 * their Java serialization, so they must be Serializable. A null context reads defaults and
 * writes nothing.
 */
object SharedPreferencesUtil {

    private fun prefs(context: Context?, fileName: String): SharedPreferences? =
        context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    @JvmStatic
    fun getStringValue(context: Context?, fileName: String, key: String): String? =
        prefs(context, fileName)?.getString(key, null)

    @JvmStatic
    fun setStringValue(context: Context?, fileName: String, key: String, value: String?) {
        // A null value makes putString remove the key, which savaObject relies on to clear a
        // stored object.
        prefs(context, fileName)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getBooleanValue(context: Context?, fileName: String, key: String, defValue: Boolean = false): Boolean =
        prefs(context, fileName)?.getBoolean(key, defValue) ?: defValue

    @JvmStatic
    fun setBooleanValue(context: Context?, fileName: String, key: String, value: Boolean) {
        prefs(context, fileName)?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun getIntValue(context: Context?, fileName: String, key: String): Int =
        prefs(context, fileName)?.getInt(key, 0) ?: 0

    @JvmStatic
    fun setIntValue(context: Context?, fileName: String, key: String, value: Int) {
        prefs(context, fileName)?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * Null when nothing is stored or the stored bytes no longer read back as an object.
     */
    @JvmStatic
    fun getObject(context: Context?, fileName: String, key: String): Any? {
        val text = getStringValue(context, fileName, key) ?: return null
        return try {
            // use closes the stream. A malformed Base64 string makes decode throw
            // IllegalArgumentException, which the catch also turns into null.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun savaObject(context: Context?, fileName: String, key: String, value: Any?) {
        if (value == null) {
            setStringValue(context, fileName, key, null)
            return
        }
        val bytes = ByteArrayOutputStream()
        // writeObject throws NotSerializableException when the value, or anything it references,
        // is not Serializable. Nothing catches it here, so no write happens.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        setStringValue(context, fileName, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }
}

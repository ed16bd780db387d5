package com.valrolor.librarybase.utils

/**
 * String checks used by the login form and the network logging.
 */
object StringUtil {

    @JvmStatic
    fun isBlank(str: String?): Boolean = str == null || str.trim().isEmpty()

    @JvmStatic
    fun isEmptyString(str: String?): Boolean = str == null || str.isEmpty()

    /**
     * True when the text is made of ASCII letters and digits only (at least one character).
     */
    @JvmStatic
    fun isCharOrNum(str: String?): Boolean = str != null && str.matches(Regex("^[A-Za-z0-9]+$"))

    /**
     * False for null, and for a string that is empty or only white space.
     */
    @JvmStatic
    fun isNotEmptyObjectOrString(obj: Any?): Boolean = when (obj) {
        null -> false
        is CharSequence -> obj.toString().trim().isNotEmpty()
        else -> true
    }
}

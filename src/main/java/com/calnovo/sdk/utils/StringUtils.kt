/*
 * Small string predicates and an MD5 formatter, each a JVM static so Java callers reach it without
 * INSTANCE. isAbsoluteUrl checks only for a leading scheme followed by a colon.
 */
package com.calnovo.sdk.utils

import java.security.MessageDigest

/**
 * String helpers of the reader: emptiness checks, absolute URL check and the MD5 fingerprints of
 * bookmarks.
 */
object StringUtils {

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    @JvmStatic
    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()

    /** The first of the values that is neither null nor empty, or null. */
    @JvmStatic
    fun firstNotEmptyOrNull(vararg values: String?): String? = values.firstOrNull { !isEmptyOrNull(it) }

    /** True when the URL names its scheme, e.g. "https://host/path" or "mailto:a@b". */
    @JvmStatic
    fun isAbsoluteUrl(url: String?): Boolean = url != null && Regex("^[A-Za-z][A-Za-z0-9+.-]*:").containsMatchIn(url)

    /** Lower-case hexadecimal MD5 of the UTF-8 bytes of the value. */
    @JvmStatic
    fun convertToMD5(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}

package app.ui.common

/**
 * Stands where the app decoded its hidden resource strings (client id and secret, support ids).
 * Nothing is decoded here: the resources hold opaque ids that the backend expects as they are, so
 * the input is handed on unchanged.
 */
fun decrypt(value: String): String = value

/** The same, for callers that use it on the string. */
@JvmName("decryptString")
fun String.decrypt(): String = decrypt(this)

package app.util

import org.json.JSONArray

/**
 * Calls [action] for each element of the array, cast to [T].
 */
inline fun <T> JSONArray.forEach(action: (T) -> Unit) {
    for (i in 0 until this.length()) {
        // The cast is unchecked, so a wrong element type fails only where the value is used.
        action(this[i] as T)
    }
}

/*
 * Gathers key/value pairs, from the constructor and from put, in a map and copies them into a
 * fresh Bundle on each toBundle call, picking the Bundle setter from each value's runtime type.
 */
package app.bundle

import android.os.Bundle
import android.os.Parcelable

open class BundleBuilder(vararg items: Pair<String, Any?>) {

    private val map = HashMap<String, Any?>()

    init {
        // A later pair with the same key replaces an earlier one.
        for ((key, value) in items) {
            map[key] = value
        }
    }

    fun put(key: String, value: Any?) {
        map[key] = value
    }

    /**
     * Values of other types, null included, are not written; an empty list or array is skipped
     * too, since its first element is null.
     */
    fun toBundle(): Bundle = Bundle().also { bundle ->
        map.forEach { (k, v) ->
            when (v) {
                is Parcelable -> bundle.putParcelable(k, v)
                is String -> bundle.putString(k, v)
                is Int -> bundle.putInt(k, v)
                is Long -> bundle.putLong(k, v)
                is Short -> bundle.putShort(k, v)
                // List and array types are chosen from their first element
                is List<*> -> when (v.firstOrNull()) {
                    is Parcelable -> bundle.putParcelableArrayList(k, ArrayList(v as List<Parcelable>))
                    is String -> bundle.putStringArrayList(k, ArrayList(v as List<String>))
                    is Int -> bundle.putIntegerArrayList(k, ArrayList(v as List<Int>))
                }
                is Array<*> -> when (v.firstOrNull()) {
                    is Parcelable -> bundle.putParcelableArray(k, v as Array<Parcelable>)
                    is String -> bundle.putStringArray(k, v as Array<String>)
                }
            }
        }
    }
}

/*
 * Reads boolean, integer and string values by resource id.
 */
package e.i.d.i.config.resources

interface ResourcesRepository {

    fun getBoolean(resId: Int): Boolean

    fun getInt(resId: Int): Int

    fun getString(resId: Int): String
}

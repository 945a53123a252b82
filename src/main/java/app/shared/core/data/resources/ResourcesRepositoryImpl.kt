/*
 * Reads boolean, integer and string values from Android Resources by resource id for the
 * ResourcesRepository interface; an unknown id makes Resources throw NotFoundException.
 */
package app.shared.core.data.resources

import android.content.res.Resources
import e.i.d.i.config.resources.ResourcesRepository

class ResourcesRepositoryImpl(private val resources: Resources) : ResourcesRepository {

    override fun getBoolean(resourceId: Int): Boolean {
        return resources.getBoolean(resourceId)
    }

    override fun getInt(resourceId: Int): Int {
        return resources.getInteger(resourceId)
    }

    override fun getString(resourceId: Int): String {
        return resources.getString(resourceId)
    }
}

/*
 * Declares a suspend storefront fetch that may return null, plus a non-suspending view-all click
 * tracker.
 */
package app.domain.interactor

import android.util.SparseArray
import app.content.model.ParcelableModel

interface StorefrontRepository {
    suspend fun getStorefront(): List<ParcelableModel>?
    fun trackOnViewAllClicked(actionId: Int, modulePropertiesMap: SparseArray<String>)
}

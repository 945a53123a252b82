package app.analytics.purchase

import e.i.a.d.model.PurchaseItem

/**
 * Analytics info about Bundle Item bought by the user
 */
data class AnalyticsPurchaseBundle(val productId: Int, val productName: String, val currency: String, val price: Double, val quantity: Long) : PurchaseItem()

package app.analytics.purchase

import e.i.a.d.model.PurchaseItem

/**
 * Analytics info about an item bought by the user
 */
data class AnalyticsPurchaseItem(val itemName: String, val itemId: String, val itemType: String, val itemPrice: Double) : PurchaseItem()

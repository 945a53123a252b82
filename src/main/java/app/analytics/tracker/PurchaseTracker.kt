/*
 * Tracker capability reporting a purchase item with its purchase location.
 */
package app.analytics.tracker

import e.i.a.d.model.PurchaseItem

interface PurchaseTracker : Tracker {
  fun trackPurchase(purchaseLocation: String, purchasePayload: PurchaseItem)
}

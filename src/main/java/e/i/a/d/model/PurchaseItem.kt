/*
 * Abstract base for the purchase payloads passed to purchase tracking.
 */
package e.i.a.d.model

abstract class PurchaseItem

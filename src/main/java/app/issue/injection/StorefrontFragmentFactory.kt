/*
 * Returns a new StorefrontFragment on every call; nothing is cached or configured.
 */
package app.issue.injection

/**
 * Creates the Shop tab's storefront; it takes no arguments.
 */
object StorefrontFragmentFactory {

    fun newInstanceOfStorefrontFragment(): StorefrontFragment = StorefrontFragment()
}

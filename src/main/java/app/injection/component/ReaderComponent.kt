/*
 * Declares one method that fills a StorefrontFragment's injectable members.
 */
package app.injection.component

import app.issue.injection.StorefrontFragment

interface ReaderComponent {

    fun inject(storefrontFragment: StorefrontFragment)
}

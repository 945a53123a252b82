/*
 * Declares one method that fills a PartialSignUpFragment's injectable members.
 */
package app.injection.component

import app.auth.partialsignup.PartialSignUpFragment

interface ContentGroupComponent {

    fun inject(contentGroupFragment: PartialSignUpFragment)
}

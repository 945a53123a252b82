/*
 * Declares one method that fills a SearchFragment's injectable members.
 */
package app.injection.component

import app.presenter.injection.SearchFragment

interface LibraryItemComponent {

    fun inject(searchFragment: SearchFragment)
}

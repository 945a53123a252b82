/*
 * Creates a publications fragment with the query stored and its title set.
 */
package app.presenter.injection.generic

fun newInstanceOfSearchPublicationsFragment(querySearch: String, title: String): PublicationsFragment = PublicationsFragment().apply {
    updateArguments(querySearch)
    fragmentTitle = title
}

/*
 * Holds the minimum query length that performSearch checks, the Bundle keys SearchFragment uses to
 * save and restore its state, and a plain factory function.
 */
@file:JvmName("SearchFragmentFactory")

package app.presenter.injection

const val SEARCH_MINIMUM_SEARCH_CHARS = 2

internal const val KEY_SHOWING_FRAGMENT = "showing_fragment"
internal const val KEY_SHOW_CATEGORIES = "show_categories"
internal const val KEY_SEARCH_QUERY = "search_query"
internal const val KEY_RESULTS = "results_fragment"
internal const val KEY_CATEGORIES = "categories_fragment"

fun newInstanceOfSearchFragment(): SearchFragment {
	return SearchFragment()
}

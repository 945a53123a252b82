/*
 * Creates a stories fragment with the query stored and its title set.
 */
package app.presenter.injection.generic

fun newInstanceOfSearchStoriesFragment(querySearch: String, title: String): StoriesFragment {
    return StoriesFragment().apply {
        updateArguments(querySearch)
        fragmentTitle = title
    }
}

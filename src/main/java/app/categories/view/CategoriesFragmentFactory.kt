/*
 * Factory returning a new CategoriesFragment with no arguments set.
 */
package app.categories.view

fun newInstanceOfCategoriesFragment(): CategoriesFragment {
    return CategoriesFragment()
}

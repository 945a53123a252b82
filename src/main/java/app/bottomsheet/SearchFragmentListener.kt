/*
 * Callback invoked once the search fragment has loaded.
 */
package app.bottomsheet

interface SearchFragmentListener {
    fun onSearchFragmentLoaded()
}

/*
 * Holds one shared log tag: the simple class name of SearchItemsPresenter.
 */
package search.presenter

object LogTags {
    val TAG: String = SearchItemsPresenter::class.java.simpleName
}

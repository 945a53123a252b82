/*
 * Log tag shared within this package, taken from LibrarySyncServicePresenter's simple class name.
 */
package mylibrary.presenter

internal val TAG: String = LibrarySyncServicePresenter::class.java.simpleName

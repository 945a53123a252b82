/*
 * Holds the id that marks an "all" filter option and the shared log tag.
 */
package app.issue.presenter

const val FILTER_DEFAULT_ID = "Default"

internal val TAG = FilterIssuesPresenter::class.simpleName

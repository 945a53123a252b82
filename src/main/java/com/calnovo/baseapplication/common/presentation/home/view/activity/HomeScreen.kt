/*
 * Screen actions the home UI exposes, including progress, navigation and opening the reader with
 * an optional page and article.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

interface HomeScreen {
    fun showBlockingProgress()
    fun hideBlockingProgress()
    fun openStorefront()
    fun openLibrary()
    fun showUnexpectedError()
    fun openReader(publicationId: Int, issueId: Int, pageNumber: Int?, articleId: Int?)
    fun reloadAllTabs()
}

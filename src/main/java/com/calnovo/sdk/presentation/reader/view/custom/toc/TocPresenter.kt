/*
 * Each call starts its own task through launchTask with the injected dispatchers. The presenter
 * changes the view only in onSuccess, where the interactor's stories are mapped to rows by
 * TocMapper.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask
import com.calnovo.sdk.domain.interactor.TocInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.TocContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.mapper.TocMapper

/**
 * Loads the issue's table of contents, or the stories matching a search, and hands them to the
 * TOC view; a search without matches shows the empty search state.
 */
class TocPresenter(
    private val contract: TocContract.View,
    private val tocInteractor: TocInteractor,
    private val tocMapper: TocMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : TocContract.ViewActions {

    /**
     * Maps the full list without a query, so the rows carry no highlighting data.
     */
    override fun getStories(issueInformation: IssueInformation) {
        launchTask({
            tocInteractor.getTocStories(issueInformation)
        }, onSuccess = { stories ->
            contract.showStories(tocMapper.mapToTocStoryViews(stories))
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Every successful search is tracked with its result count, including zero, before the view
     * state is chosen. Matches are mapped together with the search text so the rows can highlight
     * it.
     */
    override fun filterStories(information: IssueInformation, text: String) {
        launchTask({
            tocInteractor.filterStories(information, text)
        }, onSuccess = { results ->
            contract.trackSearch(information, text, results.size)
            if (results.isEmpty()) {
                contract.showEmptySearch()
            } else {
                contract.showStories(tocMapper.mapToTocStoryViews(results, text))
            }
        }, dispatchers = coroutineDispatchers)
    }
}

/*
 * Adds two suspending queries to BaseStoryInteractor: one lists TocStory items for an issue, and
 * one filters an issue's stories by a string predicate into TocResult items.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocResult
import com.calnovo.sdk.domain.model.external.TocStory

interface TocInteractor : BaseStoryInteractor {

    suspend fun getTocStories(issueInformation: IssueInformation): List<TocStory>
    suspend fun filterStories(issueInformation: IssueInformation, predicate: String): List<TocResult>
}

/*
 * Declares a suspending lookup of an issue record by its id.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.IssuesTable

interface ThankYouForReadingInteractor {

    suspend fun getIssue(issueId: Int): IssuesTable
}

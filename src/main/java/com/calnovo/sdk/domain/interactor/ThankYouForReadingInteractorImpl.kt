/*
 * Loads an issue row from the database by id. The !! makes a missing issue throw
 * NullPointerException instead of returning null.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.repository.DatabaseRepository

class ThankYouForReadingInteractorImpl(private val databaseRepository: DatabaseRepository) : ThankYouForReadingInteractor {

    override suspend fun getIssue(issueId: Int): IssuesTable {
        return  databaseRepository.getIssue(issueId)!!

    }
}

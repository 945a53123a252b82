/*
 * Declares two suspending fetches for an issue, one for details and one for content. Only the
 * content call takes a user id, and that id is nullable.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto

interface IssueRepository {
    @Throws(CalnovoException::class)
    suspend fun getIssueDetail(cydenexId: Int, issueId: Int): IssueDetailsDto
    @Throws(CalnovoException::class)
    suspend fun getIssueContent(cydenexId: Int, issueId: Int, userId: Long?): IssueMetadataDto
}

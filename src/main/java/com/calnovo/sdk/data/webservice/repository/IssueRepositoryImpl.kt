/*
 * Fetches issue content and issue details from CalnovoApi. Each request runs inside retryIO and
 * passes through validate() before being returned. The applicationId given at construction is sent
 * only with content requests.
 */
package com.calnovo.sdk.data.webservice.repository

import app.coroutine.retryIO
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto
import com.calnovo.sdk.domain.repository.IssueRepository

class IssueRepositoryImpl(
    private val calnovoApi: CalnovoApi,
    private val applicationId: Int
) : IssueRepository {

    override suspend fun getIssueContent(
        cydenexId: Int,
        issueId: Int,
        userId: Long?
    ): IssueMetadataDto = retryIO {
        // A null userId is forwarded as null, otherwise as its decimal string, and CSS content is
        // always requested.
        calnovoApi.requestIssueContent(
            cydenexId = cydenexId,
            issueId = issueId,
            applicationId = applicationId,
            userId = userId?.toString(),
            cssContent = true
        ).validate()
    }

    override suspend fun getIssueDetail(
        cydenexId: Int,
        issueId: Int
    ): IssueDetailsDto = retryIO {
        // Details need only the cydenex and issue ids, and no user or application id is sent.
        calnovoApi.requestIssueDetail(
            cydenexId = cydenexId,
            issueId = issueId
        ).validate()
    }
}

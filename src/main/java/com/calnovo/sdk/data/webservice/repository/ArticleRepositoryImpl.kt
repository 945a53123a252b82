/*
 * Fetches one story's details from CalnovoApi for the given cydenex, issue and story ids. The
 * request runs inside retryIO, and its response goes through validate() before being returned as a
 * StoryDetailsDto.
 */
package com.calnovo.sdk.data.webservice.repository

import app.coroutine.retryIO
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import com.calnovo.sdk.domain.repository.ArticleRepository

class ArticleRepositoryImpl(
    private val calnovoApi: CalnovoApi
) : ArticleRepository {

    override suspend fun getArticle(cydenexId: Int, issueId: Int, storyId: Int, userId: Long?): StoryDetailsDto =
        retryIO {
            // userId is sent as its string form, or as null when absent. CSS content is always
            // requested and preview is always off.
            calnovoApi.requestArticle(
                cydenexId = cydenexId,
                issueId = issueId,
                storyId = storyId,
                userId = userId?.toString(),
                cssContent = true,
                preview = false
            ).validate()
        }
}

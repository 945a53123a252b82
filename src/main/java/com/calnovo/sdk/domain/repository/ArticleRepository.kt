/*
 * Declares a suspending fetch of one story's details by publication, issue and story id, with an
 * optional owner.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto

interface ArticleRepository {
    @Throws(CalnovoException::class)
    suspend fun getArticle(
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        ownerId: Long? = null
    ): StoryDetailsDto
}

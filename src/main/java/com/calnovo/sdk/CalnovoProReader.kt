package com.calnovo.sdk

import com.calnovo.common.domain.exception.CalnovoException

/**
 * Every call here suspends and can throw CalnovoException. Callers need a coroutine and must handle
 * that failure.
 */
interface CalnovoProReader {

    /**
     * call when want to open specific issue, based on issueId as {@param issueId}
     *
     * @param issueId issue id
     */
    @Throws(CalnovoException::class)
    suspend fun openReader(issueId: Int)

    /**
     * call when want to open specific issue at specific article, based on issueId as {@param issueId}, publicationId as {@param publicationId}, articleId {@param articleId}
     *
     * @param publicationId publication id
     * @param issueId issue id
     * @param articleId article id
     */
    @Throws(CalnovoException::class)
    suspend fun openArticle(publicationId: String, issueId: String, articleId: String)

    /**
     * call when want to open specific issue at specific article, based on issueId as {@param issueId}, articleId {@param articleId}
     *
     * @param issueId issue id
     * @param articleId article id
     */
    @Throws(CalnovoException::class)
    suspend fun openArticle(issueId: Int, articleId: Int)

    /**
     * call when want to open specific issue at a specific page, based on issueId as {@param issueId},  page id to open {@param pageId}
     *
     * @param issueId issue id
     * @param pageId page id
     */
    @Throws(CalnovoException::class)
    suspend fun openReaderByPage(issueId: Int, pageId: Int)

    /**
     * call when want to open specific issue at a specific story, based on issueId as {@param issueId},  story id to open {@param storyId}
     *
     * @param issueId issue id
     * @param storyId story id
     */
    @Throws(CalnovoException::class)
    suspend fun openReaderByStory(issueId: Int, storyId: Int)
}

/*
 * Declares one suspending call, meant for a worker thread, that loads an issue's story as either
 * full or preview article data.
 */
package com.calnovo.sdk.domain.interactor

import androidx.annotation.WorkerThread

import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

interface ArticleInteractor {
  @WorkerThread
  suspend fun getArticleData(issueId: Int, storyId: Int): Pair<ArticleInformation?, PreviewArticleInformation?>
}

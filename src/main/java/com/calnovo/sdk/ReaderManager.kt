/*
 * Opens issues and articles for the SDK's reader, tracks article openings in analytics, and hands
 * navigation to SdkNavigator. The three openReader variants share one path: getIssueInformation
 * checks the stored download status and either reads the stored issue data or downloads the issue.
 * Next, the issue is made searchable, and then the reader is shown. Errors follow one pattern: a
 * CalnovoException passes through unchanged, and any other Throwable is wrapped as InternalError.
 * In the reader methods, a cancellation first deletes the issue through contentManager and then
 * propagates.
 */
package com.calnovo.sdk

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.interactor.ArticleInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.model.DownloadStatus
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.util.concurrent.CancellationException

internal class ReaderManager(
        private val issueDownloaderInteractor: IssueDownloaderInteractor,
        private val articleInteractor: ArticleInteractor,
        private val sdkContentProvider: SdkContentProvider,
        private val contentManager: CalnovoProContent,
        private val calnovoAnalyticsRepository: AnalyticsRepository,
        private val searchRepository: ReaderSearchRepository,
        private val sdkNavigator: SdkNavigator
) : CalnovoProReader {

    /**
     * Builds analytics parameters for a full article, keyed by string resource ids, with the
     * paywall flag fixed to false.
     */
    private fun obtainParams(articleInformation: ArticleInformation): SparseArray<String> {
        val params = SparseArray<String>()
        params.put(R.string.zsdk_an_param_publication_id, articleInformation.publicationId.toString())
        params.put(R.string.zsdk_an_param_issue_id, articleInformation.issueId.toString())
        params.put(R.string.zsdk_an_param_article_id, articleInformation.id.toString())
        params.put(R.string.zsdk_an_param_article_name, articleInformation.title)
        params.put(R.string.zsdk_an_param_publication_name, articleInformation.publicationName)
        params.put(R.string.zsdk_an_param_featured_article, articleInformation.isFeaturedArticle.toString())
        params.put(R.string.zsdk_an_param_paywall, false.toString())
        return params
    }

    /**
     * Builds the preview version of the parameters: the featured flag is always false and the
     * paywall flag is always true.
     */
    private fun obtainParamsFromPreview(previewArticleInformation: PreviewArticleInformation): SparseArray<String> {
        val params = SparseArray<String>()
        params.put(R.string.zsdk_an_param_publication_id, previewArticleInformation.publicationId.toString())
        params.put(R.string.zsdk_an_param_issue_id, previewArticleInformation.issueId.toString())
        params.put(R.string.zsdk_an_param_article_id, previewArticleInformation.id.toString())
        params.put(R.string.zsdk_an_param_article_name, previewArticleInformation.title)
        params.put(R.string.zsdk_an_param_publication_name, previewArticleInformation.publicationName)
        params.put(R.string.zsdk_an_param_featured_article, false.toString())
        params.put(R.string.zsdk_an_param_paywall, true.toString())
        return params
    }

    /**
     * The timestamp is updated before the status check, so it changes even when the issue then
     * fails with MobileDataDownloadNotAllowed.
     */
    private suspend fun getIssueInformation(issueId: Int): IssueInformation {
        // Update time rack
        sdkContentProvider.updateLastTimeOpened(issueId)

        return sdkContentProvider.getDownloadStatus(issueId)?.let { downloadStatus ->
            val status = downloadStatus.toInt()
            // The stored status is compared with enum ordinals, so it must follow DownloadStatus
            // declaration order; DOWNLOADED or DOWNLOADING reads the stored info without starting
            // a download.
            if (status == DownloadStatus.DOWNLOADED.ordinal || status == DownloadStatus.DOWNLOADING.ordinal)
                sdkContentProvider.getIssueInformation(issueId)
            else if (status == DownloadStatus.NOT_DOWNLOADED.ordinal || status == DownloadStatus.ERROR.ordinal
                    || status == DownloadStatus.PAUSED.ordinal)
                // NOT_DOWNLOADED, ERROR and PAUSED start a download, and so do an unmatched status
                // and a null status from the provider.
                startIssueDownload(issueId)
            else if (status == DownloadStatus.NOT_ALLOWED.ordinal)
                // NOT_ALLOWED is the only status that stops opening. It surfaces as a
                // CalnovoException, so the open methods pass it on unchanged.
                throw CalnovoErrorType.MobileDataDownloadNotAllowed()
            else startIssueDownload(issueId)

        } ?: startIssueDownload(issueId)
    }

    /**
     * getArticleData yields a nullable full article and a nullable preview; each non-null one is
     * tracked and then navigated to, full article first, and when both are null nothing happens.
     */
    override suspend fun openArticle(issueId: Int, articleId: Int) {
        try {
            val (articleInformation, previewArticleInformation) = articleInteractor.getArticleData(issueId, articleId)

            articleInformation?.let {
                calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_reader_explore_opening,
                        obtainParams(it))
                sdkNavigator.navigateToArticle(it)
            }

            previewArticleInformation?.let {
                calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_reader_explore_opening,
                        obtainParamsFromPreview(it))
                sdkNavigator.navigateToPreviewArticle(it)
            }
        } catch (error: CalnovoException) {
            throw error
        } catch (throwable: Throwable) {
            // A null message becomes an empty string, so InternalError always gets text.
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    /**
     * Navigates straight to the external article, with no analytics and no wrapping of errors.
     */
    override suspend fun openArticle(url: String, title: String, description: String) {
        sdkNavigator.navigateToExternalArticle(url, title, description)
    }

    /**
     * Searchable content is built before navigation, so the reader opens with the issue already
     * indexed.
     */
    override suspend fun openReader(issueId: Int) {
        try {
            val issueInformation = getIssueInformation(issueId)
            searchRepository.createSearchableContentFromIssue(issueId, issueInformation.publicationId)
            sdkNavigator.navigateToReader(issueInformation)
        } catch (cancellation: CancellationException) {
            contentManager.deleteIssues(listOf(issueId))
            // A new CancellationException is thrown instead of the caught one, so the original
            // message and cause are not carried on; the other reader methods rethrow the caught
            // instance.
            throw CancellationException()
        } catch (error: CalnovoException) {
            throw error
        } catch (throwable: Throwable) {
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    override suspend fun openReaderByPage(issueId: Int, page: Int) {
        try {
            val issueInformation = getIssueInformation(issueId).apply {
                // The page is stored shifted by one, so page 0 becomes lastItemRead 1 in PDF mode;
                // apply changes the returned IssueInformation before it reaches the navigator.
                lastItemRead = page + 1
                lastReaderMode = ReadMode.PDF
            }
            searchRepository.createSearchableContentFromIssue(issueId, issueInformation.publicationId)
            sdkNavigator.navigateToReader(issueInformation)
        } catch (cancellation: CancellationException) {
            // A cancellation here is rethrown after the delete, so the caller's coroutine still
            // sees the cancellation.
            contentManager.deleteIssues(listOf(issueId))
            throw cancellation
        } catch (error: CalnovoException) {
            throw error
        } catch (throwable: Throwable) {
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    override suspend fun openReaderByStory(issueId: Int, story: Int) {
        try {
            val issueInformation = getIssueInformation(issueId).apply {
                // Unlike the page variant, the story index is stored as given, and the reader
                // opens in TEXT mode.
                lastItemRead = story
                lastReaderMode = ReadMode.TEXT
            }
            searchRepository.createSearchableContentFromIssue(issueId, issueInformation.publicationId)
            sdkNavigator.navigateToReader(issueInformation)
        } catch (cancellation: CancellationException) {
            contentManager.deleteIssues(listOf(issueId))
            throw cancellation
        } catch (error: CalnovoException) {
            throw error
        } catch (throwable: Throwable) {
            throw CalnovoErrorType.InternalError(throwable.message ?: "")
        }
    }

    /**
     * Builds the download request for the issue, then suspends until downloadIssue returns the
     * issue's information.
     */
    private suspend fun startIssueDownload(issueId: Int): IssueInformation {
        val getDownloadIssueRequest = issueDownloaderInteractor.getDownloadIssueRequest(issueId)
        return issueDownloaderInteractor.downloadIssue(getDownloadIssueRequest)

    }
}

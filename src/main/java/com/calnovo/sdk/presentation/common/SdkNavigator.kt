/*
 * Declares the SDK's navigation entry points. Each method opens one screen, an external link or an
 * email chooser, so callers name a destination and its arguments without building intents
 * themselves. SdkNavigatorImpl is the implementation shown.
 */
package com.calnovo.sdk.presentation.common

import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.reader.model.GalleryImage

interface SdkNavigator {

    fun navigateToUrl(url: String)
    /**
     * Takes any number of addresses, including none. The implementation passes them all as one
     * array in a single send intent.
     */
    fun sendEmailToRecipients(vararg recipients: String)

    fun navigateToArticle(articleInformation: ArticleInformation)
    fun navigateToExternalArticle(title: String, url: String, authorName: String)
    fun navigateToGalleryActivity(galleryImageArrayList: List<GalleryImage>, imageName: String)
    fun navigateToHowTo()
    fun navigateToHtmlReader(htmlContentId: Int, issueInformation: IssueInformation, showError: Boolean)
    fun navigateToPdfReader(
        issueInformation: IssueInformation,
        currentRelativePage: Int,
        showError: Boolean
    )

    fun navigateToPreviewArticle(previewArticleInformation: PreviewArticleInformation)
    /**
     * Unlike navigateToHtmlReader and navigateToPdfReader, the caller does not choose the format;
     * the implementation picks it from the issue.
     */
    fun navigateToReader(issueInformation: IssueInformation)
    fun navigateToTextToSpeech(
        storyType: StoryType,
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        publicationTitle: String,
        issueTitle: String,
        storyTitle: String,
        coverImage: String
    )
}

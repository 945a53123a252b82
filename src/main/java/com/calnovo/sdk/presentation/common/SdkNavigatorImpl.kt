/*
 * Turns each navigation request into an Android Intent and starts it from the stored Context.
 * Screen methods target one SDK activity by class and pass their arguments as string-keyed extras,
 * which the receiving activity has to read back under the same keys. navigateToReader is the only
 * method that chooses its own target, using the issue's last reader mode, its allowed formats and
 * the SDK's default reader mode, and it may start nothing at all. The URL and email methods use
 * implicit actions instead, so the system decides which app handles them.
 */
package com.calnovo.sdk.presentation.common

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_EMAIL
import android.net.Uri

import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.ExternalArticleActivity
import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity
import com.calnovo.sdk.presentation.reader.view.activity.PreviewArticleReaderActivity
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity

import java.util.ArrayList

/**
 * The context may be the application rather than an activity, which is why every intent below
 * carries FLAG_ACTIVITY_NEW_TASK. Android requires that flag when an activity is started from a
 * non-activity context.
 */
class SdkNavigatorImpl(private val context: Context) : SdkNavigator {

    override fun navigateToArticle(articleInformation: ArticleInformation) {
        val articleIntent = Intent(context, ArticleReaderActivity::class.java).apply {
            putExtra("EXTRA_ARTICLE_INFORMATION", articleInformation)
            // Assigning flags replaces any flags already on the intent rather than adding to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(articleIntent)
    }

    override fun navigateToExternalArticle(title: String, url: String, authorName: String) {
        val externalArticleIntent = Intent(context, ExternalArticleActivity::class.java).apply {
            putExtra("EXTRA_TITLE", title)
            putExtra("EXTRA_AUTHOR", authorName)
            putExtra("EXTRA_URL", url)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(externalArticleIntent)
    }

    override fun navigateToGalleryActivity(galleryImageArrayList: List<GalleryImage>, imageName: String) {
        val galleryIntent = Intent(context, GalleryActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", imageName)
            // The list is copied into a java.util.ArrayList because putParcelableArrayListExtra
            // accepts only that type of Parcelable list.
            putParcelableArrayListExtra("EXTRA_GALLERY_IMAGE_LIST", ArrayList(galleryImageArrayList))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(galleryIntent)
    }

    override fun navigateToHowTo() {
        val howToIntent = Intent(context, HowToNavigateActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(howToIntent)
    }

    override fun navigateToHtmlReader(htmlContentId: Int, issueInformation: IssueInformation, showError: Boolean) {
        val htmlReaderIntent = Intent(context, HtmlReaderActivity::class.java).apply {
            // The HTML content id travels under the key EXTRA_STORY_ID, the same key
            // navigateToTextToSpeech uses for its story id.
            putExtra("EXTRA_STORY_ID", htmlContentId)
            putExtra("EXTRA_ISSUE_INFORMATION", issueInformation)
            putExtra("EXTRA_SHOW_ERROR", showError)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(htmlReaderIntent)
    }

    override fun navigateToPdfReader(
        issueInformation: IssueInformation,
        currentRelativePage: Int,
        showError: Boolean
    ) {
        val pdfReaderIntent = Intent(context, PdfReaderActivity::class.java).apply {
            putExtra("EXTRA_ISSUE_INFORMATION", issueInformation)
            putExtra("EXTRA_CURRENT_RELATIVE_PAGE", currentRelativePage)
            putExtra("EXTRA_SHOW_ERROR", showError)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(pdfReaderIntent)
    }

    override fun navigateToPreviewArticle(previewArticleInformation: PreviewArticleInformation) {
        val previewArticleIntent = Intent(context, PreviewArticleReaderActivity::class.java).apply {
            putExtra("EXTRA_PREVIEW_ARTICLE_INFORMATION", previewArticleInformation)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(previewArticleIntent)
    }

    override fun navigateToReader(issueInformation: IssueInformation) {
        // Throws NullPointerException if the application component has not been set before this
        // call. Its app() becomes the intent's context, while the start itself still goes through
        // the stored context.
        val applicationComponent = ApplicationComponentSingleton.applicationComponent!!

        // Without a previous reader mode, the reader is chosen from the formats the issue allows
        val intent = when {
            // When both formats are allowed, the SDK-wide defaultReaderMode decides, and any value
            // other than ReadMode.PDF opens the HTML reader. Example: lastReaderMode null,
            // isAllowHtml true and isAllowPdf false skips this branch and matches the next one,
            // which opens HtmlReaderActivity.
            issueInformation.lastReaderMode == null && issueInformation.isAllowHtml && issueInformation.isAllowPdf ->
                if (CalnovoPro.sdk().preferences.defaultReaderMode == ReadMode.PDF) {
                    Intent(applicationComponent.app(), PdfReaderActivity::class.java)
                } else {
                    Intent(applicationComponent.app(), HtmlReaderActivity::class.java)
                }
            issueInformation.lastReaderMode == null && issueInformation.isAllowHtml && !issueInformation.isAllowPdf ->
                Intent(applicationComponent.app(), HtmlReaderActivity::class.java)
            issueInformation.lastReaderMode == null && !issueInformation.isAllowHtml && issueInformation.isAllowPdf ->
                Intent(applicationComponent.app(), PdfReaderActivity::class.java)
            // With no previous mode and neither format allowed, the intent stays null. No extras
            // are set, no activity starts and the caller is told nothing.
            issueInformation.lastReaderMode == null ->
                null
            // A recorded mode wins over the allowed formats. Every recorded mode other than
            // ReadMode.PDF opens the HTML reader, and isAllowHtml is not checked.
            issueInformation.lastReaderMode == ReadMode.PDF ->
                Intent(applicationComponent.app(), PdfReaderActivity::class.java)
            else ->
                Intent(applicationComponent.app(), HtmlReaderActivity::class.java)
        }

        // Every reader opened this way gets EXTRA_OPEN set to true. navigateToHtmlReader and
        // navigateToPdfReader do not send that extra.
        intent?.apply {
            putExtra("EXTRA_ISSUE_INFORMATION", issueInformation)
            putExtra("EXTRA_OPEN", true)
        }

        intent?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent?.let { context.startActivity(it) }
    }

    override fun navigateToTextToSpeech(
        storyType: StoryType,
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        publicationTitle: String,
        issueTitle: String,
        storyTitle: String,
        coverImage: String
    ) {
        val articlePlayerIntent = Intent(context, ArticlePlayerActivity::class.java).apply {
            // storyType is an enum, so putExtra stores it as a Serializable.
            putExtra("EXTRA_STORY_TYPE", storyType)
            putExtra("EXTRA_PUBLICATION_ID", publicationId)
            putExtra("EXTRA_ISSUE_ID", issueId)
            putExtra("EXTRA_STORY_ID", storyId)
            putExtra("EXTRA_PUBLICATION_TITLE", publicationTitle)
            putExtra("EXTRA_ISSUE_TITLE", issueTitle)
            putExtra("EXTRA_STORY_TITLE", storyTitle)
            putExtra("EXTRA_COVER_IMAGE", coverImage)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(articlePlayerIntent)
    }

    override fun navigateToUrl(url: String) {
        // Uri.parse does not validate the string. If no installed app handles ACTION_VIEW for the
        // resulting URI, startActivity throws ActivityNotFoundException.
        val intent = Intent(ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun sendEmailToRecipients(vararg recipients: String) {
        val emailIntent = Intent(ACTION_SEND).apply {
            // This MIME type limits the handlers to apps that declare the email item type.
            // EXTRA_EMAIL receives the recipients as a String array.
            type = "vnd.android.cursor.item/email"
            putExtra(EXTRA_EMAIL, recipients)
        }
        // Wrapping the send intent in a chooser shows the app picker every time, titled by
        // zsdk_send_email_using. NEW_TASK goes on the chooser because the chooser is the intent
        // actually started.
        val chooserIntent = Intent.createChooser(emailIntent, context.getString(R.string.zsdk_send_email_using))
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooserIntent)
    }

}

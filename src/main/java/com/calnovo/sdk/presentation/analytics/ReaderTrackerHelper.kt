/*
 * Builds analytics parameter maps for an issue and reports reader opening, closing and search
 * actions through AnalyticsTracker. Every key and action name is read from string resources
 * through the given Context, so that Context must be able to resolve them. The track methods start
 * from a map with publication id, issue id and reading mode, then put further entries. Because the
 * map is a HashMap, a put on a key already present replaces the earlier value. The reading mode
 * comes from the issue's last reader mode unless the closing call overrides it.
 */
package com.calnovo.sdk.presentation.analytics

import android.content.Context
import app.analytics.AnalyticsTracker
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

class ReaderTrackerHelper {
    companion object {

        /**
         * Puts publication id and name plus issue id and name under resource-defined keys; ids
         * become their decimal strings.
         */
        fun getIssueCompleteInformationRelatedTrackParams(
            context: Context,
            issueInformation: IssueInformation
        ): MutableMap<String, String> {
            val params = HashMap<String, String>()
            params[context.getString(R.string.zsdk_an_param_publication_id)] =
                issueInformation.publicationId.toString()
            params[context.getString(R.string.zsdk_an_param_publication_name)] =
                issueInformation.publicationName
            params[context.getString(R.string.zsdk_an_param_issue_id)] =
                issueInformation.issueId.toString()
            params[context.getString(R.string.zsdk_an_param_issue_name)] =
                issueInformation.issueName
            return params
        }

        /**
         * Holds only the two ids; the track methods below start from this map and add their own
         * entries.
         */
        fun getIssueInformationRelatedTrackParams(
            context: Context,
            issueInformation: IssueInformation
        ): MutableMap<String, String> {
            val params = HashMap<String, String>()
            params[context.getString(R.string.zsdk_an_param_publication_id)] =
                issueInformation.publicationId.toString()
            params[context.getString(R.string.zsdk_an_param_issue_id)] =
                issueInformation.issueId.toString()
            return params
        }

        fun getIssueInformationRelatedTrackParamsWithReadingMode(
            context: Context,
            issueInformation: IssueInformation
        ): MutableMap<String, String> {
            // Calls the two-id builder and adds the reading mode, so these maps hold three keys
            // before callers add more.
            val params = getIssueInformationRelatedTrackParams(context, issueInformation)
            val readingModeValue = getReaderModeStringFrom(context, issueInformation)
            params[context.getString(R.string.zsdk_an_param_reading_mode)] = readingModeValue
            return params
        }

        /**
         * Maps a null or PDF last reader mode to the PDF value and every other mode to the text
         * value, so an unset mode is reported as PDF.
         */
        fun getReaderModeStringFrom(
            context: Context,
            issueInformation: IssueInformation
        ): String {
            val pdfMode = context.getString(R.string.zsdk_an_value_pdf_mode)
            val textMode = context.getString(R.string.zsdk_an_value_text_mode)
            return when (issueInformation.lastReaderMode) {
                null,
                ReadMode.PDF -> pdfMode
                else -> textMode
            }
        }

        /**
         * Puts publication id and issue id again with the values they already hold, then adds
         * publication and issue names before sending the opening action.
         */
        fun trackActionReaderOpening(context: Context, issueInformation: IssueInformation) {
            val params = getIssueInformationRelatedTrackParamsWithReadingMode(
                context,
                issueInformation
            )
            params[context.getString(R.string.zsdk_an_param_publication_name)] =
                issueInformation.publicationName
            params[context.getString(R.string.zsdk_an_param_issue_id)] =
                issueInformation.issueId.toString()
            params[context.getString(R.string.zsdk_an_param_issue_name)] =
                issueInformation.issueName.toString()
            params[context.getString(R.string.zsdk_an_param_publication_id)] =
                issueInformation.publicationId.toString()

            // The action name is also read from string resources, so the reported event name comes
            // from the resource file.
            AnalyticsTracker.trackAction(
                context.getString(R.string.zsdk_an_action_reader_opening),
                params
            )
        }

        fun trackActionReaderClosing(
            context: Context,
            issueInformation: IssueInformation,
            readMode: ReadMode
        ) {
            val params = getIssueInformationRelatedTrackParamsWithReadingMode(
                context,
                issueInformation
            )
            // Replaces the reading mode taken from the issue with the passed mode's toString, so
            // closing reports the caller's mode and not the localized resource value.
            params[context.getString(R.string.zsdk_an_param_reading_mode)] = readMode.toString()
            params[context.getString(R.string.zsdk_an_param_publication_name)] =
                issueInformation.publicationName
            params[context.getString(R.string.zsdk_an_param_issue_id)] =
                issueInformation.issueId.toString()
            params[context.getString(R.string.zsdk_an_param_publication_id)] =
                issueInformation.publicationId.toString()
            // Adds whether the issue was finished, as the string form of isFinishedReading.
            params[context.getString(R.string.zsdk_an_param_finished_reading)] =
                issueInformation.isFinishedReading.toString()
            AnalyticsTracker.trackAction(
                context.getString(R.string.zsdk_an_action_reader_closing),
                params
            )
        }

        /**
         * Sends the search keyword as given and the result count as a decimal string, for example
         * 7 becomes "7", alongside the issue fields.
         */
        fun trackActionReaderSearch(
            context: Context,
            issueInformation: IssueInformation,
            keyword: String,
            numResults: Int
        ) {
            val params = getIssueInformationRelatedTrackParamsWithReadingMode(
                context,
                issueInformation
            )
            params[context.getString(R.string.zsdk_an_param_publication_name)] =
                issueInformation.publicationName
            params[context.getString(R.string.zsdk_an_param_issue_name)] =
                issueInformation.issueName
            params[context.getString(R.string.zsdk_an_param_search_keyword)] = keyword
            params[context.getString(R.string.zsdk_an_params_search_numresults)] =
                numResults.toString()
            AnalyticsTracker.trackAction(
                context.getString(R.string.zsdk_an_action_reader_search),
                params
            )
        }
    }
}

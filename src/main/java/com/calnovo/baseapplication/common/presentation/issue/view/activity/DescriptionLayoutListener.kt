/*
 * Shortens an issue description once its layout is measured, so that the text ends in a tappable
 * more-info link, and otherwise shows a separate more button. It is registered as a global layout
 * listener on the measured TextView and removes itself on its first call, so it runs once. The new
 * text is written to the activity's issue_description view, and the link opens the issue's
 * more-info screen through the activity's presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.ViewTreeObserver
import android.widget.TextView
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.addClickableSpan
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R

class DescriptionLayoutListener internal constructor(
    private val activity: MagazineProfileActivity,
    private val tv: TextView,
    private val maxLine: Int,
    private val moreInfoText: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first stops the text change below from re-running this code on the
        // next layout pass.
        tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // A maxLine of zero or less means cutting after the first line; the cut is clamped at
        // zero, so a first line shorter than the suffix keeps none of the original text.
        if (maxLine <= 0) {
            val lineEndIndex: Int = tv.layout.getLineEnd(0)
            activity.findViewById<TextView>(ViewIds.issue_description).text = (tv.text.subSequence(
                0, (lineEndIndex - moreInfoText.length).coerceAtLeast(0)
            ).toString() + moreInfoText + " ")
            addClickableSpan(
                activity.findViewById<TextView>(ViewIds.issue_description),
                activity.getString(R.string.more_info_text)
            ) {
                // The link does nothing when the activity's intent holds no issue.
                activity.getIssueViewFromIntent()?.let { issue ->
                    activity.presenter.openIssueMoreInfo.invoke(issue.issueId, issue.publicationId)
                }
            }
            activity.findViewById<TextView>(ViewIds.more_button).setGone()
        } else if (tv.lineCount >= maxLine) {
            val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
            // Example: with maxLine 3, the third line ending at character 120 and a 10-character
            // suffix give 110, so the first 110 characters are kept and the suffix plus a space
            // follow.
            val diffBetweenLinesWidth = lineEndIndex - moreInfoText.length
            // A difference of zero or less means the lines are too short to hold the suffix, so
            // the text stays whole and the more button is shown instead.
            if (diffBetweenLinesWidth > 0) {
                activity.findViewById<TextView>(ViewIds.issue_description).text = (tv.text.subSequence(
                 0,
                    lineEndIndex - moreInfoText.length
                ).toString() + moreInfoText + " ")
                addClickableSpan(
                    activity.findViewById<TextView>(ViewIds.issue_description),
                    activity.getString(R.string.more_info_text)
                ) {
                    activity.getIssueViewFromIntent()?.let { issue ->
                        activity.presenter.openIssueMoreInfo.invoke(issue.issueId, issue.publicationId)
                    }
                }
                activity.findViewById<TextView>(ViewIds.more_button).setGone()
            } else {
                activity.findViewById<TextView>(ViewIds.more_button).setVisible()
            }
        } else {
            // Text with fewer lines than maxLine is left unchanged, and the more button is shown.
            activity.findViewById<TextView>(ViewIds.more_button).setVisible()
        }
    }
}

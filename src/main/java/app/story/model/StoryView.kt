/*
 * Parcelable data holder for one story item; a non-null relatedIssue sends a click to an in-issue
 * article, otherwise storyUrl is opened externally.
 */
package app.story.model

import android.os.Parcelable
import app.issue.detail.Issue
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StoryView(
    val id: Int,
    val title: String,
    val subtitle: String = "",
    val section: String = "",
    val excerpt: String? = "",
    val image: String,
    val relatedIssue: Issue?,
    val storyUrl: String = "",
    val author: String = "",
    val category: String = "",
    val modified: Long = 0,
    val readingTime: Int?,
    val publicationDate: Long = 0
) : Parcelable

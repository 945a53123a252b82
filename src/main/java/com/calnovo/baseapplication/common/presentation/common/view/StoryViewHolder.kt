/*
 * Binds one story row in a RecyclerView: setup fills the row's text and image views from the
 * story's strings and hides views whose value is empty. Title and excerpt share a line budget held
 * in maxLineCount. The excerpt's limit is computed after the title is laid out, in a block posted
 * from setTitle, so setup sets maxLineCount before it calls setTitle.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.common.presentation.view.ImageViewCroppedTop
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible
import app.ui.common.toScaledImageUri
import android.view.View
import app.ui.common.loadSource

class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Line budget for title and excerpt together; the posted block in setTitle reads it when it
     * runs, not when it is posted.
     */
    private var maxLineCount = 3
    private var excerpt: String = ""
    private var heading: String = ""
    private var title: String = ""
    private var section: String = ""
    private var readingTime: String = "0"
    private var imageUrl: String = ""

    fun setup(heading: String, title: String, section: String,
        excerpt: String, readingTime: String, imageUrl: String,
        defaultMaxLineCount: Int, maxLineCount: Int) {
        // With an image, the budget is fixed at 3 and the title's maxLines is left unchanged;
        // without one, the title is capped at defaultMaxLineCount and the budget is the
        // maxLineCount argument.
        this.maxLineCount = if (imageUrl.isNotEmpty()) {
            3
        } else {
            itemView.findViewById<TextView>(ViewIds.story_title).maxLines = defaultMaxLineCount
            maxLineCount
        }
        setHeading(heading)
        setTitle(title)
        setSection(section)
        setExcerpt(excerpt)
        setImageUrl(imageUrl)
        setReadingTime(readingTime)
    }

    private fun setExcerpt(excerpt: String) {
        this.excerpt = excerpt
        // Gone rather than invisible, so an empty excerpt or heading takes no space in the row.
        if (excerpt.isEmpty()) {
            itemView.findViewById<TextView>(ViewIds.story_excerpt).setGone()
        } else {
            itemView.findViewById<TextView>(ViewIds.story_excerpt).text = excerpt
            itemView.findViewById<TextView>(ViewIds.story_excerpt).setVisible()
        }
    }

    private fun setHeading(heading: String) {
        this.heading = heading
        if (heading.isEmpty()) {
            itemView.findViewById<TextView>(ViewIds.story_publication_issue_name).setGone()
        } else {
            itemView.findViewById<TextView>(ViewIds.story_publication_issue_name).text = heading
            itemView.findViewById<TextView>(ViewIds.story_publication_issue_name).setVisible()
        }
    }

    private fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        // Loads the image from its scaled URI; an empty URL removes the cover from the layout.
        if (imageUrl.isNotEmpty()) {
            itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(ViewIds.story_cover).loadSource(
                imageUrl.toScaledImageUri())
            itemView.findViewById<ImageViewCroppedTop>(ViewIds.story_cover).setVisible()
        } else {
            itemView.findViewById<ImageViewCroppedTop>(ViewIds.story_cover).setGone()
        }
    }

    private fun setReadingTime(readingTime: String) {
        this.readingTime = readingTime
        // When empty, the text and its icon become invisible, so they keep their space.
        if (readingTime.isNotEmpty()) {
            itemView.findViewById<TextView>(ViewIds.story_reading_time).text = readingTime
            itemView.findViewById<TextView>(ViewIds.story_reading_time).setVisible()
            itemView.findViewById<ImageView>(ViewIds.reading_time_iv).setVisible()
        } else {
            itemView.findViewById<TextView>(ViewIds.story_reading_time).setInvisible()
            itemView.findViewById<ImageView>(ViewIds.reading_time_iv).setInvisible()
        }
    }

    private fun setSection(section: String) {
        this.section = section
        // There is no empty check here, so the section view keeps whatever visibility it already
        // has.
        itemView.findViewById<TextView>(ViewIds.story_section).text = section
    }

    private fun setTitle(title: String) {
        this.title = title
        itemView.findViewById<TextView>(ViewIds.story_title).text = title
        // Once laid out, the excerpt gets the lines the title leaves free
        itemView.findViewById<TextView>(ViewIds.story_title).post {
            // Example: a budget of 3 and a title laid out on 2 lines give the excerpt 1 line; a
            // 3-line title gives it 0.
            var finalLines = maxLineCount
            finalLines -= itemView.findViewById<TextView>(ViewIds.story_title).lineCount
            itemView.findViewById<TextView>(ViewIds.story_excerpt).maxLines = finalLines
            itemView.invalidate()
        }
    }
}

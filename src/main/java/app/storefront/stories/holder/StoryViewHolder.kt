/*
 * Holds one story row and fills in its title, publication heading, section, excerpt, thumbnail and
 * reading time through setup. Each private setter stores its value in a field and writes it to the
 * matching view. An empty excerpt becomes invisible, while an empty heading or image is removed
 * from the layout. Title and excerpt share a line budget that setup picks, and setTitle posts a
 * task that, after layout, gives the excerpt the lines the title did not use.
 */
package app.storefront.stories.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible
import app.ui.common.toScaledImageUri
import com.audiencemedia.app501.R
import com.calnovo.common.presentation.view.ImageViewCroppedTop
import app.ui.common.loadSource

class StoryViewHolder(private val storyItemView: View) : RecyclerView.ViewHolder(storyItemView) {

    private var readingTime: Int = 0
    /**
     * Setup overwrites this line budget on every bind, and the task posted in setTitle reads it
     * only when it runs.
     */
    private var maxLineCount: Int = 3
    private var excerpt: String = ""
    private var heading: String = ""
    private var title: String = ""
    private var section: String = ""
    private var imageUrl: String = ""

    val layout: View
        get() = storyItemView

    private fun setExcerpt(excerpt: String) = with(storyItemView) {
        this@StoryViewHolder.excerpt = excerpt
        // Invisible rather than gone, so an empty excerpt still keeps its space in the row.
        if (excerpt.isEmpty()) {
            setInvisible(findViewById(ViewIds.story_excerpt))
        } else {
            findViewById<TextView>(ViewIds.story_excerpt).apply {
                text = excerpt
                setVisible(this)
            }
        }
    }

    private fun setHeading(heading: String) = with(storyItemView) {
        this@StoryViewHolder.heading = heading
        if (heading.isEmpty()) {
            // Gone, so an empty heading takes no space and the views around it close up.
            setGone(findViewById(ViewIds.story_publication_issue_name))
        } else {
            findViewById<TextView>(ViewIds.story_publication_issue_name).apply {
                text = heading
                setVisible(this)
            }
        }
    }

    private fun setImageUrl(imageUrl: String) = with(storyItemView) {
        this@StoryViewHolder.imageUrl = imageUrl
        if (imageUrl.isNotEmpty()) {
            findViewById<ImageViewCroppedTop>(ViewIds.story_image).apply {
                this.loadSource(toScaledImageUri(imageUrl))
                setVisible(this)
            }
        } else {
            setGone(findViewById<ImageViewCroppedTop>(ViewIds.story_image))
        }
    }

    private fun setReadingTime(readingTime: Int) = with(storyItemView) {
        this@StoryViewHolder.readingTime = readingTime
        // Only times above one minute are shown, e.g. 5 becomes "5" plus the minutes string; 0 or
        // 1 hides both the text and its icon.
        if (readingTime > 1) {
            val readingTimeText = "$readingTime ${context.resources.getString(R.string.product_minutes)}"
            findViewById<TextView>(ViewIds.story_reading_time).apply {
                text = readingTimeText
                setVisible(this)
            }
            setVisible(findViewById<ImageView>(ViewIds.reading_time_iv))
        } else {
            setGone(findViewById(ViewIds.story_reading_time))
            setGone(findViewById<ImageView>(ViewIds.reading_time_iv))
        }
    }

    private fun setSection(section: String) {
        this.section = section
        storyItemView.findViewById<TextView>(ViewIds.story_section).text = section
    }

    private fun setTitle(title: String) = with(storyItemView) {
        this@StoryViewHolder.title = title
        findViewById<TextView>(ViewIds.story_title).apply {
            text = title
            // Once the title is laid out, the excerpt gets the lines the title leaves free
            post {
                // E.g. a budget of 3 with a title laid out on two lines leaves the excerpt one
                // line.
                storyItemView.findViewById<TextView>(ViewIds.story_excerpt).maxLines =
                        maxLineCount - storyItemView.findViewById<TextView>(ViewIds.story_title).lineCount
                storyItemView.invalidate()
            }
        }
    }

    fun setup(title: String, heading: String, section: String, excerpt: String,
              readingTime: Int, imageUrl: String, titleMaxLines: Int, maxLineCount: Int): Unit = with(storyItemView) {
        // With a thumbnail the budget is fixed at 3 and the title's own line cap is not touched.
        // Without one, the caller's caps apply, so the adapter's 4 and 12 give a title of up to 4
        // lines and an excerpt of 12 minus the title's line count.
        val maxLineFix = if (imageUrl.isNotEmpty()) {
            3
        } else {
            findViewById<TextView>(ViewIds.story_title).maxLines = titleMaxLines
            maxLineCount
        }
        this@StoryViewHolder.maxLineCount = maxLineFix
        setTitle(title)
        setHeading(heading)
        setSection(section)
        setExcerpt(excerpt)
        setImageUrl(imageUrl)
        setReadingTime(readingTime)
    }
}

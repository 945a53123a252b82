/*
 * Binds one story row to its item view. setup first picks the title's line limit and the line
 * budget, then fills title, section, excerpt, image and reading time. setTitle posts a callback
 * that runs after layout and gives the excerpt the lines the title leaves free. Because the
 * callback reads maxLineCount only when it runs, setup must set the budget before it calls
 * setTitle.
 */
package app.toc.story

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import com.calnovo.common.presentation.view.ImageViewCroppedTop
import com.audiencemedia.app501.R.id.reading_time_iv
import com.audiencemedia.app501.R.id.story_excerpt
import com.audiencemedia.app501.R.id.story_image
import com.audiencemedia.app501.R.id.story_reading_time
import com.audiencemedia.app501.R.id.story_section
import com.audiencemedia.app501.R.id.story_title
import app.ui.common.gone
import app.ui.common.invisible
import app.ui.common.visible
import app.ui.common.toScaledImageUri
import app.ui.common.loadSource

class StoryViewHolder(private val tocIssueItem: View) : RecyclerView.ViewHolder(tocIssueItem) {
  private var storyTitle = ""
  private var storySection = ""
  private var storyExcerpt = ""
  private var storyReadingTime = 0
  private var imageUrl = ""
  /**
   * This is the line budget that the title and excerpt share. The callback posted in setTitle
   * reads it, and every setup call replaces it.
   */
  private var maxLineCount = 3

  fun setup(
    title: String,
    section: String,
    excerpt: String,
    readingTime: Int,
    imageUrl: String,
    maxLinesWithoutImage: Int,
    maxLinesWithImage: Int,
    maxLineCount: Int
  ) {
    // With an image, the budget is fixed at 3 and the maxLineCount argument is ignored. Without an
    // image, the argument is used as given.
    var maxLines1 = maxLineCount
    if (imageUrl.isNotEmpty()) {
      tocIssueItem.findViewById<TextView>(story_title).maxLines = maxLinesWithImage
      maxLines1 = 3
    } else {
      tocIssueItem.findViewById<TextView>(story_title).maxLines = maxLinesWithoutImage
    }
    this.maxLineCount = maxLines1

    setTitle(title)
    setSection(section)
    setExcerpt(excerpt)
    setImageUrl(imageUrl)
    setReadingTime(readingTime)
  }

  private fun setReadingTime(storyReadingTime: Int) {
    this.storyReadingTime = storyReadingTime
    // The reading time shows only for more than one minute, so 0 and 1 hide both the text and the
    // icon. For 12, the text is "12 " followed by the product_minutes string.
    if (storyReadingTime > 1) {
      tocIssueItem.findViewById<TextView>(story_reading_time).text = "$storyReadingTime ${tocIssueItem.context.resources.getString(R.string.product_minutes)}"
      tocIssueItem.findViewById<TextView>(story_reading_time).visible()
      tocIssueItem.findViewById<ImageView>(reading_time_iv).visible()
    } else {
      tocIssueItem.findViewById<TextView>(story_reading_time).invisible()
      tocIssueItem.findViewById<ImageView>(reading_time_iv).invisible()
    }
  }

  private fun setImageUrl(storyImageUrl: String) {
    imageUrl = storyImageUrl
    // An empty URL hides the image view. Otherwise the URL is first turned into a scaled image URI
    // and then loaded.
    if (imageUrl.isNotEmpty()) {
      tocIssueItem.findViewById<ImageViewCroppedTop>(story_image).loadSource(storyImageUrl.toScaledImageUri())
      tocIssueItem.findViewById<ImageViewCroppedTop>(story_image).visible()
    } else {
      tocIssueItem.findViewById<ImageViewCroppedTop>(story_image).gone()
    }
  }

  private fun setExcerpt(storyExcerpt: String) {
    this.storyExcerpt = storyExcerpt
    tocIssueItem.findViewById<TextView>(story_excerpt).text = storyExcerpt
  }

  private fun setSection(storySection: String) {
    this.storySection = storySection
    tocIssueItem.findViewById<TextView>(story_section).text = storySection
  }

  private fun setTitle(storyTitle: String) {
    this.storyTitle = storyTitle
    tocIssueItem.findViewById<TextView>(story_title).text = storyTitle
    // Once the title is laid out, the excerpt gets the lines the title leaves free
    tocIssueItem.findViewById<TextView>(story_title).post {
      // Example: a budget of 3 and a title laid out on 2 lines leave the excerpt 1 line. A title
      // that fills the whole budget leaves 0.
      val difference = maxLineCount - tocIssueItem.findViewById<TextView>(story_title).lineCount
      tocIssueItem.findViewById<TextView>(story_excerpt).maxLines = difference
      tocIssueItem.invalidate()
    }
  }

  /**
   * Returns the item's root view, the same view passed to the constructor.
   */
  fun getLayout(): View {
    return tocIssueItem
  }


}
